/*
 * Holds typed references to the repository_sync_s3 layout: a ConstraintLayout root plus thirteen
 * views, namely three LinearLayouts, five TextViews, two LinearProgressIndicators and three
 * MaterialButtons. Both inflate overloads create the tree and hand its root to bind. bind resolves
 * the thirteen ids in a fixed order and constructs the binding only if all are present. Otherwise
 * it throws NullPointerException naming the first absent id. All references are final and fixed at
 * construction.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/repository_sync_s3.xml.
public final class RepositorySyncS3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout unconfiguredLayout;

  @NonNull
  public final LinearLayout configuredLayout;

  @NonNull
  public final LinearLayout statusS3Layout;

  @NonNull
  public final TextView statusS3Text;

  /**
   * Typed as LinearProgressIndicator, so its progress methods are callable without a cast. bind
   * fails with ClassCastException if progress_indicator resolves to any other view class; the same
   * applies to secondaryProgressIndicator.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearProgressIndicator secondaryProgressIndicator;

  @NonNull
  public final TextView secondaryProgressText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton configButton;

  @NonNull
  public final MaterialButton syncButton;

  @NonNull
  public final TextView hintS3Text;

  @NonNull
  public final TextView noteS3Text;

  /**
   * Parameters are positional and follow field order. The three LinearLayouts, five TextViews, two
   * indicators and three buttons each share a type, so a reordered call in bind would compile yet
   * store views under the wrong fields.
   */
  private RepositorySyncS3Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout unconfiguredLayout, @NonNull LinearLayout configuredLayout, @NonNull LinearLayout statusS3Layout, @NonNull TextView statusS3Text, @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressText, @NonNull LinearProgressIndicator secondaryProgressIndicator, @NonNull TextView secondaryProgressText, @NonNull MaterialButton actionButton, @NonNull MaterialButton configButton, @NonNull MaterialButton syncButton, @NonNull TextView hintS3Text, @NonNull TextView noteS3Text) {
    this.rootView = rootView;
    this.unconfiguredLayout = unconfiguredLayout;
    this.configuredLayout = configuredLayout;
    this.statusS3Layout = statusS3Layout;
    this.statusS3Text = statusS3Text;
    this.progressIndicator = progressIndicator;
    this.progressText = progressText;
    this.secondaryProgressIndicator = secondaryProgressIndicator;
    this.secondaryProgressText = secondaryProgressText;
    this.actionButton = actionButton;
    this.configButton = configButton;
    this.syncButton = syncButton;
    this.hintS3Text = hintS3Text;
    this.noteS3Text = noteS3Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepositorySyncS3Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the root gets no container layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepositorySyncS3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, because passing true would make
    // LayoutInflater return the parent, and bind would then search from the wrong view. When
    // attaching, addView does that step after the parent has supplied layout params.
    View root = inflater.inflate(R.layout.repository_sync_s3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepositorySyncS3Binding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a null result breaks out with id naming
    // the view that failed. For example, if status_s3_text is absent, the three layouts before it
    // are found, the nine lookups after it never run, and status_s3_text is reported.
    missingId: {
      id = R.id.unconfigured_layout;
      LinearLayout unconfiguredLayout = ViewBindings.findChildViewById(rootView, id);
      if (unconfiguredLayout == null) {
        break missingId;
      }

      id = R.id.configured_layout;
      LinearLayout configuredLayout = ViewBindings.findChildViewById(rootView, id);
      if (configuredLayout == null) {
        break missingId;
      }

      id = R.id.status_s3_layout;
      LinearLayout statusS3Layout = ViewBindings.findChildViewById(rootView, id);
      if (statusS3Layout == null) {
        break missingId;
      }

      id = R.id.status_s3_text;
      TextView statusS3Text = ViewBindings.findChildViewById(rootView, id);
      if (statusS3Text == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.secondary_progress_indicator;
      LinearProgressIndicator secondaryProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgressIndicator == null) {
        break missingId;
      }

      id = R.id.secondary_progress_text;
      TextView secondaryProgressText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgressText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.config_button;
      MaterialButton configButton = ViewBindings.findChildViewById(rootView, id);
      if (configButton == null) {
        break missingId;
      }

      id = R.id.sync_button;
      MaterialButton syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.hint_s3_text;
      TextView hintS3Text = ViewBindings.findChildViewById(rootView, id);
      if (hintS3Text == null) {
        break missingId;
      }

      id = R.id.note_s3_text;
      TextView noteS3Text = ViewBindings.findChildViewById(rootView, id);
      if (noteS3Text == null) {
        break missingId;
      }

      // All thirteen lookups succeeded by this point, so the binding never holds a null view. The
      // cast throws ClassCastException if repository_sync_s3's top element is not a
      // ConstraintLayout.
      return new RepositorySyncS3Binding((ConstraintLayout) rootView, unconfiguredLayout, configuredLayout, statusS3Layout, statusS3Text, progressIndicator, progressText, secondaryProgressIndicator, secondaryProgressText, actionButton, configButton, syncButton, hintS3Text, noteS3Text);
    }
    // getResourceName turns the integer id into a package:id/entry name, such as one ending in
    // id/status_s3_text, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
