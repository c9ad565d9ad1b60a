/*
 * Wraps the open_fingerprint layout as a ConstraintLayout root plus an AppCompatImageView, a
 * TextView and a MaterialButton. inflate builds the tree and passes its root to bind. bind
 * resolves the three ids in order and throws NullPointerException naming the first one it cannot
 * find. The private constructor runs only after all three are found.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/open_fingerprint.xml.
public final class OpenFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fingerprintImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialButton unlockButton;

  private OpenFingerprintBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView fingerprintImage, @NonNull TextView statusText, @NonNull MaterialButton unlockButton) {
    this.rootView = rootView;
    this.fingerprintImage = fingerprintImage;
    this.statusText = statusText;
    this.unlockButton = unlockButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenFingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenFingerprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fingerprint_image;
      AppCompatImageView fingerprintImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      // findChildViewById returns a generic type that is cast on assignment, so if unlock_button
      // exists but is not a MaterialButton this line throws ClassCastException instead of reaching
      // the null check.
      MaterialButton unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // The root cast requires open_fingerprint's top element to be a ConstraintLayout; any other
      // root class throws ClassCastException here.
      return new OpenFingerprintBinding((ConstraintLayout) rootView, fingerprintImage, statusText, unlockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
