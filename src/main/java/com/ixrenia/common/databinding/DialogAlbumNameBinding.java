/*
 * Wraps the album-name dialog layout, a LinearLayout root holding one EditText, in a typed
 * binding. inflate creates the views and calls bind, which requires that EditText and throws if it
 * is absent, so the single field is never null.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/dialog_album_name.xml.
public final class DialogAlbumNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editDialogCreateAlbumName;

  private DialogAlbumNameBinding(@NonNull LinearLayout rootView, @NonNull EditText editDialogCreateAlbumName) {
    this.rootView = rootView;
    this.editDialogCreateAlbumName = editDialogCreateAlbumName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_album_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If its lookup returns null, control breaks out with id still set
      // to it, and the exception below reports its name.
      id = R.id.edit_dialog_create_album_name;
      EditText editDialogCreateAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (editDialogCreateAlbumName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class raises ClassCastException
      // here.
      return new DialogAlbumNameBinding((LinearLayout) rootView, editDialogCreateAlbumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
