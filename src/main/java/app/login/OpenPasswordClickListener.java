/*
 * Handles clicks on the open-with-password screen, chosen by kind. Kind 0 and any kind other than
 * 1 navigate to two different destinations. Kind 1 takes the typed password and, if it is not
 * blank, looks for matches. An empty result counts as a failed try: it is stored in AppSettings
 * with the current time before the fragment refreshes its lockout state. Any matches are shown in
 * an account list dialog.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.ui.login.RepositoryOpenWithPasswordFragment;

import com.ixrenia.common.databinding.OpenPasswordBinding;

import tracking.ActivityTracker;

import dialogs.AccountListDialog;

import app.dispatch.ThunkAction;

import androidx.navigation.fragment.NavHostFragment;

import app.sync2.AppDateTime;
import app.sync2.AppSettings;


import kotlin.text.StringsKt;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

public final class OpenPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final RepositoryOpenWithPasswordFragment fragment;

    public OpenPasswordClickListener(RepositoryOpenWithPasswordFragment repositoryOpenWithPasswordFragment, int i) {
        this.kind = i;
        this.fragment = repositoryOpenWithPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RepositoryOpenWithPasswordFragment repositoryOpenWithPasswordFragment = this.fragment;
                NavHostFragment.findNavController(repositoryOpenWithPasswordFragment).navigate(2131362337, null, null);
                return;
            case 1:
                RepositoryOpenWithPasswordFragment repositoryOpenWithPasswordFragment2 = this.fragment;
                // The error is cleared first so an old message does not stay visible during the
                // new try.
                repositoryOpenWithPasswordFragment2.showError("");
                OpenPasswordBinding binding = repositoryOpenWithPasswordFragment2.binding;
                EditText editText = ((TextInputLayout) binding.createPasswordText).getEditText();
                String password = String.valueOf(editText != null ? editText.getText() : null);
                // A blank password does nothing: no lookup, no counter change and no error.
                if (!StringsKt.isBlank(password)) {
                    ArrayList matches = com.bumptech.glide.e_2.V(repositoryOpenWithPasswordFragment2.requireContext(), password);
                    if (matches.isEmpty()) {
                        AppSettings appSettings = AppSettings.DEFAULT;
                        Context requireContext = repositoryOpenWithPasswordFragment2.requireContext();
                        // Each failed try raises retryCount and stamps lastSyncTime with the
                        // current time; both are saved straight away with the fragment's context.
                        appSettings.retryCount++;
                        DateTimeFormatter dateTimeFormatter = AppDateTime.isoFormatter;
                        appSettings.lastSyncTime = AppDateTime.now();
                        appSettings.saveSettings(requireContext);
                        Activity activity = ActivityTracker.instance.currentActivity;
                        // The message comes from the activity that ActivityTracker holds; if there
                        // is none, an empty message is shown.
                        repositoryOpenWithPasswordFragment2.showError(activity != null ? activity.getString(2132017594) : "");
                        // refreshLockoutState runs after the save, so it sees the new count and
                        // time.
                        repositoryOpenWithPasswordFragment2.refreshLockoutState();
                        return;
                    }
                    // The matches and a ThunkAction of kind 5 holding the fragment are handed to
                    // the dialog.
                    AccountListDialog.show(repositoryOpenWithPasswordFragment2.requireContext(), matches, new ThunkAction(5, repositoryOpenWithPasswordFragment2));
                    return;
                }
                return;
            default:
                RepositoryOpenWithPasswordFragment repositoryOpenWithPasswordFragment3 = this.fragment;
                NavHostFragment.findNavController(repositoryOpenWithPasswordFragment3).navigate(2131362339, null, null);
                return;
        }
    }
}
