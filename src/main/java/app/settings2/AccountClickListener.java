package app.settings2;

import N1.e_2;
import N6.a_2;
import a9.h_2;
import app.album2.DialogClickHandler;
import app.sync2.AccountApi;
import app.sync2.SessionManager2;
import app.dispatch.DispatchFunction;
import models.UserProfile;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.ixrenia.common.ui.settings.AccountFragment;
import com.fendavo.R;

import i.f_2;

import java.util.Objects;

public final class AccountClickListener implements View.OnClickListener {

	public final AccountFragment fragment;
	public final int action;

	public AccountClickListener(AccountFragment fragment, int action) {
	this.fragment = fragment;
	this.action = action;
	}

	@Override
	public void onClick(View view) {
	// Actions 0 to 3 are add, login, logout and bind. Any other value goes to remove.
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
	default:
		navigateRemove(fragment, view);
		break;
	}
	}

	static void showAddDialog(AccountFragment fragment, View v) {
	EditText nameEditText = new EditText(fragment.P());
	nameEditText.setHint(fragment.o(R.string.account_add_title_label));
	nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
	f_2 dialog = new f_2(fragment.P())
		.setTitle(fragment.o(R.string.account_add_title_text))
		.setView(nameEditText)
	;

	dialog.a(fragment.o(android.R.string.cancel));
	dialog.b(
		fragment.o(android.R.string.ok),
		new DialogClickHandler(nameEditText, 3, fragment)
	);
	dialog.c();
	}

	static void logout(AccountFragment fragment, View v) {
	AccountApi api = AccountApi.instance;

	// 清空当前用户
	Context context = fragment.P();

	UserProfile currentUser = SessionManager2.INSTANCE.currentUser;
	// If the user being signed out is also the pending user (same accountId, or both null),
	// pending becomes a blank profile. Otherwise pending takes the current user.
	if(Objects.equals(currentUser != null ? currentUser.accountId : null, SessionManager2.INSTANCE.pendingUser.accountId)) {
		SessionManager2.INSTANCE.pendingUser = new UserProfile();
	}
	else {
		SessionManager2.INSTANCE.pendingUser = SessionManager2.INSTANCE.currentUser != null ?
			SessionManager2.INSTANCE.currentUser :
			new UserProfile()
		;
	}

	SessionManager2.INSTANCE.currentUser = null;
	SessionManager2.INSTANCE.account = null;
	// The session is saved after currentUser and account are cleared and before any auto login
	// starts.
	SessionManager2.INSTANCE.saveSession(context);

	// Auto login runs only when the resulting session has an empty name.
	if(SessionManager2.INSTANCE.isNameEmpty()) {
		api.autoLogin(context, new DispatchFunction(5));
	}

	fragment.showMessage("");

	fragment.refreshAccountState();
	}

	static void navigateBind(AccountFragment fragment, View v) {
	// All three navigations open the same destination and differ only in the operation argument.
	Bundle bundle = a_2.d(new h_2("operation", "bind"));
	e_2.f(fragment).m(R.id.account_input_fragment, bundle, null);
	}

	static void navigateRemove(AccountFragment fragment, View v) {
	Bundle bundle = a_2.d(new h_2("operation", "remove"));
	e_2.f(fragment).m(R.id.account_input_fragment, bundle, null);
	}

	static void navigateLogin(AccountFragment fragment, View v) {
	Bundle bundle = a_2.d(new h_2("operation", "login"));
	e_2.f(fragment).m(R.id.account_input_fragment, bundle, null);
	}
}
