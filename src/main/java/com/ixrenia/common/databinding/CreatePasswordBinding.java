/*
 * Keeps typed, final references to the nine child views of the create-password layout, under a
 * ConstraintLayout root, so callers can use fields instead of repeated ID lookups. Both inflate
 * overloads end in bind, which can also wrap a view inflated elsewhere. bind resolves each
 * required child by ID once and only then calls the private constructor. A binding therefore
 * either holds every view or is never created.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/create_password.xml.
public final class CreatePasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as ConstraintLayout because bind casts the root to
   * that class, so a root of another class fails with ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createTitle;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextView confirmHint;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final MaterialButton skipButton;

  private CreatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createTitle, @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout confirmLayout, @NonNull TextView confirmHint, @NonNull TextView tvError, @NonNull TextView txtTerms, @NonNull TextView txtPrivacy, @NonNull MaterialButton createButton, @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.createTitle = createTitle;
    this.passwordLayout = passwordLayout;
    this.confirmLayout = confirmLayout;
    this.confirmHint = confirmHint;
    this.tvError = tvError;
    this.txtTerms = txtTerms;
    this.txtPrivacy = txtPrivacy;
    this.createButton = createButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    // The caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout params and attaching happens on
    // the next lines. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss. For example, if confirm_layout
      // is absent, id holds R.id.confirm_layout at the break, the six later lookups are skipped,
      // and the exception names that ID.
      id = R.id.create_title;
      TextView createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.confirm_hint;
      TextView confirmHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmHint == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new CreatePasswordBinding((ConstraintLayout) rootView, createTitle, passwordLayout, confirmLayout, confirmHint, tvError, txtTerms, txtPrivacy, createButton, skipButton);
    }
    // Reached only by a break. The resource name, in package:type/entry form, makes the failure
    // readable. The local may share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
