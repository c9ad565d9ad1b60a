/*
 * Gives typed access to the content area under a LinearLayout root: a bottom navigation bar, the
 * host container for navigation fragments and a frame for the bottom action bar. It is reached
 * from AppBarMainBinding.bind as a nested binding, or on its own through inflate and bind.
 */
package com.fendavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendavo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/content_main.xml.
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain FrameLayout with no nested binding, so its children are neither checked nor exposed
   * here.
   */
  @NonNull
  public final FrameLayout bottomActionBar;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentMain;

  private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomActionBar, @NonNull BottomNavigationView bottomNavView, @NonNull FragmentContainerView navHostFragmentContentMain) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.bottomNavView = bottomNavView;
    this.navHostFragmentContentMain = navHostFragmentContentMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in layout order and stop at the first absent id, whose resource name goes into
    // the NullPointerException below. For example, with bottom_nav_view missing, the message names
    // id/bottom_nav_view.
    missingId: {
      id = R.id.bottom_action_bar;
      FrameLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_content_main;
      FragmentContainerView navHostFragmentContentMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentMain == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails with
      // ClassCastException at this cast.
      return new ContentMainBinding((LinearLayout) rootView, bottomActionBar, bottomNavView, navHostFragmentContentMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
