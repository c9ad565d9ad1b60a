/*
 * Binds the create-PIN layout's title, its PinView and three buttons to typed fields under a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * each child by ID and constructs the binding only when all five are found, so no field is ever
 * null on a built instance.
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

// As Android's view binding generates it from res/layout/create_pin.xml.
public final class CreatePinBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts it to ConstraintLayout, so it must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createTitle;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final MaterialButton pinSkipButton;

  private CreatePinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createTitle, @NonNull PinView pinView, @NonNull MaterialButton nextButton, @NonNull MaterialButton createButton, @NonNull MaterialButton pinSkipButton) {
    this.rootView = rootView;
    this.createTitle = createTitle;
    this.pinView = pinView;
    this.nextButton = nextButton;
    this.createButton = createButton;
    this.pinSkipButton = pinSkipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The separate addView call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.create_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup that returns null ends the block, with id left at that ID. For example, a
      // layout lacking next_button makes the message name next_button, and create_button and
      // pin_skip_button are never searched.
      id = R.id.create_title;
      TextView createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.pin_skip_button;
      MaterialButton pinSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (pinSkipButton == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CreatePinBinding((ConstraintLayout) rootView, createTitle, pinView, nextButton, createButton, pinSkipButton);
    }
    // The numeric ID is turned back into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
