/*
 * Binds the coin settings screen inside a ScrollView. The screen has an error area with its text,
 * a progress bar, the balance and reward texts with a reward button, and four purchase rows that
 * each hold a count text, a price text and a buy button. inflate builds the tree and bind resolves
 * all 18 views in layout order, throwing on the first missing one, so a returned binding has every
 * field set.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/coins_settings.xml.
public final class CoinsSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Only references are held here; the binding changes no visibility or text by itself.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final MaterialButton rewardButton;

  /**
   * The first of four purchase rows, which share one shape: count text, then price text, then buy
   * button, named first to fourth.
   */
  @NonNull
  public final TextView firstCountText;

  @NonNull
  public final TextView firstPriceText;

  @NonNull
  public final MaterialButton firstBuyButton;

  @NonNull
  public final TextView secondCountText;

  @NonNull
  public final TextView secondPriceText;

  @NonNull
  public final MaterialButton secondBuyButton;

  @NonNull
  public final TextView thirdCountText;

  @NonNull
  public final TextView thirdPriceText;

  @NonNull
  public final MaterialButton thirdBuyButton;

  @NonNull
  public final TextView fourthCountText;

  @NonNull
  public final TextView fourthPriceText;

  @NonNull
  public final MaterialButton fourthBuyButton;

  /**
   * Takes 19 positional arguments, many of the same type, so a swapped pair of TextViews or
   * buttons compiles and silently binds the wrong view. The order must match the call at the end
   * of bind.
   */
  private CoinsSettingsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull ProgressBar progressBar, @NonNull TextView balanceText, @NonNull TextView rewardText, @NonNull MaterialButton rewardButton, @NonNull TextView firstCountText, @NonNull TextView firstPriceText, @NonNull MaterialButton firstBuyButton, @NonNull TextView secondCountText, @NonNull TextView secondPriceText, @NonNull MaterialButton secondBuyButton, @NonNull TextView thirdCountText, @NonNull TextView thirdPriceText, @NonNull MaterialButton thirdBuyButton, @NonNull TextView fourthCountText, @NonNull TextView fourthPriceText, @NonNull MaterialButton fourthBuyButton) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.balanceText = balanceText;
    this.rewardText = rewardText;
    this.rewardButton = rewardButton;
    this.firstCountText = firstCountText;
    this.firstPriceText = firstPriceText;
    this.firstBuyButton = firstBuyButton;
    this.secondCountText = secondCountText;
    this.secondPriceText = secondPriceText;
    this.secondBuyButton = secondBuyButton;
    this.thirdCountText = thirdCountText;
    this.thirdPriceText = thirdPriceText;
    this.thirdBuyButton = thirdBuyButton;
    this.fourthCountText = fourthCountText;
    this.fourthPriceText = fourthPriceText;
    this.fourthBuyButton = fourthBuyButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the ScrollView root that bind casts. With
    // attachToParent true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.coins_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left on the first null lookup with id still naming the view just
    // sought, so the message below points at it. For example, a layout without second_price_text
    // yields the first ten views, stops there and reports second_price_text; later ids are never
    // checked.
    missingId: {
      id = R.id.error_layout;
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

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.reward_button;
      // The reward and buy buttons are MaterialButton, so a plain Button under these ids would
      // pass the null check and then fail with ClassCastException at the assignment.
      MaterialButton rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      // From here the lookups repeat per row as count, price, buy. A fifth row would need three
      // more lookups, three fields and three constructor arguments, all kept in matching order.
      id = R.id.first_count_text;
      TextView firstCountText = ViewBindings.findChildViewById(rootView, id);
      if (firstCountText == null) {
        break missingId;
      }

      id = R.id.first_price_text;
      TextView firstPriceText = ViewBindings.findChildViewById(rootView, id);
      if (firstPriceText == null) {
        break missingId;
      }

      id = R.id.first_buy_button;
      MaterialButton firstBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (firstBuyButton == null) {
        break missingId;
      }

      id = R.id.second_count_text;
      TextView secondCountText = ViewBindings.findChildViewById(rootView, id);
      if (secondCountText == null) {
        break missingId;
      }

      id = R.id.second_price_text;
      TextView secondPriceText = ViewBindings.findChildViewById(rootView, id);
      if (secondPriceText == null) {
        break missingId;
      }

      id = R.id.second_buy_button;
      MaterialButton secondBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (secondBuyButton == null) {
        break missingId;
      }

      id = R.id.third_count_text;
      TextView thirdCountText = ViewBindings.findChildViewById(rootView, id);
      if (thirdCountText == null) {
        break missingId;
      }

      id = R.id.third_price_text;
      TextView thirdPriceText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPriceText == null) {
        break missingId;
      }

      id = R.id.third_buy_button;
      MaterialButton thirdBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdBuyButton == null) {
        break missingId;
      }

      id = R.id.fourth_count_text;
      TextView fourthCountText = ViewBindings.findChildViewById(rootView, id);
      if (fourthCountText == null) {
        break missingId;
      }

      id = R.id.fourth_price_text;
      TextView fourthPriceText = ViewBindings.findChildViewById(rootView, id);
      if (fourthPriceText == null) {
        break missingId;
      }

      id = R.id.fourth_buy_button;
      MaterialButton fourthBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthBuyButton == null) {
        break missingId;
      }

      // The argument order mirrors the constructor, and the root cast requires the layout to start
      // with a ScrollView.
      return new CoinsSettingsBinding((ScrollView) rootView, errorLayout, errorText, progressBar, balanceText, rewardText, rewardButton, firstCountText, firstPriceText, firstBuyButton, secondCountText, secondPriceText, secondBuyButton, thirdCountText, thirdPriceText, thirdBuyButton, fourthCountText, fourthPriceText, fourthBuyButton);
    }
    // getResourceName turns the id into its full package:type/entry name, so the message reads as
    // the prefix followed by a name ending in, for example, id/second_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
