/*
 * Wraps the item_repository layout, whose ConstraintLayout root holds an image view and a text
 * view found by the snake_case ids image_view_item_repository and text_view_item_repository and
 * exposed as camelCase fields. The inflate overloads pass the new tree to bind. bind looks up both
 * ids in that order and throws a NullPointerException naming the first one that is absent.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/item_repository.xml.
public final class ItemRepositoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id image_view_item_repository; the field and the id are spelled differently,
   * so a text search for one will not find the other.
   */
  @NonNull
  public final ImageView imageViewItemRepository;

  @NonNull
  public final TextView textViewItemRepository;

  private ItemRepositoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewItemRepository, @NonNull TextView textViewItemRepository) {
    this.rootView = rootView;
    this.imageViewItemRepository = imageViewItemRepository;
    this.textViewItemRepository = textViewItemRepository;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepositoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepositoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies layout params during inflation; the explicit addView under
    // attachToParent needs it to be non-null.
    View root = inflater.inflate(R.layout.item_repository, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepositoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_item_repository;
      ImageView imageViewItemRepository = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemRepository == null) {
        break missingId;
      }

      id = R.id.text_view_item_repository;
      TextView textViewItemRepository = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemRepository == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires a ConstraintLayout root.
      return new ItemRepositoryBinding((ConstraintLayout) rootView, imageViewItemRepository, textViewItemRepository);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
