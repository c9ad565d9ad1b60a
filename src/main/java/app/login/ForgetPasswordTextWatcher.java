/*
 * Refreshes the forgotten-password screen whenever one of its fields changes, by calling the
 * fragment's updateUi from onTextChanged. Both kind values do the same. The call is skipped once
 * the fragment is no longer added, so a detached view is not touched.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment;

public final class ForgetPasswordTextWatcher implements TextWatcher {
    public final int kind;
    public final RepositoryForgetPasswordFragment fragment;

    public ForgetPasswordTextWatcher(RepositoryForgetPasswordFragment repositoryForgetPasswordFragment, int i) {
        this.kind = i;
        this.fragment = repositoryForgetPasswordFragment;
    }

    private final void afterInputChanged(Editable editable) {}

    private final void afterCodeChanged(Editable editable) {}

    private final void beforeInputChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void beforeCodeChanged(int i, int i2, int i3, CharSequence charSequence) {}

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
        // The changed text and positions are not passed on; only the refresh is triggered.
        switch (this.kind) {
            case 0:
                RepositoryForgetPasswordFragment repositoryForgetPasswordFragment = this.fragment;
                if (repositoryForgetPasswordFragment.isAdded()) {
                    repositoryForgetPasswordFragment.updateUi();
                    return;
                }
                return;
            default:
                RepositoryForgetPasswordFragment repositoryForgetPasswordFragment2 = this.fragment;
                if (repositoryForgetPasswordFragment2.isAdded()) {
                    repositoryForgetPasswordFragment2.updateUi();
                    return;
                }
                return;
        }
    }
}
