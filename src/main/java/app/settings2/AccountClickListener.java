/*
 * Routes clicks on the account screen to one of five actions, chosen by an integer code fixed at
 * construction. The actions are an add-account dialog, a logout that rewrites the shared session
 * state in SessionManager2, and navigation to the account input screen with an "operation"
 * argument of login, bind or remove. Each action is a static helper that takes the fragment and
 * the clicked view, so onClick only dispatches.
 */
package app.settings2;

import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.album2.DialogClickHandler;
import app.sync2.AccountApi;
import app.sync2.SessionManager2;
import app.dispatch.DispatchFunction;
import app.models.UserProfile;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.ixrenia.common.ui.settings.AccountFragment;
import com.fendavo.R;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class AccountClickListener implements View.OnClickListener {

	public final AccountFragment fragment;
	/**
	 * Action code read by onClick: 0 opens the add dialog, 1 login, 2 logout, 3 bind, and any
	 * other value goes to remove.
	 */
	public final int action;

	public AccountClickListener(AccountFragment fragment, int action) {
	this.fragment = fragment;
	this.action = action;
	}

	@Override
	public void onClick(View view) {
	switch (action) {
	case 0:
		showAddDialog(fragment, view);
		break;
	case 1:
		navigateLogin(fragment, view);
		break;
	case 2:
		logout(fragment, view);
		break;
	case 3:
		navigateBind(fragment, view);
		break;
	// The default branch catches every code outside 0 to 3, so an unexpected code such as 7 opens
	// the remove screen rather than doing nothing.
	default:
		navigateRemove(fragment, view);
		break;
	}
	}

	/**
	 * Builds a single-line text prompt inside a dialog. The typed name is read only when OK is
	 * pressed, by the DialogClickHandler that holds the same EditText, code 3 and the fragment.
	 */
	static void showAddDialog(AccountFragment fragment, View v) {
	EditText nameEditText = new EditText(fragment.requireContext());
	nameEditText.setHint(fragment.getString(R.string.account_add_title_label));
	nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
	AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.requireContext())
		.setTitle(fragment.getString(R.string.account_add_title_text))
		.setView(nameEditText)
	;

	// Cancel has a null listener, so pressing it only dismisses the dialog.
	dialog.setNegativeButton(fragment.getString(android.R.string.cancel), null);
	dialog.setPositiveButton(
		fragment.getString(android.R.string.ok),
		new DialogClickHandler(nameEditText, 3, fragment)
	);
	dialog.show();
	}

	static void logout(AccountFragment fragment, View v) {
	AccountApi api = AccountApi.instance;

	// 清空当前用户
	Context context = fragment.requireContext();

	UserProfile currentUser = SessionManager2.INSTANCE.currentUser;
	// pendingUser is dereferenced directly, so it must be non-null here. If the user being logged
	// out shares its accountId with pendingUser (two nulls also count as equal), pendingUser is
	// reset to an empty profile. Otherwise the current user becomes the pending one, or an empty
	// profile when there is no current user.
	if(Objects.equals(currentUser != null ? currentUser.accountId : null, SessionManager2.INSTANCE.pendingUser.accountId)) {
		SessionManager2.INSTANCE.pendingUser = new UserProfile();
	}
	else {
		SessionManager2.INSTANCE.pendingUser = SessionManager2.INSTANCE.currentUser != null ?
			SessionManager2.INSTANCE.currentUser :
			new UserProfile()
		;
	}

	// The current user and account are cleared before saveSession, so the cleared state is what
	// gets persisted.
	SessionManager2.INSTANCE.currentUser = null;
	SessionManager2.INSTANCE.account = null;
	SessionManager2.INSTANCE.saveSession(context);

	// When the name is empty after the clear, an automatic login starts with a DispatchFunction of
	// code 5 as its callback.
	if(SessionManager2.INSTANCE.isNameEmpty()) {
		api.autoLogin(context, new DispatchFunction(5));
	}

	fragment.showMessage("");

	// Runs last so the fragment redraws from the session state that was already saved.
	fragment.refreshAccountState();
	}

	/**
	 * Bind, remove and login open the same destination. Only the operation string in the bundle
	 * differs, so the input screen must branch on it.
	 */
	static void navigateBind(AccountFragment fragment, View v) {
	Bundle bundle = BundleKt.bundleOf(new Pair("operation", "bind"));
	NavHostFragment.findNavController(fragment).navigate(R.id.account_input_fragment, bundle, null);
	}

	static void navigateRemove(AccountFragment fragment, View v) {
	Bundle bundle = BundleKt.bundleOf(new Pair("operation", "remove"));
	NavHostFragment.findNavController(fragment).navigate(R.id.account_input_fragment, bundle, null);
	}

	static void navigateLogin(AccountFragment fragment, View v) {
	Bundle bundle = BundleKt.bundleOf(new Pair("operation", "login"));
	NavHostFragment.findNavController(fragment).navigate(R.id.account_input_fragment, bundle, null);
	}
}
