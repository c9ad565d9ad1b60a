/*
 * Serves two unrelated roles depending on the constructor, and both fields change type with it.
 * Built from a string, it is a text template: put or putParameter stores values under escaped
 * {name} patterns, and render or format substitutes them in insertion order. Built from a callback
 * and an activity, it is a fingerprint callback: given an unlocked cipher, it creates a random
 * key, encrypts it as JSON, saves the ciphertext and IV to settings, then passes the database to
 * the callback. Calling a template method on the callback form, or the reverse, throws
 * ClassCastException.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.encoding.Base64Codec;
import app.album.DismissClickListener;
import app.models.FingerprintDatabase;
import app.settings2.RepositoryTaskCallback;
import app.sync2.AppSettings;
import app.sync2.JsonConfig;
import tracking.ActivityTracker;

import text.TemplateText;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import ui.fingerprint.FingerprintCallback;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public final class EncryptingAuthCallback implements FingerprintCallback {
    /**
     * Shared TemplateText that RewardCallback uses to build its ad error messages.
     */
    public static final TemplateText FACTORY;
    /**
     * Holds the template string in the template form and the result callback in the fingerprint
     * form.
     */
    public final Object source;
    /**
     * Holds a LinkedHashMap from pattern to value in the template form, whose insertion order
     * drives render; holds the activity in the fingerprint form.
     */
    public final Object params;

    static {
        TemplateText itemFactory;
        FACTORY = itemFactory = new TemplateText(9);
    }

    public EncryptingAuthCallback(String template) {
        this.source = template;
        this.params = new LinkedHashMap<>();
    }

    public EncryptingAuthCallback(RepositoryTaskCallback repositoryTaskCallback, AppCompatActivity activity) {
        this.source = repositoryTaskCallback;
        this.params = activity;
    }

    /** Replaces every {name} placeholder in the template with its parameter value. */
    public final String render() {
        // Each key is a regex such as \{name\}, so the braces match literally, and
        // quoteReplacement stops $ or \ in values from being read as group references. For
        // example, the template "Hi {user}" with user=Ann gives "Hi Ann". Replacements run in
        // insertion order, so a value that contains a later placeholder is replaced as well.
        String result = (String) this.source;
        Iterator iterator = ((LinkedHashMap) this.params).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            // A null parameter value throws NullPointerException here.
            String replacement = Matcher.quoteReplacement(entry.getValue().toString());
            Pattern pattern = Pattern.compile(key);
            result = pattern.matcher(result).replaceAll(replacement);
        }
        return result;
    }

    @Override
    public final boolean isHardwareAvailable() {
        return true;
    }

    @Override
    public void onAuthenticationSucceeded() {
        Object failure = ResultKt.createFailure(new Throwable());
        ((Function1) this.source).invoke(failure);
    }

    /**
     * In the fingerprint form, cancel and error events are ignored, and the callback is not called
     * for them.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onCryptoSuccess(Cipher cipher) {
        Function1 callback = (Function1) this.source;
        // Forty characters drawn from 62 letters and digits give about 40 × 5.95 ≈ 238 bits of
        // randomness.
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder keyBuilder = new StringBuilder(40);
        for (int i = 1; i <= 40; i++) {
            keyBuilder.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        String key = keyBuilder.toString();
        FingerprintDatabase database = new FingerprintDatabase();
        database.fingerprintKey = key;
        String json = JsonConfig.json.encodeToString(FingerprintDatabase.Companion.serializer(), database);
        String encodedData;
        String encodedIv;
        try {
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            // The cipher must already be in encrypt mode. The IV read afterwards is the one it
            // used, and decryption needs that IV again.
            byte[] encrypted = cipher.doFinal(bytes);
            encodedData = Base64Codec.encode(encrypted);
            byte[] iv = cipher.getIV();
            encodedIv = Base64Codec.encode(iv);
        } catch (Exception exception) {
            exception.printStackTrace();
            String localizedMessage = exception.getLocalizedMessage();
            Object[] args = {localizedMessage == null ? "" : localizedMessage};
            Activity currentActivity = ActivityTracker.instance.currentActivity;
            String message = currentActivity != null
                    ? currentActivity.getString(2132017366, args)
                    : "";
            Object failure = ResultKt.createFailure(new Throwable(message));
            callback.invoke(failure);
            return;
        }
        // Ciphertext and IV are joined with a dot into one setting and saved before the callback
        // receives the database.
        AppSettings.DEFAULT.serverUrl = encodedData + '.' + encodedIv;
        AppSettings.DEFAULT.saveSettings((Activity) this.params);
        callback.invoke(database);
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onNoEnrollment() {
        Activity activity = (Activity) this.params;
        // Offers one button that opens enrollment settings through ClickActionListener kind 0 and
        // one cancel button. Because setCancelable(false) is set, back and outside touches do not
        // close the dialog.
        new AlertDialog.Builder(activity).setMessage(activity.getString(2132017362)).setCancelable(false)
                .setNegativeButton(activity.getString(2132017361), new ClickActionListener(0, activity))
                .setPositiveButton(activity.getString(android.R.string.cancel), new DismissClickListener(1)).create().show();
    }

    @Override
    public void onNoHardware() {
        Context context = (Activity) this.params;
        Toast.makeText(context, context.getString(2132017368), 0).show();
    }

    @Override
    public void onReset() {
        // A reset reports a failure with an empty message.
        Object failure = ResultKt.createFailure(new Throwable(""));
        ((Function1) this.source).invoke(failure);
    }

    /** putParameter under the name that chained calls use. */
    public final EncryptingAuthCallback put(Object value, String name) {
        putParameter(value, name);
        return this;
    }

    /** render under the name that chained calls use. */
    public final String format() {
        return render();
    }

    public final void putParameter(Object value, String name) {
        ((LinkedHashMap) this.params).put("\\{" + name + "\\}", value);
    }
}
