/*
 * Gives typed access to the views of the user_info_fragment layout. The inflate overloads build
 * the view tree and pass its root to bind, which looks up each required child by id in a fixed
 * order and stops at the first one it cannot find. A missing view ends in a NullPointerException
 * that names the absent id. When every lookup succeeds, the private constructor stores all the
 * views in final fields, so each public field of a returned binding is non-null.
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
import com.ixrenia.common.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

// As Android's view binding generates it from res/layout/user_info_fragment.xml.
public final class UserInfoFragmentBinding implements ViewBinding {
  /**
   * The layout's root, taken from the view handed to bind and cast to ConstraintLayout; it is
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddresses;

  @NonNull
  public final LinearLayout wishlistDiv;

  @NonNull
  public final Button btnProfile;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final LinearLayout currentUserDiv;

  @NonNull
  public final Button btnOrderHistory;

  @NonNull
  public final LinearLayout addressesDiv;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout userStateDiv;

  @NonNull
  public final Button btnPersonalInfo;

  /**
   * Looked up by the layout id progress_bar; the field name is the camel-case form of that id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final LinearLayout messageBox;

  /**
   * The twelve account_label views are looked up in order from 1 to 12, and every one of them must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextView accountLabel1;

  @NonNull
  public final TextView accountLabel2;

  @NonNull
  public final TextView accountLabel3;

  @NonNull
  public final TextView accountLabel4;

  @NonNull
  public final TextView accountLabel5;

  @NonNull
  public final TextView accountLabel6;

  @NonNull
  public final TextView accountLabel7;

  @NonNull
  public final TextView accountLabel8;

  @NonNull
  public final TextView accountLabel9;

  @NonNull
  public final TextView accountLabel10;

  @NonNull
  public final TextView accountLabel11;

  @NonNull
  public final TextView accountLabel12;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found.
   */
  private UserInfoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddresses, @NonNull LinearLayout wishlistDiv, @NonNull Button btnProfile, @NonNull TextView txtName, @NonNull LinearLayout currentUserDiv, @NonNull Button btnOrderHistory, @NonNull LinearLayout addressesDiv, @NonNull Button btnLogin, @NonNull LinearLayout userStateDiv, @NonNull Button btnPersonalInfo, @NonNull ProgressBar progressBar, @NonNull TextView txtMessage, @NonNull LinearLayout messageBox, @NonNull TextView accountLabel1, @NonNull TextView accountLabel2, @NonNull TextView accountLabel3, @NonNull TextView accountLabel4, @NonNull TextView accountLabel5, @NonNull TextView accountLabel6, @NonNull TextView accountLabel7, @NonNull TextView accountLabel8, @NonNull TextView accountLabel9, @NonNull TextView accountLabel10, @NonNull TextView accountLabel11, @NonNull TextView accountLabel12) {
    this.rootView = rootView;
    this.btnAddresses = btnAddresses;
    this.wishlistDiv = wishlistDiv;
    this.btnProfile = btnProfile;
    this.txtName = txtName;
    this.currentUserDiv = currentUserDiv;
    this.btnOrderHistory = btnOrderHistory;
    this.addressesDiv = addressesDiv;
    this.btnLogin = btnLogin;
    this.userStateDiv = userStateDiv;
    this.btnPersonalInfo = btnPersonalInfo;
    this.progressBar = progressBar;
    this.txtMessage = txtMessage;
    this.messageBox = messageBox;
    this.accountLabel1 = accountLabel1;
    this.accountLabel2 = accountLabel2;
    this.accountLabel3 = accountLabel3;
    this.accountLabel4 = accountLabel4;
    this.accountLabel5 = accountLabel5;
    this.accountLabel6 = accountLabel6;
    this.accountLabel7 = accountLabel7;
    this.accountLabel8 = accountLabel8;
    this.accountLabel9 = accountLabel9;
    this.accountLabel10 = accountLabel10;
    this.accountLabel11 = accountLabel11;
    this.accountLabel12 = accountLabel12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches the root afterwards if asked. That way
    // the binding wraps the layout's own root and not the parent, which is what inflate returns
    // when it attaches the view itself.
    View root = inflater.inflate(R.layout.user_info_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Every failed lookup breaks out of this block, which skips the return and falls through to
    // the throw below.
    missingId: {
      id = R.id.btnAddresses;
      Button btnAddresses = ViewBindings.findChildViewById(rootView, id);
      if (btnAddresses == null) {
        break missingId;
      }

      id = R.id.wishlistDiv;
      LinearLayout wishlistDiv = ViewBindings.findChildViewById(rootView, id);
      if (wishlistDiv == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      Button btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.currentUserDiv;
      LinearLayout currentUserDiv = ViewBindings.findChildViewById(rootView, id);
      if (currentUserDiv == null) {
        break missingId;
      }

      id = R.id.btnOrderHistory;
      Button btnOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderHistory == null) {
        break missingId;
      }

      id = R.id.addressesDiv;
      LinearLayout addressesDiv = ViewBindings.findChildViewById(rootView, id);
      if (addressesDiv == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.userStateDiv;
      LinearLayout userStateDiv = ViewBindings.findChildViewById(rootView, id);
      if (userStateDiv == null) {
        break missingId;
      }

      id = R.id.btnPersonalInfo;
      Button btnPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.messageBox;
      LinearLayout messageBox = ViewBindings.findChildViewById(rootView, id);
      if (messageBox == null) {
        break missingId;
      }

      id = R.id.account_label1;
      TextView accountLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel1 == null) {
        break missingId;
      }

      id = R.id.account_label2;
      TextView accountLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel2 == null) {
        break missingId;
      }

      id = R.id.account_label3;
      TextView accountLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel3 == null) {
        break missingId;
      }

      id = R.id.account_label4;
      TextView accountLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel4 == null) {
        break missingId;
      }

      id = R.id.account_label5;
      TextView accountLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel5 == null) {
        break missingId;
      }

      id = R.id.account_label6;
      TextView accountLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel6 == null) {
        break missingId;
      }

      id = R.id.account_label7;
      TextView accountLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel7 == null) {
        break missingId;
      }

      id = R.id.account_label8;
      TextView accountLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel8 == null) {
        break missingId;
      }

      id = R.id.account_label9;
      TextView accountLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel9 == null) {
        break missingId;
      }

      id = R.id.account_label10;
      TextView accountLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel10 == null) {
        break missingId;
      }

      id = R.id.account_label11;
      TextView accountLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel11 == null) {
        break missingId;
      }

      id = R.id.account_label12;
      TextView accountLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel12 == null) {
        break missingId;
      }

      // Reached only when all 25 children were found; the cast requires the given root to be a
      // ConstraintLayout.
      return new UserInfoFragmentBinding((ConstraintLayout) rootView, btnAddresses, wishlistDiv, btnProfile, txtName, currentUserDiv, btnOrderHistory, addressesDiv, btnLogin, userStateDiv, btnPersonalInfo, progressBar, txtMessage, messageBox, accountLabel1, accountLabel2, accountLabel3, accountLabel4, accountLabel5, accountLabel6, accountLabel7, accountLabel8, accountLabel9, accountLabel10, accountLabel11, accountLabel12);
    }
    // Turns the failed id back into its resource name for the message. For example, if btnLogin is
    // absent, id still equals R.id.btnLogin and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
