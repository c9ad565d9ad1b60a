/*
 * Holds typed references to the views of the item_album_file layout: a ConstraintLayout root with
 * two plain ConstraintLayout children and two nested layouts, gridContent and tileContent, each
 * wrapped in its own binding. Both inflate overloads end in bind. bind finds every required child
 * by id, binds the nested layouts through ItemAlbumGridBinding.bind and ItemAlbumTileBinding.bind,
 * and throws a NullPointerException naming the first id it cannot find. An instance never changes
 * once built, so callers reach views through the public final fields.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrenia.common.R;
import com.ixrenia.common.databinding.ItemAlbumGridBinding;
import com.ixrenia.common.databinding.ItemAlbumTileBinding;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/item_album_file.xml.
public final class ItemAlbumFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included grid layout; its inner views are reached through this binding rather than
   * through fields of this class.
   */
  @NonNull
  public final ItemAlbumGridBinding gridContent;

  @NonNull
  public final ConstraintLayout itemProAlbumLock;

  @NonNull
  public final ConstraintLayout listContent;

  @NonNull
  public final ItemAlbumTileBinding tileContent;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found.
   */
  private ItemAlbumFileBinding(@NonNull ConstraintLayout rootView, @NonNull ItemAlbumGridBinding gridContent, @NonNull ConstraintLayout itemProAlbumLock, @NonNull ConstraintLayout listContent, @NonNull ItemAlbumTileBinding tileContent) {
    this.rootView = rootView;
    this.gridContent = gridContent;
    this.itemProAlbumLock = itemProAlbumLock;
    this.listContent = listContent;
    this.tileContent = tileContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the root
    // is attached by hand below; with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_album_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridContent;
      View gridContent = ViewBindings.findChildViewById(rootView, id);
      if (gridContent == null) {
        break missingId;
      }
      // Nested binding happens before the later lookups, so a view missing inside the grid layout
      // is reported before a missing itemProAlbumLock or listContent.
      ItemAlbumGridBinding binding_gridContent = ItemAlbumGridBinding.bind(gridContent);

      id = R.id.itemProAlbumLock;
      ConstraintLayout itemProAlbumLock = ViewBindings.findChildViewById(rootView, id);
      if (itemProAlbumLock == null) {
        break missingId;
      }

      id = R.id.listContent;
      ConstraintLayout listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.tileContent;
      View tileContent = ViewBindings.findChildViewById(rootView, id);
      if (tileContent == null) {
        break missingId;
      }
      ItemAlbumTileBinding binding_tileContent = ItemAlbumTileBinding.bind(tileContent);

      return new ItemAlbumFileBinding((ConstraintLayout) rootView, binding_gridContent, itemProAlbumLock, listContent, binding_tileContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
