/*
 * Holds typed references to the email-code screen's views: a subtitle, email and code input
 * layouts, a send-code button, an error row with its text, a progress bar and a submit button,
 * under a LinearLayout root. inflate creates the tree and hands its root to bind. bind resolves
 * each of the eight children by ID before calling the private constructor, so a built instance
 * never holds a null view.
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

// As Android's view binding generates it from res/layout/email_code.xml.
public final class EmailCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top view must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final MaterialButton sendCodeButton;

  @NonNull
  public final TextInputLayout codeInput;

  /**
   * A container for the error display, separate from errorText, which bind looks up on its own ID.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  private EmailCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText, @NonNull TextInputLayout emailInput, @NonNull MaterialButton sendCodeButton, @NonNull TextInputLayout codeInput, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.emailInput = emailInput;
    this.sendCodeButton = sendCodeButton;
    this.codeInput = codeInput;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. parent only shapes its layout params, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.email_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailCodeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so it still names the failed lookup after a break.
    int id;
    missingId: {
      // Lookups follow this order and end at the first null. If code_input is absent, id is
      // R.id.code_input at the break, the four later lookups never run, and the message names
      // code_input.
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.email_input;
      // The result is cast to the declared type, so a view with this ID of another class throws
      // ClassCastException here instead of being treated as missing.
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      MaterialButton sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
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

      // All eight lookups succeeded. The root cast throws ClassCastException for a
      // non-LinearLayout root.
      return new EmailCodeBinding((LinearLayout) rootView, subtitleText, emailInput, sendCodeButton, codeInput, errorLayout, errorText, progressBar, submitButton);
    }
    // Converts the numeric ID to its resource name so the NullPointerException says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
