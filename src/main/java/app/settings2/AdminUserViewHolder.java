/*
 * Holds one user row and its view binding. Before binding, it checks that the six TextViews the
 * row needs exist in the inflated view. The checks run in a fixed order and stop at the first
 * missing child, whose ID is turned into a resource name for the exception message. A layout
 * lacking a view therefore fails when the holder is created, not later during binding.
 */
package app.settings2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrenia.common.databinding.ItemUserLayoutBinding;

public final class AdminUserViewHolder extends RecyclerView.ViewHolder
{
	public final View itemView;
	public final ItemUserLayoutBinding binding;

	public AdminUserViewHolder(View itemView)
	{
		super(itemView);
		this.itemView = itemView;
		// 依次查找必需的子视图，缺失时抛出异常
		int missingId = 2131361904;
		TextView createdTimeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131361904);
		if (createdTimeView != null) {
			missingId = 2131361905;
			TextView channelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131361905);
			if (channelView != null) {
				missingId = 2131361906;
				TextView daysView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131361906);
				if (daysView != null) {
					missingId = 2131361907;
					TextView accountIdView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131361907);
					if (accountIdView != null) {
						missingId = 2131361908;
						TextView loginTimeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131361908);
						if (loginTimeView != null) {
							missingId = 2131361909;
							TextView vipView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131361909);
							if (vipView != null) {
								// The binding is created only after all six lookups succeed, and
								// the return skips the throw below.
								this.binding = ItemUserLayoutBinding.bind(itemView);
								return;
							}
						}
					}
				}
			}
		}
		String resourceName = itemView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
