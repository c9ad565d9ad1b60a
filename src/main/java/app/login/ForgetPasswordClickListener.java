/*
 * Handles the three buttons of a forgotten-password screen, chosen by kind. Kind 0 checks the
 * typed answer with AppSettings.DEFAULT.decryptPassword. If that yields a value, it marks the
 * fragment as loading and asks AccountApi to send an email code, whose result comes back through
 * ForgetPasswordResultCallback. Kind 1 repeats that check, then posts the pending account ID and
 * the typed code to the key retrieval endpoint, handing the reply to RetrieveKeyResultHandler with
 * the decrypted client key. Any other kind navigates to another destination, and checked
 * exceptions from building the JSON are rethrown unchecked.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import com.ixrenia.common.databinding.ForgetPasswordBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment;

import app.sync2.AccountApi;
import app.sync2.ApiClient;
import app.sync2.AppConfig;
import java.util.Locale;
import app.sync2.AppSettings;
import app.sync2.SessionManager2;

import androidx.navigation.fragment.NavHostFragment;

import app.api.JsonResponseHandler;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    /**
     * 0 sends an email code, 1 retrieves keys, and any other value navigates.
     */
    public final int kind;
    public final RepositoryForgetPasswordFragment fragment;

    public ForgetPasswordClickListener(RepositoryForgetPasswordFragment repositoryForgetPasswordFragment, int i) {
        this.kind = i;
        this.fragment = repositoryForgetPasswordFragment;
    }

    // Rethrows checked exceptions (such as those of JSONObject.put) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0: {
                    RepositoryForgetPasswordFragment repositoryForgetPasswordFragment = this.fragment;
                    ForgetPasswordBinding binding = repositoryForgetPasswordFragment.binding;
                    EditText editText = ((TextInputLayout) binding.answerLayout).getEditText();
                    // Surrounding whitespace is trimmed before the answer goes to decryptPassword.
                    String input = StringsKt.trim(String.valueOf(editText != null ? editText.getText() : null)).toString();
                    // A null result means the answer did not decrypt, so an error is shown and no
                    // request is made.
                    if (AppSettings.DEFAULT.decryptPassword(input) == null) {
                        String message = repositoryForgetPasswordFragment.getString(2132017584);
                        repositoryForgetPasswordFragment.showError(message);
                    } else {
                        // loading is set before updateUi so the screen shows the pending request.
                        // ForgetPasswordResultCallback kind 0 clears it again if the fragment is
                        // still added.
                        repositoryForgetPasswordFragment.loading = true;
                        repositoryForgetPasswordFragment.updateUi();
                        repositoryForgetPasswordFragment.showError("");
                        AccountApi.sendEmailCode(repositoryForgetPasswordFragment.requireContext(), "retrieve", "", Locale.getDefault().getLanguage(), new ForgetPasswordResultCallback(0, repositoryForgetPasswordFragment));
                    }
                    return;
                }
                case 1: {
                    RepositoryForgetPasswordFragment repositoryForgetPasswordFragment = this.fragment;
                    ForgetPasswordBinding binding = repositoryForgetPasswordFragment.binding;
                    EditText editText = ((TextInputLayout) binding.answerLayout).getEditText();
                    String input = StringsKt.trim(String.valueOf(editText != null ? editText.getText() : null)).toString();
                    // Kept and passed to RetrieveKeyResultHandler, which uses it to open the local
                    // repository keys.
                    String clientKey = AppSettings.DEFAULT.decryptPassword(input);
                    if (clientKey == null) {
                        String message = repositoryForgetPasswordFragment.getString(2132017584);
                        repositoryForgetPasswordFragment.showError(message);
                    } else {
                        ForgetPasswordBinding binding2 = repositoryForgetPasswordFragment.binding;
                        EditText codeEditText = ((TextInputLayout) binding2.emailLayout).getEditText();
                        // The code is read from the field bound as emailLayout, the same field
                        // that the email-code callback fills in.
                        String code = StringsKt.trim(String.valueOf(codeEditText != null ? codeEditText.getText() : null)).toString();
                        repositoryForgetPasswordFragment.loading = true;
                        repositoryForgetPasswordFragment.showError("");
                        repositoryForgetPasswordFragment.updateUi();
                        RetrieveKeyResultHandler handler = new RetrieveKeyResultHandler(repositoryForgetPasswordFragment, 0, clientKey);
                        JSONObject jSONObject = new JSONObject();
                        // Relies on SessionManager2.INSTANCE.pendingUser being set by an earlier
                        // step; the body carries only its account ID and the code.
                        jSONObject.put("accountID", SessionManager2.INSTANCE.pendingUser.accountId);
                        jSONObject.put("code", code);
                        ApiClient apiClient = ApiClient.instance;
                        apiClient.post("repository/key/retrieve/all", jSONObject, false, new JsonResponseHandler(apiClient, handler, 1));
                    }
                    return;
                }
                default: {
                    RepositoryForgetPasswordFragment repositoryForgetPasswordFragment = this.fragment;
                    NavHostFragment.findNavController(repositoryForgetPasswordFragment).navigate(2131362349, null, null);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow is declared to return a value only so this line can use throw; it never
            // returns normally.
            throw rethrow(thrown);
        }
    }
}
