package app.login;

import android.widget.TextView;

import com.google.android.gms.internal.ads.Gi;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment;
import com.ixrenia.common.ui.settings.EmailCodeFragment;

import emailui.EmailCodeBinding;

import base.Unit;

import app.album.ProxyFunction;

import app.models.ApiResultError;

import http.ContentTypeValue;
import http.HeaderEntry;
import http.HeaderParam;

import functions.Callback;
import functions.EmailCallback;

import conversion.Converters;
import conversion.TypeConverter;

import java.util.List;

/**
 * Shared callback. The kind selects the owner type and the meaning of the three arguments.
 */
public final class ForgetPasswordResultCallback implements EmailCallback {
    public final int kind;
    public final Object owner;

    public ForgetPasswordResultCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                ApiResultError apiResultError = (ApiResultError) obj;
                Integer status = (Integer) obj2;
                String code = (String) obj3;
                RepositoryForgetPasswordFragment repositoryForgetPasswordFragment = (RepositoryForgetPasswordFragment) this.owner;
                // The reply can arrive after the fragment is detached. It is then ignored so its
                // views are never touched.
                if (repositoryForgetPasswordFragment.isAdded()) {
                    if (apiResultError != null) {
                        repositoryForgetPasswordFragment.showError(apiResultError.message);
                    } else {
                        // Marks the code as sent. A non-empty code from the server is prefilled
                        // into the code field.
                        repositoryForgetPasswordFragment.submitted = true;
                        if (code != null && code.length() > 0) {
                            Gi binding = repositoryForgetPasswordFragment.binding;
                            TextView editText = ((TextInputLayout) binding.Q).getEditText();
                            if (editText != null) {
                                editText.setText(code);
                            }
                        }
                    }
                    // Loading is cleared on both the error path and the success path, so the
                    // screen never stays busy.
                    repositoryForgetPasswordFragment.loading = false;
                    repositoryForgetPasswordFragment.updateUi();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ApiResultError apiResultError = (ApiResultError) obj;
                Integer status = (Integer) obj2;
                String code = (String) obj3;
                EmailCodeFragment emailCodeFragment = (EmailCodeFragment) this.owner;
                if (emailCodeFragment.isAdded()) {
                    if (apiResultError != null) {
                        emailCodeFragment.showError(apiResultError.message);
                    } else {
                        // The same flow as kind 0, for the email code screen, using its own flag
                        // and button refresh.
                        emailCodeFragment.codeSent = true;
                        if (code != null && code.length() > 0) {
                            EmailCodeBinding binding = emailCodeFragment.binding;
                            TextView editText = ((TextInputLayout) binding.codeLayout).getEditText();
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
            default: {
                String ignored = (String) obj;
                List list = (List) obj2;
                HeaderEntry target = (HeaderEntry) obj3;
                ContentTypeValue acceptedContentType = (ContentTypeValue) this.owner;
                // Adds each parameter to the header entry in list order, then converts the result
                // with the accepted content type.
                for (HeaderParam param : (List<HeaderParam>) list) {
                    target = target.withParam(param);
                }
                TypeConverter converter = Converters.contentTypeOf;
                return (HeaderEntry) (new Callback[]{new ProxyFunction(converter, 7, acceptedContentType)})[0].invoke(target);
            }
        }
    }
}
