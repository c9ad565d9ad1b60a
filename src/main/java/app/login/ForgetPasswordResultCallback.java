/*
 * Applies the outcome of an email code request to the screen that asked for it, through a Kotlin
 * three-argument callback taking an error, a status and a code. Kind 0 works on the
 * forgotten-password fragment and any other kind works on the email code fragment; both branches
 * take the same steps. The fragment is touched only while it is still added, so a reply that
 * arrives after the screen closed is dropped.
 */
package app.login;

import android.widget.TextView;

import com.ixrenia.common.databinding.ForgetPasswordBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment;
import com.ixrenia.common.ui.settings.EmailCodeFragment;

import com.ixrenia.common.databinding.EmailCodeBinding;

import kotlin.Unit;


import app.models.ApiResultError;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;


import java.util.List;

public final class ForgetPasswordResultCallback implements Function3 {
    public final int kind;
    /**
     * Cast to the fragment type that matches kind, so a kind paired with an owner of the other
     * type fails with ClassCastException.
     */
    public final Object owner;

    public ForgetPasswordResultCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                ApiResultError apiResultError = (ApiResultError) obj;
                Integer status = (Integer) obj2;
                String code = (String) obj3;
                RepositoryForgetPasswordFragment repositoryForgetPasswordFragment = (RepositoryForgetPasswordFragment) this.owner;
                if (repositoryForgetPasswordFragment.isAdded()) {
                    // An error shows its message and leaves submitted unchanged; otherwise
                    // submitted is set to true.
                    if (apiResultError != null) {
                        repositoryForgetPasswordFragment.showError(apiResultError.message);
                    } else {
                        repositoryForgetPasswordFragment.submitted = true;
                        // When the reply carries a non-empty code, it is written into the code
                        // field; a null or empty code leaves the field as the user typed it.
                        if (code != null && code.length() > 0) {
                            ForgetPasswordBinding binding = repositoryForgetPasswordFragment.binding;
                            TextView editText = ((TextInputLayout) binding.emailLayout).getEditText();
                            if (editText != null) {
                                editText.setText(code);
                            }
                        }
                    }
                    // Runs on both success and error, so the loading state set by the click
                    // listener is cleared whenever the fragment is still added.
                    repositoryForgetPasswordFragment.loading = false;
                    repositoryForgetPasswordFragment.updateUi();
                }
                return Unit.INSTANCE;
            }
            // Same steps as case 0, using codeSent, sending and updateButtons of the email code
            // fragment.
            default: {
                ApiResultError apiResultError = (ApiResultError) obj;
                Integer status = (Integer) obj2;
                String code = (String) obj3;
                EmailCodeFragment emailCodeFragment = (EmailCodeFragment) this.owner;
                if (emailCodeFragment.isAdded()) {
                    if (apiResultError != null) {
                        emailCodeFragment.showError(apiResultError.message);
                    } else {
                        emailCodeFragment.codeSent = true;
                        if (code != null && code.length() > 0) {
                            EmailCodeBinding binding = emailCodeFragment.binding;
                            TextView editText = ((TextInputLayout) binding.codeInput).getEditText();
                            if (editText != null) {
                                editText.setText(code);
                            }
                        }
                    }
                    emailCodeFragment.sending = false;
                    emailCodeFragment.updateButtons();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
