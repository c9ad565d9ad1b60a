/*
 * Binds the selection action bar: a checkbox, a close image and a text for the selected count,
 * inside a LinearLayout root. inflate builds it from the layout and bind resolves each view,
 * returning only once all three exist.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/actionbar_select_photos.xml.
public final class ActionbarSelectPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView closeImage;

  /**
   * Looked up under R.id.tvSelectedCount, so the id in the XML must keep exactly that name.
   */
  @NonNull
  public final TextView tvSelectedCount;

  private ActionbarSelectPhotosBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull ImageView closeImage, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.closeImage = closeImage;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarSelectPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarSelectPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, not parent, because attachToRoot is false. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.actionbar_select_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarSelectPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id set to the view just sought. With close_image absent, the
    // checkbox is still found first and the error then names close_image.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, and the three views must also be of their declared
      // types or the assignments above throw ClassCastException.
      return new ActionbarSelectPhotosBinding((LinearLayout) rootView, checkbox, closeImage, tvSelectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
