/*
 * Gives typed access to the password form layout: two requirement labels, a password field and its
 * confirmation field, an error label and a confirm button. bind resolves the six views in a fixed
 * order and builds the binding only when all of them are found; otherwise it throws, naming the
 * first missing id. Both inflate overloads end in bind, so every instance holds six non-null
 * children plus the LinearLayout root.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/fragment_repository_settings_password.xml.
public final class FragmentRepositorySettingsPasswordBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requirementTextView1;

  @NonNull
  public final TextView requirementTextView2;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout passwordConfirmLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Private: instances come only from bind, which checks every argument for null before passing
   * it.
   */
  private FragmentRepositorySettingsPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView requirementTextView1, @NonNull TextView requirementTextView2, @NonNull TextInputLayout passwordLayout, @NonNull TextInputLayout passwordConfirmLayout, @NonNull TextView errorTextView, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.requirementTextView1 = requirementTextView1;
    this.requirementTextView2 = requirementTextView2;
    this.passwordLayout = passwordLayout;
    this.passwordConfirmLayout = passwordConfirmLayout;
    this.errorTextView = errorTextView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepositorySettingsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepositorySettingsPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_repository_settings_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepositorySettingsPasswordBinding bind(@NonNull View rootView) {
    // Each id assignment comes before its lookup. If password_confirm_layout is the first view
    // absent, the block breaks with id equal to it, and the message names that view and ignores
    // any later gaps.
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

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_confirm_layout;
      TextInputLayout passwordConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new FragmentRepositorySettingsPasswordBinding((LinearLayout) rootView, requirementTextView1, requirementTextView2, passwordLayout, passwordConfirmLayout, errorTextView, confirmButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, giving a
    // readable message. It throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
