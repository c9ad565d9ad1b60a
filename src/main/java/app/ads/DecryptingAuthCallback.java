/*
 * Fingerprint callback that, once the biometric prompt hands back an unlocked cipher, decrypts a
 * stored Base64 ciphertext and parses the UTF-8 plaintext as JSON into a FingerprintDatabase. The
 * callback receives either that database or a Kotlin Result failure wrapping a Throwable.
 * Cancelling runs the retry action instead. Missing hardware only shows a toast and leaves the
 * callback untouched.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.encoding.Base64Codec;
import app.models.FingerprintDatabase;
import app.sync2.JsonConfig;
import tracking.ActivityTracker;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.fingerprint.FingerprintCallback;

import java.nio.charset.Charset;

import javax.crypto.Cipher;

public final class DecryptingAuthCallback implements FingerprintCallback {
    public final String cipherText;
    public final Function1 callback;
    public final Function0 onRetry;
    /**
     * Returned unchanged by isHardwareAvailable, so the creator decides whether fingerprint use is
     * offered.
     */
    public final boolean enabled;
    public final Activity activity;

    public DecryptingAuthCallback(String cipherText, Function1 callback, Function0 onRetry, boolean enabled, AppCompatActivity activity) {
        this.cipherText = cipherText;
        this.callback = callback;
        this.onRetry = onRetry;
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final boolean isHardwareAvailable() {
        return this.enabled;
    }

    @Override
    public void onAuthenticationSucceeded() {
        // Success without a cipher reports a failure with no message, because only onCryptoSuccess
        // delivers the database.
        Object failure = ResultKt.createFailure(new Throwable());
        this.callback.invoke(failure);
    }

    @Override
    public void onCancel() {
        this.onRetry.invoke();
    }

    @Override
    public void onCryptoSuccess(Cipher cipher) {
        Object result;
        try {
            // doFinal needs the cipher initialised for decryption with the key and IV used when
            // the text was encrypted; otherwise it throws and the catch reports it.
            byte[] bytes = cipher.doFinal(Base64Codec.decode(this.cipherText));
            Charset charset = Charset.forName("UTF-8");
            String json = new String(bytes, charset);
            result = (FingerprintDatabase) JsonConfig.json.decodeFromString(FingerprintDatabase.Companion.serializer(), json);
        } catch (Exception exception) {
            exception.printStackTrace();
            String localizedMessage = exception.getLocalizedMessage();
            Object[] args = {localizedMessage == null ? "" : localizedMessage};
            Activity currentActivity = ActivityTracker.instance.currentActivity;
            // The message is a string resource from the currently tracked activity, filled with
            // the exception text; with no tracked activity it is empty.
            String message = currentActivity != null
                    ? currentActivity.getString(2132017366, args)
                    : "";
            result = ResultKt.createFailure(new Throwable(message));
        }
        this.callback.invoke(result);
    }

    @Override
    public void onError(String message) {
        Object failure = ResultKt.createFailure(new Throwable(message));
        this.callback.invoke(failure);
    }

    @Override
    public void onNoEnrollment() {
        // Routed through onError, so the callback gets a failure carrying that resource string.
        this.onError(this.activity.getString(2132017362));
    }

    @Override
    public void onNoHardware() {
        Context context = this.activity;
        Toast.makeText(context, context.getString(2132017368), 0).show();
    }

    @Override
    public void onReset() {
    }
}
