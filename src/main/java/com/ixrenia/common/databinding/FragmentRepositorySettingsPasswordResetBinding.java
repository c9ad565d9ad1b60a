/*
 * Wraps the password reset layout in a holder of eleven typed child references. They are three
 * requirement labels, username and passcode fields, a message row with its text, a progress bar, a
 * submit button, a continue hint and a continue button. Creation runs inflate, then bind, then the
 * private constructor. bind checks the children in declaration order and throws on the first one
 * not found, so a returned binding never holds a null field.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/fragment_repository_settings_password_reset.xml.
public final class FragmentRepositorySettingsPasswordResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requirementTextView1;

  @NonNull
  public final TextView requirementTextView2;

  @NonNull
  public final TextView requirementTextView3;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputLayout passcodeLayout;

  /**
   * A nested LinearLayout looked up by its own id beneath the root; it is not the view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout messageLayout;

  /**
   * messageTextView is looked up right after messageLayout. bind only checks that it exists under
   * the root, not that it sits inside that row.
   */
  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView continueHintTextView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Private and fed only by bind, so every field assigned here has already passed a null check.
   */
  private FragmentRepositorySettingsPasswordResetBinding(@NonNull LinearLayout rootView, @NonNull TextView requirementTextView1, @NonNull TextView requirementTextView2, @NonNull TextView requirementTextView3, @NonNull TextInputLayout usernameLayout, @NonNull TextInputLayout passcodeLayout, @NonNull LinearLayout messageLayout, @NonNull TextView messageTextView, @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton, @NonNull TextView continueHintTextView, @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.requirementTextView1 = requirementTextView1;
    this.requirementTextView2 = requirementTextView2;
    this.requirementTextView3 = requirementTextView3;
    this.usernameLayout = usernameLayout;
    this.passcodeLayout = passcodeLayout;
    this.messageLayout = messageLayout;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.continueHintTextView = continueHintTextView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepositorySettingsPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepositorySettingsPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_repository_settings_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepositorySettingsPasswordResetBinding bind(@NonNull View rootView) {
    // The labeled block takes the place of early returns: any failed lookup breaks out with id
    // still set to that view's id. For example, id is progress_bar when the message views are
    // present but the progress bar is not.
    int id;
    missingId: {
      id = R.id.requirement_text_view1;
      TextView requirementTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (requirementTextView1 == null) {
        break missingId;
      }

      id = R.id.requirement_text_view2;
      TextView requirementTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (requirementTextView2 == null) {
        break missingId;
      }

      id = R.id.requirement_text_view3;
      TextView requirementTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (requirementTextView3 == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.passcode_layout;
      TextInputLayout passcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLayout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.continue_hint_text_view;
      TextView continueHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (continueHintTextView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded; the cast needs the inflated root to
      // be a LinearLayout.
      return new FragmentRepositorySettingsPasswordResetBinding((LinearLayout) rootView, requirementTextView1, requirementTextView2, requirementTextView3, usernameLayout, passcodeLayout, messageLayout, messageTextView, progressBar, submitButton, continueHintTextView, continueButton);
    }
    // The throw is the only other exit, and it reports one missing id even when several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
