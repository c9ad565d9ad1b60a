package app.settings2;

import L0.s0_2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import o.f1_2;

public final class AdminUserViewHolder extends s0_2
{
	public final View itemView;
	public final f1_2 binding;

	public AdminUserViewHolder(View itemView)
	{
		super(itemView);
		this.itemView = itemView;
		// 依次查找必需的子视图，缺失时抛出异常
		int missingId = 2131361904;
		TextView createdTimeView = (TextView) android.support.v4.media.session.b_2.k(itemView, 2131361904);
		if (createdTimeView != null) {
			missingId = 2131361905;
			TextView channelView = (TextView) android.support.v4.media.session.b_2.k(itemView, 2131361905);
			if (channelView != null) {
				missingId = 2131361906;
				TextView daysView = (TextView) android.support.v4.media.session.b_2.k(itemView, 2131361906);
				if (daysView != null) {
					missingId = 2131361907;
					TextView accountIdView = (TextView) android.support.v4.media.session.b_2.k(itemView, 2131361907);
					if (accountIdView != null) {
						missingId = 2131361908;
						TextView loginTimeView = (TextView) android.support.v4.media.session.b_2.k(itemView, 2131361908);
						if (loginTimeView != null) {
							missingId = 2131361909;
							TextView vipView = (TextView) android.support.v4.media.session.b_2.k(itemView, 2131361909);
							if (vipView != null) {
								// The cast requires the inflated layout's root to be a
								// ConstraintLayout.
								this.binding = new f1_2((ConstraintLayout) itemView, createdTimeView, channelView, daysView, accountIdView, loginTimeView, vipView);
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
