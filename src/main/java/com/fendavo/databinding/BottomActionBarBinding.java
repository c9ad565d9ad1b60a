/*
 * Exposes the folder, share and trash image buttons of the bottom action bar under a LinearLayout
 * root. Callers get the root from getRoot and the buttons from the public fields, and bind
 * guarantees that those fields are non-null.
 */
package com.fendavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendavo.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/bottom_action_bar.xml.
public final class BottomActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton folderButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton trashButton;

  private BottomActionBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton folderButton, @NonNull ImageButton shareButton, @NonNull ImageButton trashButton) {
    this.rootView = rootView;
    this.folderButton = folderButton;
    this.shareButton = shareButton;
    this.trashButton = trashButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the bar's own root. When attachToParent is true the
    // caller must pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.bottom_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionBarBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing button the block is left with id naming it, so with trash_button absent
    // the message ends with that button's full resource name. A view found under the right id but
    // of another type throws ClassCastException instead.
    missingId: {
      id = R.id.folder_button;
      ImageButton folderButton = ViewBindings.findChildViewById(rootView, id);
      if (folderButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.trash_button;
      ImageButton trashButton = ViewBindings.findChildViewById(rootView, id);
      if (trashButton == null) {
        break missingId;
      }

      // The arguments are positional and all three are ImageButton, so swapping two still compiles
      // but binds the wrong buttons.
      return new BottomActionBarBinding((LinearLayout) rootView, folderButton, shareButton, trashButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
