/*
 * Gives typed access to the purchase_fragment layout: a ConstraintLayout root and twenty-four
 * child views, made up of fourteen TextViews, seven LinearLayouts and three Buttons. Each inflate
 * overload creates the tree and passes its root to bind. bind resolves every child id in
 * declaration order, stops at the first one not found, and only then calls the private
 * constructor. The resulting object never changes: each field is final and refers to a view inside
 * the one tree bind was given, so inflating again needs a new binding.
 */
package com.ixrenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

// As Android's view binding generates it from res/layout/purchase_fragment.xml.
public final class PurchaseFragmentBinding implements ViewBinding {
  /**
   * Private so callers cannot replace it; getRoot returns it typed as ConstraintLayout, which the
   * cast in bind has already checked.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefitText1;

  @NonNull
  public final TextView benefitText2;

  @NonNull
  public final TextView benefitText3;

  @NonNull
  public final TextView benefitText4;

  @NonNull
  public final TextView benefitText5;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView purchaseStatusText;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout pricesLayout;

  @NonNull
  public final LinearLayout monthRow;

  /**
   * monthButton, yearButton and lifetimeButton are typed as android.widget.Button. A
   * MaterialButton in the layout still binds, because it extends Button, but only Button methods
   * are visible without a cast.
   */
  @NonNull
  public final Button monthButton;

  @NonNull
  public final TextView monthNote;

  @NonNull
  public final LinearLayout yearRow;

  @NonNull
  public final Button yearButton;

  @NonNull
  public final TextView yearNote;

  @NonNull
  public final LinearLayout lifetimeRow;

  @NonNull
  public final Button lifetimeButton;

  @NonNull
  public final TextView lifetimeNote;

  @NonNull
  public final TextView purchaseNote;

  @NonNull
  public final TextView purchaseExtra1;

  @NonNull
  public final TextView purchaseExtra2;

  @NonNull
  public final TextView agreementText;

  /**
   * Takes the root and all twenty-four views positionally in field order. Many parameters share a
   * type, so swapping two TextView or LinearLayout arguments would still compile but store the
   * wrong view; the call in bind must keep this order.
   */
  private PurchaseFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView benefitText1, @NonNull TextView benefitText2, @NonNull TextView benefitText3, @NonNull TextView benefitText4, @NonNull TextView benefitText5, @NonNull LinearLayout statusLayout, @NonNull TextView purchaseStatusText, @NonNull LinearLayout messageLayout, @NonNull TextView messageText, @NonNull LinearLayout progressLayout, @NonNull LinearLayout pricesLayout, @NonNull LinearLayout monthRow, @NonNull Button monthButton, @NonNull TextView monthNote, @NonNull LinearLayout yearRow, @NonNull Button yearButton, @NonNull TextView yearNote, @NonNull LinearLayout lifetimeRow, @NonNull Button lifetimeButton, @NonNull TextView lifetimeNote, @NonNull TextView purchaseNote, @NonNull TextView purchaseExtra1, @NonNull TextView purchaseExtra2, @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.benefitText1 = benefitText1;
    this.benefitText2 = benefitText2;
    this.benefitText3 = benefitText3;
    this.benefitText4 = benefitText4;
    this.benefitText5 = benefitText5;
    this.statusLayout = statusLayout;
    this.purchaseStatusText = purchaseStatusText;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.progressLayout = progressLayout;
    this.pricesLayout = pricesLayout;
    this.monthRow = monthRow;
    this.monthButton = monthButton;
    this.monthNote = monthNote;
    this.yearRow = yearRow;
    this.yearButton = yearButton;
    this.yearNote = yearNote;
    this.lifetimeRow = lifetimeRow;
    this.lifetimeButton = lifetimeButton;
    this.lifetimeNote = lifetimeNote;
    this.purchaseNote = purchaseNote;
    this.purchaseExtra1 = purchaseExtra1;
    this.purchaseExtra2 = purchaseExtra2;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is created detached, and the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated root, and bind must receive the root. A non-null parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.purchase_fragment, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true; addView is called on parent directly, so parent
      // has to be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty-four lookups writes id before searching, so when a lookup returns null
    // and breaks out of this block, id identifies exactly that view. For example, with
    // benefit_text3 absent, benefit_text1 and benefit_text2 are found, the search stops, and the
    // remaining twenty-one ids are never looked up.
    missingId: {
      id = R.id.benefit_text1;
      TextView benefitText1 = ViewBindings.findChildViewById(rootView, id);
      if (benefitText1 == null) {
        break missingId;
      }

      id = R.id.benefit_text2;
      TextView benefitText2 = ViewBindings.findChildViewById(rootView, id);
      if (benefitText2 == null) {
        break missingId;
      }

      id = R.id.benefit_text3;
      TextView benefitText3 = ViewBindings.findChildViewById(rootView, id);
      if (benefitText3 == null) {
        break missingId;
      }

      id = R.id.benefit_text4;
      TextView benefitText4 = ViewBindings.findChildViewById(rootView, id);
      if (benefitText4 == null) {
        break missingId;
      }

      id = R.id.benefit_text5;
      TextView benefitText5 = ViewBindings.findChildViewById(rootView, id);
      if (benefitText5 == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.purchase_status_text;
      TextView purchaseStatusText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseStatusText == null) {
        break missingId;
      }

      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.prices_layout;
      LinearLayout pricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricesLayout == null) {
        break missingId;
      }

