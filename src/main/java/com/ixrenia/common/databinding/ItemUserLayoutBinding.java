/*
 * Holds typed references to the ConstraintLayout root and six TextViews of the item_user_layout
 * layout. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * child id in a fixed order and calls the private constructor only when all six are found. bind
 * can also wrap a tree inflated elsewhere. Every field is final and set once, so a binding stays
 * tied to the one tree it was built from.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/item_user_layout.xml.
public final class ItemUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createdTimeView;

  @NonNull
  public final TextView channelView;

  @NonNull
  public final TextView daysView;

  @NonNull
  public final TextView accountIdView;

  @NonNull
  public final TextView loginTimeView;

  @NonNull
  public final TextView vipView;

  private ItemUserLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createdTimeView, @NonNull TextView channelView, @NonNull TextView daysView, @NonNull TextView accountIdView, @NonNull TextView loginTimeView, @NonNull TextView vipView) {
    this.rootView = rootView;
    this.createdTimeView = createdTimeView;
    this.channelView = channelView;
    this.daysView = daysView;
    this.accountIdView = accountIdView;
    this.loginTimeView = loginTimeView;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent rather than the inflated root that bind needs. A non-null parent still supplies the
    // root's layout params before addView attaches it.
    View root = inflater.inflate(R.layout.item_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id that failed,
    // so the first absent view in lookup order is the one reported. For example, if days_view and
    // vip_view are both absent, only days_view is named.
    missingId: {
      id = R.id.created_time_view;
      TextView createdTimeView = ViewBindings.findChildViewById(rootView, id);
      if (createdTimeView == null) {
        break missingId;
      }

      id = R.id.channel_view;
      TextView channelView = ViewBindings.findChildViewById(rootView, id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.days_view;
      TextView daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }

      id = R.id.account_id_view;
      TextView accountIdView = ViewBindings.findChildViewById(rootView, id);
      if (accountIdView == null) {
        break missingId;
      }

      id = R.id.login_time_view;
      TextView loginTimeView = ViewBindings.findChildViewById(rootView, id);
      if (loginTimeView == null) {
        break missingId;
      }

      id = R.id.vip_view;
      TextView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      return new ItemUserLayoutBinding((ConstraintLayout) rootView, createdTimeView, channelView, daysView, accountIdView, loginTimeView, vipView);
    }
    // getResourceName gives a name of the form package:id/entry, such as one ending in
    // id/channel_view, so the exception message names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
