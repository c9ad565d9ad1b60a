/*
 * Binds the open_password layout to nine typed references: a ConstraintLayout root, four
 * TextViews, a TextInputLayout and three MaterialButtons. The inflate overloads create the tree
 * and hand the root to bind. bind fetches the eight child views in a fixed order and builds the
 * object only when every one exists. Callers reach the views through the public final fields and
 * the root through getRoot, all fixed at construction.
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

// As Android's view binding generates it from res/layout/open_password.xml.
public final class OpenPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createOpenTitle;

  @NonNull
  public final TextView createOpenStatusText;

  @NonNull
  public final TextInputLayout createPasswordText;

  @NonNull
  public final MaterialButton createSetRemoveButton;

  /**
   * Declared as TextView, so callers get only TextView methods unless they cast. bind accepts any
   * TextView subclass under open_use_password_radio; the same holds for openUsePinRadio.
   */
  @NonNull
  public final TextView openUsePasswordRadio;

  @NonNull
  public final TextView openUsePinRadio;

  @NonNull
  public final MaterialButton createOpenButton;

  @NonNull
  public final MaterialButton createUseKeyFileButton;

  private OpenPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createOpenTitle, @NonNull TextView createOpenStatusText, @NonNull TextInputLayout createPasswordText, @NonNull MaterialButton createSetRemoveButton, @NonNull TextView openUsePasswordRadio, @NonNull TextView openUsePinRadio, @NonNull MaterialButton createOpenButton, @NonNull MaterialButton createUseKeyFileButton) {
    this.rootView = rootView;
    this.createOpenTitle = createOpenTitle;
    this.createOpenStatusText = createOpenStatusText;
    this.createPasswordText = createPasswordText;
    this.createSetRemoveButton = createSetRemoveButton;
    this.openUsePasswordRadio = openUsePasswordRadio;
    this.openUsePinRadio = openUsePinRadio;
    this.createOpenButton = createOpenButton;
    this.createUseKeyFileButton = createUseKeyFileButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, because with true LayoutInflater would return the
    // parent and bind would search the wrong view. The parent, when given, still provides layout
    // params for the root, and addView does the attaching.
    View root = inflater.inflate(R.layout.open_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks to the throw with id still holding that
    // lookup's id. For example, if create_password_text is absent, the remaining five lookups are
    // skipped and the message names create_password_text.
    missingId: {
      id = R.id.create_open_title;
      TextView createOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (createOpenTitle == null) {
        break missingId;
      }

      id = R.id.create_open_status_text;
      TextView createOpenStatusText = ViewBindings.findChildViewById(rootView, id);
      if (createOpenStatusText == null) {
        break missingId;
      }

      id = R.id.create_password_text;
      TextInputLayout createPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordText == null) {
        break missingId;
      }

      id = R.id.create_set_remove_button;
      MaterialButton createSetRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (createSetRemoveButton == null) {
        break missingId;
      }

      id = R.id.open_use_password_radio;
      TextView openUsePasswordRadio = ViewBindings.findChildViewById(rootView, id);
      if (openUsePasswordRadio == null) {
        break missingId;
      }

      id = R.id.open_use_pin_radio;
      TextView openUsePinRadio = ViewBindings.findChildViewById(rootView, id);
      if (openUsePinRadio == null) {
        break missingId;
      }

      id = R.id.create_open_button;
      MaterialButton createOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (createOpenButton == null) {
        break missingId;
      }

      id = R.id.create_use_key_file_button;
      MaterialButton createUseKeyFileButton = ViewBindings.findChildViewById(rootView, id);
      if (createUseKeyFileButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every @NonNull field of the result is
      // set. The root cast throws ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new OpenPasswordBinding((ConstraintLayout) rootView, createOpenTitle, createOpenStatusText, createPasswordText, createSetRemoveButton, openUsePasswordRadio, openUsePinRadio, createOpenButton, createUseKeyFileButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
