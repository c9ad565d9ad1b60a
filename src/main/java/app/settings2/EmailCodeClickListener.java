/*
 * Handles the two buttons of EmailCodeFragment: kind 0 asks the server to send a code, and any
 * other kind submits the typed code. Both read the trimmed email from the binding and branch on
 * the fragment's operation string, which is "remove", "bind" or "login". An unset operation
 * throws, and any other value does nothing. Submitting requires both fields to be non-empty, marks
 * the fragment as sending, and posts a JSON body built around SessionManager2.pendingUser to the
 * matching email endpoint, with an EmailCodeCallback that reports back. Checked exceptions from
 * the JSON calls escape through sneakyThrow.
 */
package app.settings2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.ixrenia.common.databinding.EmailCodeBinding;
import app.models.UserProfile;
import app.sync2.AccountApi;
import app.sync2.ApiClient;
import app.sync2.ApiResponseHandler;
import app.sync2.AppConfig;
import app.sync2.SessionManager2;
import app.config.AppUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.ui.settings.EmailCodeFragment;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class EmailCodeClickListener implements View.OnClickListener {

    /**
     * fragment supplies the binding, operation and sending flag that are read and changed here.
     */
    public final EmailCodeFragment fragment;

    /**
     * kind chooses between request-code (0) and submit-code (any other value).
     */
    public final int kind;

    public EmailCodeClickListener(EmailCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The try covers the whole handler so that JSONException from JSONObject.put, a checked
        // exception, can leave onClick, whose signature declares none.
        try {
            String code;

            String emailTrimmed;
            switch (this.kind) {
                case 0: {
                    EmailCodeFragment codeThis = this.fragment;

                    Intrinsics.checkNotNullParameter(codeThis, "this$0");
                    EmailCodeBinding codeLayout = codeThis.binding;
                    // binding must be non-null when a click arrives; checkNotNull throws
                    // otherwise.
                    Intrinsics.checkNotNull(codeLayout);
                    EditText editText = ((TextInputLayout) codeLayout.emailInput).getEditText();

                    String text = String.valueOf(editText != null ? editText.getText() : null);
                    emailTrimmed = kotlin.text.StringsKt.trim((CharSequence) text).toString();
                    String operation = codeThis.operation;
                    if (operation == null) {
                        // An unset operation throws an uninitialized-property error here, the same
                        // failure a Kotlin lateinit read gives.
                        Intrinsics.throwUninitializedPropertyAccessException("operation");
                    } else {
                        // The switch is on hashCode, with an equals check inside each case, so a
                        // string that only shares a hash with a label does nothing. For example,
                        // "remove" hashes to -934610812, enters the first case, and then passes
                        // equals.
                        int hash = operation.hashCode();
                        switch (hash) {
                            case -934610812: {
                                if (operation.equals("remove")) {
                                    String operation2 = codeThis.operation;
                                    if (operation2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("operation");
                                        return;
                                    }
                                    // All three operations call requestCode the same way, passing
                                    // the operation name with the trimmed email. Here the email is
                                    // not checked for emptiness, so an empty one is passed on.
                                    codeThis.requestCode(operation2, emailTrimmed);
                                }
                                break;
                            }
                            case 3023933: {
                                if (operation.equals("bind")) {
                                    String operation3 = codeThis.operation;
                                    if (operation3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("operation");
                                        return;
                                    }
                                    codeThis.requestCode(operation3, emailTrimmed);
                                }
                                break;
                            }
                            case 103149417: {
                                if (operation.equals("login")) {
                                    String operation4 = codeThis.operation;
                                    if (operation4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("operation");
                                        return;
                                    }
                                    codeThis.requestCode(operation4, emailTrimmed);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                default: {
                    EmailCodeFragment codeThis = this.fragment;

                    Intrinsics.checkNotNullParameter(codeThis, "this$0");
                    // The keyboard is hidden first, before any check that may end the handler
                    // early.
                    AppUtils.hideKeyboard(codeThis.requireActivity());
                    EmailCodeBinding codeLayout = codeThis.binding;
                    Intrinsics.checkNotNull(codeLayout);
                    EditText layout = ((TextInputLayout) codeLayout.emailInput).getEditText();

                    String text = String.valueOf(layout != null ? layout.getText() : null);
                    emailTrimmed = kotlin.text.StringsKt.trim((CharSequence) text).toString();
                    codeLayout = codeThis.binding;
                    Intrinsics.checkNotNull(codeLayout);
                    layout = ((TextInputLayout) codeLayout.codeInput).getEditText();

                    text = String.valueOf(layout != null ? layout.getText() : null);
                    // The code is trimmed like the email, so a code typed with spaces around it is
                    // sent without them.
                    code = kotlin.text.StringsKt.trim((CharSequence) text).toString();
                    // Both fields must be non-empty. An empty email or code ends the click
                    // silently, with no error shown.
                    boolean emailDiff = !Intrinsics.areEqual(emailTrimmed, "");
                    if (emailDiff) {
                        boolean codeDiff = !Intrinsics.areEqual(code, "");
                        if (codeDiff) {
                            String operation5 = codeThis.operation;
                            if (operation5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("operation");
                                return;
                            } else {
                                int hash = operation5.hashCode();
                                // pCtx stays null until a branch matches, and it is used only
                                // inside the branch that sets it.
                                Context pCtx = null;
                                // AccountApi.instance is passed into each ApiResponseHandler built
                                // below.
                                AccountApi instance = AccountApi.instance;
                                switch (hash) {
                                    case -934610812: {
                                        if (operation5.equals("remove")) {
                                            // sending is set, the error cleared and the buttons
                                            // refreshed before the request, so the screen shows
                                            // the request in flight. EmailCodeCallback clears
                                            // sending when the reply arrives.
                                            codeThis.sending = true;
                                            codeThis.showError("");
                                            codeThis.updateButtons();
                                            pCtx = codeThis.requireContext();

                                            Intrinsics.checkNotNullParameter(code, "code");
                                            JSONObject json2 = new JSONObject();
                                            SessionManager2 session = SessionManager2.INSTANCE;
                                            // SessionManager2.pendingUser must be set here. A null
                                            // pending user throws when accountId is read.
                                            UserProfile pending = session.pendingUser;
                                            // Remove sends only the account id and the code. The
                                            // email field is read and checked for emptiness but is
                                            // not part of this body.
                                            json2.put("accountID", pending.accountId);
                                            json2.put("code", code);

                                            ApiClient client = ApiClient.instance;
                                            // EmailCodeCallback kind 0 handles this reply. The
                                            // trailing integer differs per endpoint: 6 here, 4 for
                                            // bind and 5 for login.
                                            ApiResponseHandler responseHandler = new ApiResponseHandler(client, new EmailCodeCallback(codeThis, 0), instance, pCtx, 6);
                                            client.post("email/remove", json2, false, responseHandler);
                                        }
                                        break;
                                    }
                                    case 3023933: {
                                        if (operation5.equals("bind")) {
                                            codeThis.sending = true;
                                            codeThis.showError("");
                                            codeThis.updateButtons();
                                            pCtx = codeThis.requireContext();

                                            // These checks are on values produced by
                                            // trim().toString(), which are non-null, so they do
                                            // not fail.
                                            Intrinsics.checkNotNullParameter(emailTrimmed, "email");
                                            Intrinsics.checkNotNullParameter(code, "code");
                                            JSONObject json2 = new JSONObject();
                                            SessionManager2 session = SessionManager2.INSTANCE;
                                            UserProfile pending = session.pendingUser;
                                            // Like remove, bind reads pendingUser.accountId, so it
                                            // also needs a pending user to be set.
                                            json2.put("accountID", pending.accountId);
                                            // Bind's body adds the trimmed email to the account id
                                            // and code.
                                            json2.put("email", emailTrimmed);
                                            json2.put("code", code);

                                            ApiClient client = ApiClient.instance;
                                            // EmailCodeCallback kind 1 handles the bind reply.
                                            ApiResponseHandler responseHandler = new ApiResponseHandler(client, new EmailCodeCallback(codeThis, 1), instance, pCtx, 4);
                                            client.post("email/bind", json2, false, responseHandler);
                                        }
                                        break;
                                    }
                                    case 103149417: {
                                        if (operation5.equals("login")) {
                                            codeThis.sending = true;
                                            codeThis.showError("");
                                            codeThis.updateButtons();
                                            pCtx = codeThis.requireContext();

                                            Intrinsics.checkNotNullParameter(emailTrimmed, "email");
                                            Intrinsics.checkNotNullParameter(code, "code");
                                            JSONObject json2 = new JSONObject();
                                            SessionManager2 session = SessionManager2.INSTANCE;
                                            UserProfile pending = session.pendingUser;
                                            json2.put("accountID", pending.accountId);
                                            json2.put("email", emailTrimmed);
                                            json2.put("code", code);

                                            // The install channel is added to the login body; a
                                            // null result falls back to "android".
                                            String channel = AppConfig.getInstallChannel(pCtx);
                                            if (channel == null) channel = "android";

                                            json2.put("channel", channel);
                                            // Only login also sends Build.MANUFACTURER and
                                            // Build.MODEL, as deviceName and deviceModel.
                                            json2.put("deviceName", Build.MANUFACTURER);
                                            json2.put("deviceModel", Build.MODEL);

                                            ApiClient client = ApiClient.instance;
                                            // EmailCodeCallback kind 2 handles the login reply.
                                            ApiResponseHandler responseHandler = new ApiResponseHandler(client, new EmailCodeCallback(codeThis, 2), instance, pCtx, 5);
                                            client.post("email/login", json2, false, responseHandler);
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow does not return; it rethrows the caught Throwable unchanged, not
            // wrapped, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast does nothing at run time, so any Throwable, checked or
        // not, is thrown as it is.
        throw (T) thrown;
    }
}
