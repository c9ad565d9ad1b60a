/*
 * Exposes the title and value text views and the indicator image of the item_menu_layout layout,
 * inside a ConstraintLayout root. Callers get an instance only from bind, either on an existing
 * view or through an inflate overload. bind checks the three ids in the order title, value,
 * indicator and stops at the first absent one.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

// As Android's view binding generates it from res/layout/item_menu_layout.xml.
public final class ItemMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView indicator;

  private ItemMenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView value, @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand means the binding wraps the layout's
    // root even when it joins parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits the block with id set to that view; for a layout lacking only
    // indicator, the message names R.id.indicator after title and value were found.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ItemMenuLayoutBinding((ConstraintLayout) rootView, title, value, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
