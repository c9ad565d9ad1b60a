/*
 * Gives typed access to the slideshow dialog's seconds label, seek bar and two switches under a
 * LinearLayout root. The inflate overloads build the views and delegate to bind. bind finds the
 * four children by ID in a fixed order and constructs the binding only when all are present, so
 * every field of an instance refers to a real view.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/dialog_slideshow.xml.
public final class DialogSlideshowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondsLabel;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SwitchMaterial switchShuffle;

  @NonNull
  public final SwitchMaterial switchRepeat;

  private DialogSlideshowBinding(@NonNull LinearLayout rootView, @NonNull TextView secondsLabel, @NonNull SeekBar seekBar, @NonNull SwitchMaterial switchShuffle, @NonNull SwitchMaterial switchRepeat) {
    this.rootView = rootView;
    this.secondsLabel = secondsLabel;
    this.seekBar = seekBar;
    this.switchShuffle = switchShuffle;
    this.switchRepeat = switchRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and lacks container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlideshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only, and it must not be null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlideshowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first null. If switch_shuffle were missing, id would hold
      // R.id.switch_shuffle at the break and switch_repeat would not be searched.
      id = R.id.seconds_label;
      TextView secondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondsLabel == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The declared type drives the generic lookup, so a view with this ID that is not a SeekBar
      // throws ClassCastException on this line instead of returning null.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch_shuffle;
      SwitchMaterial switchShuffle = ViewBindings.findChildViewById(rootView, id);
      if (switchShuffle == null) {
        break missingId;
      }

      id = R.id.switch_repeat;
      SwitchMaterial switchRepeat = ViewBindings.findChildViewById(rootView, id);
      if (switchRepeat == null) {
        break missingId;
      }

      // Only reached once all four views are found.
      return new DialogSlideshowBinding((LinearLayout) rootView, secondsLabel, seekBar, switchShuffle, switchRepeat);
    }
    // id still holds the failing lookup's ID, and it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
