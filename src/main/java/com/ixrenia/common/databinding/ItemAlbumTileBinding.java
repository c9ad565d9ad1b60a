/*
 * Exposes the views of the item_album_tile layout as non-null public fields: a check box,
 * dashCircle and smallIcon images, name and size labels, six guidelines, and a Group with its
 * text. It shares most field names with ItemAlbumGridBinding but has nameText, sizeText and
 * smallIcon in place of durationText and largeIcon. ItemAlbumFileBinding.bind calls bind here for
 * its tileContent child. A binding is built only by bind, called directly or from either inflate
 * overload; bind either returns an instance with every field set or throws before any instance
 * exists.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/item_album_tile.xml.
public final class ItemAlbumTileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView dashCircle;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final Group vipMaskGroup;

  @NonNull
  public final TextView vipMaskText;

  private ItemAlbumTileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox, @NonNull ImageView dashCircle, @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull ImageView smallIcon, @NonNull Group vipMaskGroup, @NonNull TextView vipMaskText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.dashCircle = dashCircle;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.smallIcon = smallIcon;
    this.vipMaskGroup = vipMaskGroup;
    this.vipMaskText = vipMaskText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false and the root is added by hand, so bind receives
    // the layout's own root rather than the parent, which the inflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.item_album_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumTileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block carrying the last assigned id; for example, if sizeText is
    // missing, id still equals R.id.sizeText and the exception names it, even though nameText and
    // every earlier view were found.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dashCircle;
      ImageView dashCircle = ViewBindings.findChildViewById(rootView, id);
      if (dashCircle == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Guidelines are looked up like any other view, so removing one from the layout makes bind
      // throw even if no code reads the field.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.smallIcon;
      ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.vipMaskGroup;
      Group vipMaskGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipMaskGroup == null) {
        break missingId;
      }

      id = R.id.vipMaskText;
      TextView vipMaskText = ViewBindings.findChildViewById(rootView, id);
      if (vipMaskText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, the type getRoot declares.
      return new ItemAlbumTileBinding((ConstraintLayout) rootView, checkBox, dashCircle, guideline1, guideline2, guideline3, guideline4, guideline5, guideline6, nameText, sizeText, smallIcon, vipMaskGroup, vipMaskText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the absent view's resource
    // name, so the stack trace points at the layout rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
