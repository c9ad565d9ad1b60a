/*
 * Builds account and coin requests for the backend and posts them through the shared ApiClient,
 * wrapping each caller's callback in a response handler chosen by a small kind number.
 * obtainCoins, spendCoins and sendEmailCode always read the account id from SessionManager2's
 * pendingUser, while autoLogin adds it only when the session reports a name. loginIfExpired
 * compares the stored last-login time with AppConfig's refresh interval to decide whether
 * autoLogin runs. applyConfig stores the config and profile of an ApiResultAccountLogin and saves
 * the session. localizeError turns four known server error codes into localized messages.
 */
package app.sync2;

import app.tracking.SyncTracker;
import app.dispatch.DispatchFunction;
import app.config.AppUtils;
import app.api.ApiResultHandler;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.content.Context;
import android.os.Build;

import app.models.ApiResultAccountLogin;
import app.models.ApiResultError;
import app.models.Config;
import app.models.UserProfile;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountApi {
    public static final AccountApi instance = new AccountApi();

    public static final ApiResultError localizeError(AccountApi accountApi, Context context, ApiResultError apiResultError) {
        String code = apiResultError.message;
        String string;
        // Matching is exact and case-sensitive on the error's message. Any message other than
        // these four codes comes back as the very same object. That includes the format-error text
        // ApiErrorTask builds.
        if (Intrinsics.areEqual(code, "CodeNotSent")) {
            // Each known code yields a new ApiResultError whose message is the localized resource
            // string instead of the code.
            string = context.getString(2132017273);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new ApiResultError(string);
        } else if (Intrinsics.areEqual(code, "CodeExpired")) {
            string = context.getString(2132017271);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new ApiResultError(string);
        } else if (Intrinsics.areEqual(code, "CodeAlreadyUsed")) {
            string = context.getString(2132017270);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new ApiResultError(string);
        } else if (Intrinsics.areEqual(code, "CodeInvalid")) {
            string = context.getString(2132017272);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return new ApiResultError(string);
        } else {
            return apiResultError;
        }
    }

    /**
     * syncTracker.pending is incremented on every call, and lastError is cleared only when pending
     * was 0. loginIfExpired starts a login only while pending is 0.
     */
    public final void autoLogin(Context context, Function1 callback) {
        // JSONObject.put declares a checked JSONException. Catching Throwable and rethrowing
        // through sneakyThrow lets it escape unchecked while the method declares nothing.
        // obtainCoins and spendCoins use the same pattern.
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            SessionManager2 sessionManager = SessionManager2.INSTANCE;
            SyncTracker syncTracker = sessionManager.syncTracker;
            int pending = syncTracker.pending;
            if (pending == 0) {
                syncTracker.lastError = null;
            }
            // Raising the counter before posting means that a later loginIfExpired call sees a
            // nonzero pending count, unless something has lowered it again in the meantime.
            pending++;
            syncTracker.pending = pending;
            JSONObject jSONObject = new JSONObject();
            // When the session reports an empty name, the login request goes out with no accountID
            // field at all.
            if (!sessionManager.isNameEmpty()) {
                jSONObject.put("accountID", sessionManager.pendingUser.accountId);
            }
            AppConfig appConfig = AppConfig.instance;
            appConfig.getClass();
            String installChannel = AppConfig.getInstallChannel(context);
            // A null channel comes from a missing meta-data bundle, a missing key or a failed
            // package lookup, and falls back to "android".
            if (installChannel == null) {
                installChannel = "android";
            }
            jSONObject.put("channel", installChannel);
            jSONObject.put("deviceName", Build.MANUFACTURER);
            jSONObject.put("deviceModel", Build.MODEL);
            ApiClient apiClient = ApiClient.instance;
            // The final argument tells ApiResponseHandler which of its cases handles this reply.
            // obtainCoins passes 2 and spendCoins passes 3.
            apiClient.post("account/login/auto", jSONObject, false,
                    new ApiResponseHandler(apiClient, callback, this, context, 1));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void loginIfExpired(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppConfig appConfig = AppConfig.instance;
        SessionManager2 sessionManager = SessionManager2.INSTANCE;
        AppDateTime lastLogin = sessionManager.account;
        appConfig.getClass();
        // Because expired starts true, both a missing last-login time and a last-login time later
        // than now lead to a login attempt.
        boolean expired = true;
        if (lastLogin != null) {
            AppDateTime now = AppDateTime.now();
            // Expired once the refresh interval after the last login has passed
            if (!now.isBefore2(lastLogin)) {
                // Release builds use 86400 seconds. A last login 23 hours ago is not expired, and
                // one 24 hours and 1 second ago is. At exactly 24 hours the sum is not before now,
                // so it is still valid. Debug builds use 60 seconds.
                expired = AppDateTime.plusSeconds(lastLogin, appConfig.tokenRefreshSeconds).isBefore2(now);
            }
        }
        if (expired && sessionManager.syncTracker.pending == 0) {
            autoLogin(context, new DispatchFunction(5));
        }
    }

    /**
     * Reports coins gained for an item, tied to an order id. coinsChange is sent as given, with no
     * sign or range check here.
     */
    public final void obtainCoins(Context context, String item, int coinsChange, String orderId, Function1 callback) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            JSONObject jSONObject = new JSONObject();
            // pendingUser is dereferenced unconditionally, so a session profile has to be present
            // before this call.
            jSONObject.put("accountID", SessionManager2.INSTANCE.pendingUser.accountId);
            jSONObject.put("item", item);
            jSONObject.put("coinsChange", coinsChange);
            jSONObject.put("orderID", orderId);
            ApiClient apiClient = ApiClient.instance;
            apiClient.post("coin/obtain", jSONObject, false,
                    new ApiResponseHandler(apiClient, callback, this, context, 2));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void sendEmailCode(Context context, String operation, String email, String appName, Function3 emailCallback)
            throws InvalidKeyException, NoSuchAlgorithmException, JSONException {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(appName, "appName");
        // A fresh random nonce and the current time make each request's signature differ even for
        // the same email.
        String nonce = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(nonce, "toString(...)");
        String timestamp = AppDateTime.now().toIsoString();
        // The three values are joined with no separator, in the order email, nonce, timestamp.
        // Reordering them or adding separators changes the resulting signature.
        String signData = email + nonce + timestamp;
        String signKey = AppConfig.instance.signKey;
        Intrinsics.checkNotNullParameter(signData, "data");
        Intrinsics.checkNotNullParameter(signKey, "key");
        // HMAC-SHA256 is keyed with the UTF-8 bytes of AppConfig's signKey. getInstance and init
        // supply the two checked exceptions this method declares.
        Mac mac = Mac.getInstance("HmacSHA256");
        Charset charset = Charsets.UTF_8;
        byte[] keyBytes = signKey.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(keyBytes, "getBytes(...)");
        mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
        byte[] dataBytes = signData.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(dataBytes, "getBytes(...)");
        byte[] digest = mac.doFinal(dataBytes);
        Intrinsics.checkNotNullExpressionValue(digest, "doFinal(...)");
        // The digest is hex-encoded before being sent as clientSign.
        String sign = AppUtils.bytesToHex(digest);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("accountID", SessionManager2.INSTANCE.pendingUser.accountId);
        jSONObject.put("operation", operation);
        jSONObject.put("email", email);
        jSONObject.put("clientName", appName);
        // The nonce and timestamp travel alongside the signature, so the receiver has every input
        // that went into it except the key.
        jSONObject.put("clientNonce", nonce);
        jSONObject.put("clientTimestamp", timestamp);
        jSONObject.put("clientSign", sign);
        ApiClient apiClient = ApiClient.instance;
        // ApiResultHandler with kind 1 adapts the three-argument callback to the error/body
        // callback that post expects.
        apiClient.post("email/code", jSONObject, false, new ApiResultHandler(apiClient, context, emailCallback, 1));
    }

    /**
     * Sends a coin deduction for an item. Unlike obtainCoins, it carries no order id.
     */
    public final void spendCoins(Context context, String item, int coinsChange, Function1 callback) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("accountID", SessionManager2.INSTANCE.pendingUser.accountId);
            jSONObject.put("item", item);
            jSONObject.put("coinsChange", coinsChange);
            ApiClient apiClient = ApiClient.instance;
            apiClient.post("coin/spend", jSONObject, false,
                    new ApiResponseHandler(apiClient, callback, this, context, 3));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The config and profile are stored first, then verifyVipInfo runs on the newly stored
     * profile, and only after that does saveSession persist the session.
     */
    public static void applyConfig(Context context, ApiResultAccountLogin json) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(json, "json");
        SessionManager2 sessionManager = SessionManager2.INSTANCE;
        sessionManager.getClass();
        Config config = json.config;
        Intrinsics.checkNotNullParameter(config, "<set-?>");
        sessionManager.state = config;
        UserProfile profile = json.profile;
        Intrinsics.checkNotNullParameter(profile, "<set-?>");
        sessionManager.pendingUser = profile;
        sessionManager.pendingUser.verifyVipInfo();
        sessionManager.saveSession(context);
    }

    /**
     * The cast to T, inferred as RuntimeException at call sites, throws a checked exception
     * without declaring it. The return type exists only so callers can write throw
     * sneakyThrow(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
