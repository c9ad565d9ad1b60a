/*
 * Lists the user records held in the fragment's users list, one row per entry. Each row shows the
 * record's email, channel, VIP and role text, login and creation dates, and a day count in an
 * item_user_layout view. The adapter keeps no copy of the data: the count and every row are read
 * from fragment.users when RecyclerView asks for them.
 */
package app.settings2;

import androidx.recyclerview.widget.RecyclerView;

import app.sync2.AppDateTime;
import app.models.UserAdminProfile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrenia.common.ui.settings.AdminUserFragment;
import com.fendavo.R;

import com.ixrenia.common.databinding.ItemUserLayoutBinding;

public final class AdminUserAdapter extends RecyclerView.Adapter
{
	public final AdminUserFragment fragment;

	public AdminUserAdapter(AdminUserFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public int getItemCount()
	{
		return this.fragment.users.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_user_layout, parent, false);
		return new AdminUserViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos)
	{
		AdminUserViewHolder viewHolder = (AdminUserViewHolder)holder;

		// The cast assumes the element is a UserAdminProfile; any other type throws
		// ClassCastException.
		UserAdminProfile item = (UserAdminProfile)this.fragment.users.get(pos);
		ItemUserLayoutBinding binding = viewHolder.binding;

		String accountId = item.email;
		if(accountId == null) accountId = "";
		// Rows are numbered from the list size downward. With 10 users, position 0 shows 【10】 and
		// position 9 shows 【1】, followed by the email or an empty string.
		String accountIdText = "【" + (this.fragment.users.size() - pos) + "】" + accountId;

		// 账号
		TextView accountIdView = binding.accountIdView;
		accountIdView.setText(accountIdText);
		// 渠道
		TextView channelView = binding.channelView;
		channelView.setText(item.channel);

		String vip = item.vip;
		if(vip == null) vip = "";
		String role = item.role;
		// VIP and role are joined with no separator, and a null on either side adds nothing; vip
		// "gold" with a null role gives "gold".
		String vipText = vip.concat(
			role == null ? "" : role
		);
		TextView vipView = binding.vipView;
		vipView.setText(vipText);

		// 登录时间
		AppDateTime lastLoginTime = item.lastLoginAt;
		String loginTimeText = lastLoginTime != null ?
			AppDateTime.formatDate(lastLoginTime) :
			""
		;
		TextView timeView = binding.loginTimeView;
		timeView.setText(loginTimeText);

		AppDateTime createdTime = item.createdAt;
		String createdTimeText = createdTime != null ?
			AppDateTime.formatDate(createdTime) :
			""
		;
		TextView createdTimeView = binding.createdTimeView;
		createdTimeView.setText(createdTimeText);

		// The day count gets the 天 suffix only when it is positive; zero or a negative value
		// leaves the cell blank. The method is called twice, once for the test and once for the
		// text.
		String daysAgoText = item.daysBetweenCreatedAndLastLogin() > 0 ?
			item.daysBetweenCreatedAndLastLogin() + "天" :
			""
		;
		TextView daysAgoView = binding.daysView;
		daysAgoView.setText(daysAgoText);

		// Every row gets a listener whose click does nothing.
		NoOpClickListener clickListener = new NoOpClickListener();
		viewHolder.itemView.setOnClickListener(clickListener);
	}
}
