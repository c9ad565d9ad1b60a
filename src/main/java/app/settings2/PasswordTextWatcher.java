/*
 * Keeps a settings screen's confirm button enabled only while the password field holds non-blank
 * text equal to the confirmation field. On every change the watcher reads both fields again from
 * the fragment's binding rather than using the changed text, so the same logic works whichever
 * field it is attached to. Both kind values currently take the same path in onTextChanged, and
 * afterTextChanged and beforeTextChanged only read the kind.
 */
package app.settings2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.ui.settings.RepositorySettingsPasswordFragment;
import com.ixrenia.common.databinding.FragmentRepositorySettingsPasswordBinding;
import kotlin.text.StringsKt;

public final class PasswordTextWatcher implements TextWatcher {
    /**
     * Selects the branch in onTextChanged: 0 takes the first case, and any other value takes the
     * default case.
     */
    public final int kind;
    /**
     * Owner of the binding, which must be non-null whenever text changes, that is, while the
     * fragment's view exists.
     */
    public final RepositorySettingsPasswordFragment fragment;

    public PasswordTextWatcher(RepositorySettingsPasswordFragment repositorySettingsPasswordFragment, int i) {
        this.kind = i;
        this.fragment = repositorySettingsPasswordFragment;
    }

    private final void afterEditNotify(Editable s) {
    }

    private final void afterEditValidate(Editable s) {
    }

    private final void beforeEditNotify(int start, int count, int after, CharSequence s) {
    }

    private final void onEditNotify(int start, int count, int after, CharSequence s) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        RepositorySettingsPasswordFragment repositorySettingsPasswordFragment = this.fragment;
        switch (i4) {
            case 0: {
                // checkNotNull throws NullPointerException if the fragment's binding has already
                // been cleared, so an edit after the view is torn down fails at once.
                FragmentRepositorySettingsPasswordBinding passwordBinding = repositorySettingsPasswordFragment.binding;
                Intrinsics.checkNotNull(passwordBinding);
                EditText editText2 = ((TextInputLayout) passwordBinding.passwordLayout).getEditText();
                // A layout without an EditText gives String.valueOf a null reference, which
                // produces the text "null", not an empty string.
                String valueOf = String.valueOf(editText2 != null ? editText2.getText() : null);
                FragmentRepositorySettingsPasswordBinding passwordBinding2 = repositorySettingsPasswordFragment.binding;
                Intrinsics.checkNotNull(passwordBinding2);
                EditText editText3 = ((TextInputLayout) passwordBinding2.passwordConfirmLayout).getEditText();
                String valueOf2 = String.valueOf(editText3 != null ? editText3.getText() : null);
                // Both conditions must hold. "abc" and "abc" turn the button on, "abc" and "abd"
                // leave it off, and "  " and "  " leave it off because isBlank treats
                // whitespace-only text as blank.
                FragmentRepositorySettingsPasswordBinding passwordBinding3 = repositorySettingsPasswordFragment.binding;
                Intrinsics.checkNotNull(passwordBinding3);
                ((MaterialButton) passwordBinding3.confirmButton).setEnabled(!StringsKt.isBlank(valueOf) && valueOf.equals(valueOf2));
                return;
            }
            // The default case repeats the same comparison, so the button ends up in the same
            // state for either kind.
            default: {
                FragmentRepositorySettingsPasswordBinding passwordBinding4 = repositorySettingsPasswordFragment.binding;
                Intrinsics.checkNotNull(passwordBinding4);
                EditText editText4 = ((TextInputLayout) passwordBinding4.passwordLayout).getEditText();
                String valueOf3 = String.valueOf(editText4 != null ? editText4.getText() : null);
                FragmentRepositorySettingsPasswordBinding passwordBinding5 = repositorySettingsPasswordFragment.binding;
                Intrinsics.checkNotNull(passwordBinding5);
                EditText editText5 = ((TextInputLayout) passwordBinding5.passwordConfirmLayout).getEditText();
                String valueOf4 = String.valueOf(editText5 != null ? editText5.getText() : null);
                FragmentRepositorySettingsPasswordBinding passwordBinding6 = repositorySettingsPasswordFragment.binding;
                Intrinsics.checkNotNull(passwordBinding6);
                ((MaterialButton) passwordBinding6.confirmButton).setEnabled(!StringsKt.isBlank(valueOf3) && valueOf3.equals(valueOf4));
                return;
            }
        }
    }
}
