/*
 * Keeps the create button of a password-creation screen in step with its two text fields. On every
 * keystroke it reads the password and confirmation fields from the fragment's binding. It enables
 * the button only when the fragment's shouldEnableSkip check passes, the password is not blank and
 * both strings match exactly. Kind 0 and every other kind run the same check, so either edit
 * re-evaluates the pair. Nothing is done before or after a change; all work happens in
 * onTextChanged.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.ui.login.RepositoryCreateWithPasswordFragment;

import com.ixrenia.common.databinding.CreatePasswordBinding;

import kotlin.text.StringsKt;

public final class CreatePasswordTextWatcher implements TextWatcher {
    /**
     * Chooses the branch of onTextChanged; 0 and any other value currently produce the same
     * result.
     */
    public final int kind;
    public final RepositoryCreateWithPasswordFragment fragment;

    public CreatePasswordTextWatcher(RepositoryCreateWithPasswordFragment repositoryCreateWithPasswordFragment, int i) {
        this.kind = i;
        this.fragment = repositoryCreateWithPasswordFragment;
    }

    private final void afterPasswordChanged(Editable editable) {}

    private final void afterConfirmationChanged(Editable editable) {}

    private final void beforePasswordChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void beforeConfirmationChanged(int i, int i2, int i3, CharSequence charSequence) {}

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
        // Both fields are read from the binding rather than from charSequence, so a change in
        // either field compares the full current pair.
        switch (this.kind) {
            case 0: {
                RepositoryCreateWithPasswordFragment repositoryCreateWithPasswordFragment = this.fragment;
                String confirmation = "";
                CreatePasswordBinding binding = repositoryCreateWithPasswordFragment.binding;
                EditText editText = ((TextInputLayout) binding.passwordLayout).getEditText();
                Editable text;
                String password;
                // A missing EditText or missing text becomes an empty string, which fails the
                // isBlank test and keeps the button disabled.
                if (editText == null || (text = editText.getText()) == null || (password = text.toString()) == null) {
                    password = "";
                }
                CreatePasswordBinding binding2 = repositoryCreateWithPasswordFragment.binding;
                EditText confirmEditText = ((TextInputLayout) binding2.confirmLayout).getEditText();
                if (confirmEditText != null) {
                    Editable confirmText = confirmEditText.getText();
                    if (confirmText != null) {
                        String value = confirmText.toString();
                        if (value != null) {
                            confirmation = value;
                        }
                    }
                }
                // Example: password "abc", confirmation "abc" and shouldEnableSkip true enable the
                // button. "abc" against "abC", or "   " in both fields, disable it. equals is
                // case-sensitive and does not trim.
                CreatePasswordBinding binding3 = repositoryCreateWithPasswordFragment.binding;
                ((MaterialButton) binding3.createButton).setEnabled(repositoryCreateWithPasswordFragment.shouldEnableSkip() && !StringsKt.isBlank(password) && password.equals(confirmation));
                return;
            }
            // Repeats case 0 exactly, so whichever kind is passed, the button state follows the
            // same rule.
            default: {
                RepositoryCreateWithPasswordFragment repositoryCreateWithPasswordFragment = this.fragment;
                String confirmation = "";
                CreatePasswordBinding binding = repositoryCreateWithPasswordFragment.binding;
                EditText editText = ((TextInputLayout) binding.passwordLayout).getEditText();
                Editable text;
                String password;
                if (editText == null || (text = editText.getText()) == null || (password = text.toString()) == null) {
                    password = "";
                }
                CreatePasswordBinding binding2 = repositoryCreateWithPasswordFragment.binding;
                EditText confirmEditText = ((TextInputLayout) binding2.confirmLayout).getEditText();
                if (confirmEditText != null) {
                    Editable confirmText = confirmEditText.getText();
                    if (confirmText != null) {
                        String value = confirmText.toString();
                        if (value != null) {
                            confirmation = value;
                        }
                    }
                }
                CreatePasswordBinding binding3 = repositoryCreateWithPasswordFragment.binding;
                ((MaterialButton) binding3.createButton).setEnabled(repositoryCreateWithPasswordFragment.shouldEnableSkip() && !StringsKt.isBlank(password) && password.equals(confirmation));
                return;
            }
        }
    }
}
