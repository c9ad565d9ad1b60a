/*
 * Binds the fifteen child views of the forget-password layout to typed fields under a
 * ConstraintLayout root: hint texts, a question with answer and email inputs, note and attempt
 * text, an error row, a progress bar, a no-attempts container and three buttons. Both inflate
 * overloads finish in bind. bind resolves every child by ID in a fixed order and builds the
 * binding only when none is missing, so each field is non-null on an instance. A failed lookup
 * ends bind with a NullPointerException naming the missing ID.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/forget_password.xml.
public final class ForgetPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText1;

  @NonNull
  public final TextView hintText2;

  @NonNull
  public final TextView hintText3;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextInputLayout answerLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView attemptInfoText;

  /**
   * A container around the error display, found on its own ID and separate from errorText.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A LinearLayout container rather than a single text view, found by its own ID.
   */
  @NonNull
  public final LinearLayout noAttemptsLayout;

  /**
   * A plain Button, unlike the two MaterialButton fields below, because this is the type bind
   * casts the looked-up view to.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final MaterialButton createSetRemoveButton;

  @NonNull
  public final MaterialButton backButton;

  private ForgetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText1, @NonNull TextView hintText2, @NonNull TextView hintText3, @NonNull TextView questionText, @NonNull TextInputLayout answerLayout, @NonNull TextInputLayout emailLayout, @NonNull TextView noteText, @NonNull TextView attemptInfoText, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull LinearLayout noAttemptsLayout, @NonNull Button submitButton, @NonNull MaterialButton createSetRemoveButton, @NonNull MaterialButton backButton) {
    this.rootView = rootView;
    this.hintText1 = hintText1;
    this.hintText2 = hintText2;
    this.hintText3 = hintText3;
    this.questionText = questionText;
    this.answerLayout = answerLayout;
    this.emailLayout = emailLayout;
    this.noteText = noteText;
    this.attemptInfoText = attemptInfoText;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.noAttemptsLayout = noAttemptsLayout;
    this.submitButton = submitButton;
    this.createSetRemoveButton = createSetRemoveButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and lacks container layout params until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the ID of the failed lookup survives the break.
    int id;
    missingId: {
      // Fifteen lookups run in this order and stop at the first null. If attempt_info_text is
      // missing, id holds R.id.attempt_info_text at the break, the seven later lookups never run,
      // and only that ID is reported, even if others are also absent.
      id = R.id.hint_text1;
      TextView hintText1 = ViewBindings.findChildViewById(rootView, id);
      if (hintText1 == null) {
        break missingId;
      }

      id = R.id.hint_text2;
      TextView hintText2 = ViewBindings.findChildViewById(rootView, id);
      if (hintText2 == null) {
        break missingId;
      }

      id = R.id.hint_text3;
      TextView hintText3 = ViewBindings.findChildViewById(rootView, id);
      if (hintText3 == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      TextInputLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.attempt_info_text;
      TextView attemptInfoText = ViewBindings.findChildViewById(rootView, id);
      if (attemptInfoText == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // The lookup is generic and its result is cast to the declared type. A view with this ID of
      // another class therefore throws ClassCastException here instead of counting as missing.
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.no_attempts_layout;
      LinearLayout noAttemptsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAttemptsLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      // The declared Button also accepts a MaterialButton, which is a Button subclass, but a view
      // outside that hierarchy fails with ClassCastException.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.create_set_remove_button;
      MaterialButton createSetRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (createSetRemoveButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return views. The root must be a ConstraintLayout or
      // the cast throws.
      return new ForgetPasswordBinding((ConstraintLayout) rootView, hintText1, hintText2, hintText3, questionText, answerLayout, emailLayout, noteText, attemptInfoText, errorLayout, errorText, progressBar, noAttemptsLayout, submitButton, createSetRemoveButton, backButton);
    }
    // id still holds the failed lookup's ID here, and it is resolved to its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