      id = R.id.month_row;
      LinearLayout monthRow = ViewBindings.findChildViewById(rootView, id);
      if (monthRow == null) {
        break missingId;
      }

      // The month, year and lifetime lookups each follow the pattern LinearLayout, Button,
      // TextView. A view of the wrong class at any of these ids throws ClassCastException on
      // assignment, before its null check runs.
      id = R.id.month_button;
      Button monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.month_note;
      TextView monthNote = ViewBindings.findChildViewById(rootView, id);
      if (monthNote == null) {
        break missingId;
      }

      id = R.id.year_row;
      LinearLayout yearRow = ViewBindings.findChildViewById(rootView, id);
      if (yearRow == null) {
        break missingId;
      }

      id = R.id.year_button;
      Button yearButton = ViewBindings.findChildViewById(rootView, id);
      if (yearButton == null) {
        break missingId;
      }

      id = R.id.year_note;
      TextView yearNote = ViewBindings.findChildViewById(rootView, id);
      if (yearNote == null) {
        break missingId;
      }

      id = R.id.lifetime_row;
      LinearLayout lifetimeRow = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeRow == null) {
        break missingId;
      }

      id = R.id.lifetime_button;
      Button lifetimeButton = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeButton == null) {
        break missingId;
      }

      id = R.id.lifetime_note;
      TextView lifetimeNote = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeNote == null) {
        break missingId;
      }

      id = R.id.purchase_note;
      TextView purchaseNote = ViewBindings.findChildViewById(rootView, id);
      if (purchaseNote == null) {
        break missingId;
      }

      id = R.id.purchase_extra1;
      TextView purchaseExtra1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseExtra1 == null) {
        break missingId;
      }

      id = R.id.purchase_extra2;
      TextView purchaseExtra2 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseExtra2 == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views, so no field of the new
      // binding is null. The root cast throws ClassCastException if purchase_fragment's top
      // element is not a ConstraintLayout.
      return new PurchaseFragmentBinding((ConstraintLayout) rootView, benefitText1, benefitText2, benefitText3, benefitText4, benefitText5, statusLayout, purchaseStatusText, messageLayout, messageText, progressLayout, pricesLayout, monthRow, monthButton, monthNote, yearRow, yearButton, yearNote, lifetimeRow, lifetimeButton, lifetimeNote, purchaseNote, purchaseExtra1, purchaseExtra2, agreementText);
    }
    // id still holds the failing lookup's id, so with benefit_text3 absent, getResourceName yields
    // a name ending in id/benefit_text3, and the exception reads Missing required view with ID:
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
