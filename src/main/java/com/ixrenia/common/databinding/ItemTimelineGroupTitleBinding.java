/*
 * Exposes the single title text view of the item_timeline_group_title layout, the only item layout
 * in this package with a LinearLayout root. bind is the only way to build a binding; it returns
 * one when title is found and otherwise throws a NullPointerException naming the id.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/item_timeline_group_title.xml.
public final class ItemTimelineGroupTitleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and getRoot returns that type, so callers can use LinearLayout methods
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemTimelineGroupTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timeline_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineGroupTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast ties bind to a LinearLayout root; the root of item_header_layout, for example,
      // also has a title, so it passes the lookup and then fails here with ClassCastException.
      return new ItemTimelineGroupTitleBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
