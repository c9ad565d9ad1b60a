/*
 * Reacts to typing in two password screens, chosen by kind, with the shared Fragment holder cast
 * to match. Kind 0, for the open-with-password fragment, clears the error on each change. When
 * computeSyncDelay returns 0, it also resets lastSyncTime to null and saves the settings. Any
 * other kind asks the password reset settings fragment to update its error visibility.
 */
package app.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.ixrenia.common.ui.login.RepositoryOpenWithPasswordFragment;
import com.ixrenia.common.ui.settings.RepositorySettingsPasswordResetFragment;

import app.sync2.AppSettings;

import androidx.fragment.app.Fragment;

public final class OpenPasswordTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Must be a RepositoryOpenWithPasswordFragment for kind 0 and a
     * RepositorySettingsPasswordResetFragment otherwise, or the cast throws.
     */
    public final Fragment holder;

    public OpenPasswordTextWatcher(int i, Fragment fragment) {
        this.kind = i;
        this.holder = fragment;
    }

    private final void afterOpenPasswordChanged(Editable editable) {}

    private final void afterResetPasswordChanged(Editable editable) {}

    private final void beforeOpenPasswordChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void beforeResetPasswordChanged(int i, int i2, int i3, CharSequence charSequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                RepositoryOpenWithPasswordFragment repositoryOpenWithPasswordFragment = (RepositoryOpenWithPasswordFragment) this.holder;
                if (repositoryOpenWithPasswordFragment.isAdded()) {
                    AppSettings appSettings = AppSettings.DEFAULT;
                    Context requireContext = repositoryOpenWithPasswordFragment.requireContext();
                    // Only a zero delay clears the stored time; with a non-zero delay the time is
                    // kept, so typing does not reset a running wait. lastSyncTime is the same
                    // field that a failed password click sets.
                    if (appSettings.computeSyncDelay() == 0L) {
                        appSettings.lastSyncTime = null;
                        appSettings.saveSettings(requireContext);
                    }
                    repositoryOpenWithPasswordFragment.showError("");
                    return;
                }
                return;
            default:
                ((RepositorySettingsPasswordResetFragment) this.holder).updateErrorVisibility();
                return;
        }
    }
}
