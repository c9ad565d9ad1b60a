/*
 * Gives typed access to the agree-terms fragment layout, which has a logo image, title and
 * description texts, agree and exit buttons, and a cancel control, under a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind finds each of the six children by ID
 * in a fixed order and calls the private constructor only when all are present.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

// As Android's view binding generates it from res/layout/fragment_agree_terms.xml.
public final class FragmentAgreeTermsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top view must be
   * of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton buttonAgree;

  /**
   * A LinearLayout rather than a button, because the lookup casts this ID to LinearLayout. Any
   * click handling is set on the container.
   */
  @NonNull
  public final LinearLayout buttonCancel;

  @NonNull
  public final MaterialButton buttonExitApp;

  private FragmentAgreeTermsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageLogo, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull MaterialButton buttonAgree, @NonNull LinearLayout buttonCancel, @NonNull MaterialButton buttonExitApp) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.buttonAgree = buttonAgree;
    this.buttonCancel = buttonCancel;
    this.buttonExitApp = buttonExitApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreeTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreeTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_agree_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreeTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup that returns null ends the block with id left at it. If button_agree is
      // missing, button_cancel and button_exit_app are never searched, and the message names
      // button_agree.
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.button_agree;
      MaterialButton buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      // A view with this ID that is not a LinearLayout, such as a plain Button, throws
      // ClassCastException at this assignment instead of being reported as missing.
      LinearLayout buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_exit_app;
      MaterialButton buttonExitApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonExitApp == null) {
        break missingId;
      }

      // Only reached once all six children are found. The root cast throws ClassCastException for
      // a root that is not a ConstraintLayout.
      return new FragmentAgreeTermsBinding((ConstraintLayout) rootView, imageLogo, titleText, descriptionText, buttonAgree, buttonCancel, buttonExitApp);
    }
    // Converts the failed ID back to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
