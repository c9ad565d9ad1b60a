/*
 * Gives typed access to the timeline layout: a bottom container, a recycler view, a selection bar
 * and a text label under a ConstraintLayout root. bind looks them up in that order and constructs
 * the binding only when all four exist. Otherwise it throws with the first missing id. The
 * references are final, so pointing at different views later means binding a new tree.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/fragment_timeline.xml.
public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectionBar;

  @NonNull
  public final TextView textTimeline;

  /**
   * Private; bind is its only caller and passes four views it has already checked.
   */
  private FragmentTimelineBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomContainer, @NonNull RecyclerView recyclerView, @NonNull LinearLayout selectionBar, @NonNull TextView textTimeline) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.recyclerView = recyclerView;
    this.selectionBar = selectionBar;
    this.textTimeline = textTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order bottom_container, recycler_view, selection_bar, text_timeline. If
    // both selection_bar and text_timeline are absent, the message names selection_bar, because
    // the block breaks before text_timeline is tried.
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selection_bar;
      LinearLayout selectionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }

      id = R.id.text_timeline;
      TextView textTimeline = ViewBindings.findChildViewById(rootView, id);
      if (textTimeline == null) {
        break missingId;
      }

      return new FragmentTimelineBinding((ConstraintLayout) rootView, bottomContainer, recyclerView, selectionBar, textTimeline);
    }
    // The NullPointerException here signals a layout that does not match the binding, not a null
    // argument; its message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
