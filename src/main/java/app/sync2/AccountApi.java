package app.sync2;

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

/**
 * Account, coin and email-code requests, all posted as JSON through the shared ApiClient.
 */
public final class AccountApi {
    public static final AccountApi instance = new AccountApi();

    /**
     * Only the four listed codes are replaced with localized text. Any other message, including an
     * unknown code, returns the same object.
     */
    public static final ApiResultError localizeError(AccountApi accountApi, Context context, ApiResultError apiResultError) {
        String code = apiResultError.message;
        String string;
        if (o9.i_2.a(code, "CodeNotSent")) {
            string = context.getString(2132017273);
            o9.i_2.e(string, "getString(...)");
            return new ApiResultError(string);
        } else if (o9.i_2.a(code, "CodeExpired")) {
            string = context.getString(2132017271);
            o9.i_2.e(string, "getString(...)");
            return new ApiResultError(string);
        } else if (o9.i_2.a(code, "CodeAlreadyUsed")) {
            string = context.getString(2132017270);
            o9.i_2.e(string, "getString(...)");
            return new ApiResultError(string);
        } else if (o9.i_2.a(code, "CodeInvalid")) {
            string = context.getString(2132017272);
            o9.i_2.e(string, "getString(...)");
            return new ApiResultError(string);
        } else {
            return apiResultError;
        }
    }

