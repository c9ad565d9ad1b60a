package biometric;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.DecryptingAuthCallback;
import app.encoding.Base64Codec;
import app.sync2.AppSettings;
import tracking.ActivityTracker;
import ui.fingerprint.DialogOptions;
import ui.fingerprint.FingerprintController;
import ui.fingerprint.FingerprintDialogHolder;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.List;

// Moved from app/ads/util/AdsMiscUtils.java (createAttestationProvider), which stays out of the build.
public final class FingerprintPrompt {
    private FingerprintPrompt() {
    }

    /**
     * serverUrl must split on '.' into exactly two parts. The first goes to the callback, and the
     * second is Base64-decoded for the controller. Otherwise the callback receives a failure with
     * a localized message, "" when no activity is tracked, and null is returned.
     */
    public static FingerprintDialogHolder show(AppCompatActivity activityHost, boolean z, Function0 parameterSpecSupplier, Function1 callback) {
        String serverUrl = AppSettings.DEFAULT.serverUrl;
        List split;
        if (serverUrl != null) {
            split = Arrays.asList(serverUrl.split("\\.", -1));
        } else {
            split = null;
        }
        if (split != null && split.size() == 2) {
            String str2 = (String) split.get(0);
            String str3 = (String) split.get(1);
            DecryptingAuthCallback decryptingAuthCallback = new DecryptingAuthCallback(str2, callback, parameterSpecSupplier, z, activityHost);
            byte[] decode = Base64Codec.decode(str3);
            int resolve = ContextCompat.getColor(activityHost, 2131099686);
            FingerprintDialogHolder fingerprintDialogHolder = new FingerprintDialogHolder();
            fingerprintDialogHolder.controller = FingerprintController.getInstance(decode, false);
            // The dialog is shown only when the controller reports it is available. The holder is
            // returned either way.
            if (fingerprintDialogHolder.controller.checkAvailability(activityHost, decryptingAuthCallback)) {
                DialogOptions dialogOptions = new DialogOptions();
                dialogOptions.titleRes = 0;
                dialogOptions.descriptionRes = 0;
                dialogOptions.color = resolve;
                dialogOptions.cancelable = false;
                fingerprintDialogHolder.controller.authenticate(activityHost, dialogOptions, decryptingAuthCallback);
            }
            return fingerprintDialogHolder;
        }
        Activity activity = ActivityTracker.instance.currentActivity;
        String str = activity != null ? activity.getString(2132017367) : "";
        callback.invoke(ResultKt.createFailure(new Throwable(str)));
        return null;
    }
}
