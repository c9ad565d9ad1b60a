/*
 * Holds typed references to the version update layout: a logo image, five text views and three
 * MaterialButtons for install, later and more. Callers get an instance from inflate or bind. bind
 * resolves the nine children in a fixed order under a ConstraintLayout root and throws on the
 * first one absent, so a returned binding always carries all nine.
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
import com.google.android.material.button.MaterialButton;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/fragment_version_update.xml.
public final class FragmentVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView sysName;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView info;

  @NonNull
  public final MaterialButton buttonInstall;

  @NonNull
  public final MaterialButton buttonLater;

  @NonNull
  public final MaterialButton buttonMore;

  /**
   * Private, with its arguments in the same order as bind's lookups. Adding a view means updating
   * the field, this parameter list and bind together.
   */
  private FragmentVersionUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo, @NonNull TextView appName, @NonNull TextView sysName, @NonNull TextView updateTitle, @NonNull TextView updateContent, @NonNull TextView info, @NonNull MaterialButton buttonInstall, @NonNull MaterialButton buttonLater, @NonNull MaterialButton buttonMore) {
    this.rootView = rootView;
    this.logo = logo;
    this.appName = appName;
    this.sysName = sysName;
    this.updateTitle = updateTitle;
    this.updateContent = updateContent;
    this.info = info;
    this.buttonInstall = buttonInstall;
    this.buttonLater = buttonLater;
    this.buttonMore = buttonMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionUpdateBinding bind(@NonNull View rootView) {
    // id is set before each of the nine lookups. Every break follows an assignment, so Java's
    // definite-assignment rules accept its use at the throw, and it always names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.sys_name;
      TextView sysName = ViewBindings.findChildViewById(rootView, id);
      if (sysName == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The three buttons are checked last, so a layout missing both a text view and a button
      // reports the text view.
      id = R.id.button_install;
      MaterialButton buttonInstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstall == null) {
        break missingId;
      }

      id = R.id.button_later;
      MaterialButton buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws.
      return new FragmentVersionUpdateBinding((ConstraintLayout) rootView, logo, appName, sysName, updateTitle, updateContent, info, buttonInstall, buttonLater, buttonMore);
    }
    // Turns the numeric id into a package:type/entry resource name, for example for button_more,
    // so the error points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
