/*
 * Binds the simple_pin_open layout to a ConstraintLayout root, a PinView, two MaterialButtons and
 * a TextView. inflate creates the tree and passes its root to bind. bind looks up the four ids in
 * order and either returns a binding holding them or throws NullPointerException naming the first
 * one not found. The fields are final and never reassigned.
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
import com.belrarel.pinview.PinView;
import com.google.android.material.button.MaterialButton;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/simple_pin_open.xml.
public final class SimplePinOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final MaterialButton createSetRemoveButton;

  /**
   * Typed as TextView, while OpenPasswordBinding types the same create_open_button id as
   * MaterialButton. MaterialButton extends TextView, so this field accepts either, but it exposes
   * only TextView methods.
   */
  @NonNull
  public final TextView createOpenButton;

  @NonNull
  public final MaterialButton unlockButton;

  private SimplePinOpenBinding(@NonNull ConstraintLayout rootView, @NonNull PinView pinView, @NonNull MaterialButton createSetRemoveButton, @NonNull TextView createOpenButton, @NonNull MaterialButton unlockButton) {
    this.rootView = rootView;
    this.pinView = pinView;
    this.createSetRemoveButton = createSetRemoveButton;
    this.createOpenButton = createOpenButton;
    this.unlockButton = unlockButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePinOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePinOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value instead of the parent, which bind needs;
    // the parent, when given, still supplies layout params before addView attaches the root.
    View root = inflater.inflate(R.layout.simple_pin_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePinOpenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pin_view;
      // PinView is looked up the same way as the standard widgets; a view under pin_view that is
      // not a PinView throws ClassCastException on this assignment.
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.create_set_remove_button;
      MaterialButton createSetRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (createSetRemoveButton == null) {
        break missingId;
      }

      id = R.id.create_open_button;
      TextView createOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (createOpenButton == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      MaterialButton unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if
      // simple_pin_open's top element is not a ConstraintLayout.
      return new SimplePinOpenBinding((ConstraintLayout) rootView, pinView, createSetRemoveButton, createOpenButton, unlockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
