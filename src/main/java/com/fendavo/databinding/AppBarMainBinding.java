/*
 * Gives typed access to the app bar screen: the toolbar, the speed-dial button, the empty and hint
 * texts, and the nested content binding. inflate creates the tree and bind resolves the ids, so
 * every public field is non-null once an instance exists.
 */
package com.fendavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendavo.R;
import com.fendavo.databinding.ContentMainBinding;
import com.leinardi.android.speeddial.SpeedDialView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/app_bar_main.xml.
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by ContentMainBinding.bind on the included view, so it carries that layout's children
   * rather than a bare view.
   */
  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SpeedDialView fab;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentMainBinding contentMain, @NonNull TextView emptyView, @NonNull SpeedDialView fab, @NonNull TextView hintText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.emptyView = emptyView;
    this.fab = fab;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // for parent while still returning the layout root to bind.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id at the id just tried and breaks out, so the exception names
    // that view. The checks run top to bottom, so with both empty_view and toolbar absent only
    // empty_view is reported.
    missingId: {
      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // This nested bind checks content_main's children before anything else here, so a view
      // missing in that layout throws with its own id even when this layout's views are all
      // present.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      SpeedDialView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; another root type throws
      // ClassCastException here.
      return new AppBarMainBinding((CoordinatorLayout) rootView, binding_contentMain, emptyView, fab, hintText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