    /**
     * syncTracker.c is incremented on every call, and b is cleared only when c was 0.
     * loginIfExpired starts a login only while c is 0.
     */
    public final void autoLogin(Context context, n9.l_2 callback) {
        try {
            o9.i_2.f(context, "context");
            SessionManager2 sessionManager = SessionManager2.INSTANCE;
            I6.f_2 syncTracker = sessionManager.syncTracker;
            int pending = syncTracker.c;
            if (pending == 0) {
                syncTracker.b = null;
            }
            pending++;
            syncTracker.c = pending;
            JSONObject jSONObject = new JSONObject();
            // accountID is sent only when isNameEmpty() is false. Otherwise the request carries no
            // account ID.
            if (!sessionManager.isNameEmpty()) {
                jSONObject.put("accountID", sessionManager.pendingUser.accountId);
            }
            AppConfig appConfig = AppConfig.instance;
            appConfig.getClass();
            String installChannel = AppConfig.getInstallChannel(context);
            // A missing install_channel manifest value, or unreadable package info, falls back to
            // "android".
            if (installChannel == null) {
                installChannel = "android";
            }
            jSONObject.put("channel", installChannel);
            jSONObject.put("deviceName", Build.MANUFACTURER);
            jSONObject.put("deviceModel", Build.MODEL);
            ApiClient apiClient = ApiClient.instance;
            apiClient.post("account/login/auto", jSONObject, false,
                    new AccountResponseHandler(apiClient, callback, this, context, 1));
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException are rethrown as they are, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs in again when there is no previous login or the refresh interval has passed, unless an
     * auto-login is already counted. With 86400 s, a login at 10:00 expires after 10:00 the next
     * day.
     */
    public final void loginIfExpired(Context context) {
        o9.i_2.f(context, "context");
        AppConfig appConfig = AppConfig.instance;
        SessionManager2 sessionManager = SessionManager2.INSTANCE;
        AppDateTime lastLogin = sessionManager.account;
        appConfig.getClass();
        boolean expired = true;
        if (lastLogin != null) {
            AppDateTime now = android.support.v4.media.session.b_2.w();
            // Expired once the refresh interval after the last login has passed
            if (!now.isBefore2(lastLogin)) {
                // The boundary is strict: exactly lastLogin plus the interval is not yet expired.
                expired = android.support.v4.media.session.b_2.z(lastLogin, appConfig.tokenRefreshSeconds).isBefore2(now);
            }
        }
        if (expired && sessionManager.syncTracker.c == 0) {
            autoLogin(context, new H9.g_2(5));
        }
    }

    /**
     * pendingUser must be set, because its accountId is read unconditionally. orderID is sent
     * alongside the coin change.
     */
    public final void obtainCoins(Context context, String item, int coinsChange, String orderId, n9.l_2 callback) {
        try {
            o9.i_2.f(context, "context");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("accountID", SessionManager2.INSTANCE.pendingUser.accountId);
            jSONObject.put("item", item);
            jSONObject.put("coinsChange", coinsChange);
            jSONObject.put("orderID", orderId);
            ApiClient apiClient = ApiClient.instance;
            apiClient.post("coin/obtain", jSONObject, false,
                    new AccountResponseHandler(apiClient, callback, this, context, 2));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Signs the request with HMAC-SHA256 keyed by AppConfig.signKey. The signed data is built from
     * email, nonce and timestamp, and all three inputs travel with clientSign.
     */
    public static void sendEmailCode(Context context, String operation, String email, String appName, n9.q_2 emailCallback)
            throws InvalidKeyException, NoSuchAlgorithmException, JSONException {
        o9.i_2.f(operation, "operation");
        o9.i_2.f(email, "email");
        o9.i_2.f(appName, "appName");
        // A new random UUID per call gives each request its own nonce.
        String nonce = UUID.randomUUID().toString();
        o9.i_2.e(nonce, "toString(...)");
        // The timestamp includes an offset, or Z for UTC, from toIsoString.
        String timestamp = android.support.v4.media.session.b_2.w().toIsoString();
        String signData = f2.a_2.i(email, nonce, timestamp);
        String signKey = AppConfig.instance.signKey;
        o9.i_2.f(signData, "data");
        o9.i_2.f(signKey, "key");
        Mac mac = Mac.getInstance("HmacSHA256");
        Charset charset = v9.a_2.a;
        byte[] keyBytes = signKey.getBytes(charset);
        o9.i_2.e(keyBytes, "getBytes(...)");
        mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
        byte[] dataBytes = signData.getBytes(charset);
        o9.i_2.e(dataBytes, "getBytes(...)");
        byte[] digest = mac.doFinal(dataBytes);
        o9.i_2.e(digest, "doFinal(...)");
        String sign = b9.i_2.P(digest, "", new H9.g_2(7));
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("accountID", SessionManager2.INSTANCE.pendingUser.accountId);
        jSONObject.put("operation", operation);
        jSONObject.put("email", email);
        jSONObject.put("clientName", appName);
        jSONObject.put("clientNonce", nonce);
        jSONObject.put("clientTimestamp", timestamp);
        jSONObject.put("clientSign", sign);
        ApiClient apiClient = ApiClient.instance;
        apiClient.post("email/code", jSONObject, false, new F8.c_2(apiClient, context, emailCallback, 1));
    }

    /**
     * Unlike obtainCoins, there is no context check and no order ID.
     */
    public final void spendCoins(Context context, String item, int coinsChange, n9.l_2 callback) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("accountID", SessionManager2.INSTANCE.pendingUser.accountId);
            jSONObject.put("item", item);
            jSONObject.put("coinsChange", coinsChange);
            ApiClient apiClient = ApiClient.instance;
            apiClient.post("coin/spend", jSONObject, false,
                    new AccountResponseHandler(apiClient, callback, this, context, 3));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Replaces the session config and profile from a login response. verifyVipInfo runs before
     * saveSession, so the saved session reflects that check.
     */
    public static void applyConfig(Context context, ApiResultAccountLogin json) {
        o9.i_2.f(context, "context");
        o9.i_2.f(json, "json");
        SessionManager2 sessionManager = SessionManager2.INSTANCE;
        sessionManager.getClass();
        Config config = json.config;
        o9.i_2.f(config, "<set-?>");
        sessionManager.state = config;
        UserProfile profile = json.profile;
        o9.i_2.f(profile, "<set-?>");
        sessionManager.pendingUser = profile;
        sessionManager.pendingUser.verifyVipInfo();
        sessionManager.saveSession(context);
    }

    /**
     * The generic cast is erased at runtime, so the original throwable, checked or not, is thrown
     * unchanged. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
