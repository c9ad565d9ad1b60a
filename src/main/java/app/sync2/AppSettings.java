/*
 * Holds the app's user settings in one mutable object, with a shared instance in DEFAULT. load
 * decodes the stored record into a new DEFAULT, and saveSettings writes it back, keeping only
 * values that differ from a fresh instance. updateRetry counts failed unlocks and saves them.
 * computeSyncDelay turns that count and its time into a wait. decryptPassword opens the stored
 * encrypted password with an answer string, and two checks report whether the cloud and session
 * credential groups are complete.
 */
package app.sync2;

import android.content.Context;

import app.models.AdUnlocks;
import app.models.NullableUserSettings;

import app.settings.util.AppUtils;


import app.encoding.Base64Codec;

import kotlinx.serialization.json.Json;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

public final class AppSettings {
    /**
     * Shared instance, replaced as a whole by load rather than updated field by field.
     */
    public static AppSettings DEFAULT = new AppSettings();
    public AdUnlocks syncBundle;
    public boolean autoLogin = false;
    public String username = null;
    public String encryptedPassword = null;
    public boolean useProxy = false;
    public String cloudKey = null;
    public String cloudSecret = null;
    public String cloudBucket = null;
    public String cloudRegion = null;
    public boolean compactLayout = false;
    public boolean wifiOnly = false;
    public boolean syncEnabled = false;
    public String viewMode = "large_icons";
    public int viewColumns = 3;
    public boolean darkMode = false;
    public boolean showThumbnails = false;
    public String accessToken = null;
    public String refreshToken = null;
    public String tokenSecret = null;
    public String sessionId = null;
    public boolean notificationsEnabled = false;
    public boolean analyticsEnabled = false;
    public String serverUrl = null;
    public AppDateTime lastSyncTime = null;
    public int retryCount = 0;
    public Integer syncIntervalMinutes = null;

    /**
     * Every instance, including the blank one that saveSettings compares against, starts with a
     * bundle holding an empty file list.
     */
    public AppSettings() {
        AdUnlocks adUnlocks = new AdUnlocks();
        adUnlocks.files = new ArrayList();
        this.syncBundle = adUnlocks;
    }

    /**
     * True only when all four cloud fields are non-null; it does not check for empty strings.
     */
    public boolean hasCloudCredentials() {
        return (this.cloudKey == null || this.cloudSecret == null || this.cloudRegion == null || this.cloudBucket == null) ? false : true;
    }

    /**
     * True only when all four token fields are non-null.
     */
    public boolean hasSessionTokens() {
        return (this.accessToken == null || this.refreshToken == null || this.tokenSecret == null || this.sessionId == null) ? false : true;
    }

    /**
     * Returns null both when no encrypted password is stored and when decryption or decoding
     * throws, so callers cannot tell a missing password from a wrong answer.
     */
    public String decryptPassword(String answer) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        String password = this.encryptedPassword;
        if (password != null) {
            try {
                AES256JNCryptor passwordDecryptor = new AES256JNCryptor();
                // The stored value is Base64 text; its decoded bytes go to AES256JNCryptor, with
                // the answer's characters as the password.
                byte[] encrypted = Base64Codec.decode(password);
                char[] charArray = answer.toCharArray();
                Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
                byte[] decrypted = passwordDecryptor.decryptData(encrypted, charArray);
                Intrinsics.checkNotNull(decrypted);
                // The decrypted bytes are read as text by decodeToString.
                return StringsKt.decodeToString(decrypted);
            } catch (CryptorException | IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns -1 when no wait applies, 0 when the wait has already passed, and otherwise the
     * result of now.millisUntil for the time left.
     */
    public long computeSyncDelay() {
        AppDateTime lastSync = this.lastSyncTime;
        if (lastSync == null) {
            return -1L;
        }
        int retries = this.retryCount;
        // The delay only starts after the fourth retry and grows by 60 with each further one.
        long delay = retries < 5 ? 0L : (retries - 4) * 60L;
        // A zero delay means no wait, reported the same way as a missing last time.
        if (delay == 0) {
            return -1L;
        }
        AppDateTime now = AppDateTime.now();
        // The next allowed time is the last recorded time moved forward by the delay through
        // plusSeconds.
        AppDateTime nextSync = AppDateTime.plusSeconds(lastSync, delay);
        // Once that time is before now, the wait is over and 0 is returned.
        if (nextSync.isBefore2(now)) {
            return 0L;
        }
        return now.millisUntil(nextSync);
    }

    /** Counts a failed unlock and stamps its time, then saves. */
    public void updateRetry(Context context) {
        this.retryCount++;
        this.lastSyncTime = AppDateTime.now();
        saveSettings(context);
    }

    /**
     * Reads back what saveSettings stored and makes it DEFAULT. Without a stored record, or with
     * one that does not decode, DEFAULT stays as it is.
     */
    public static void load(Context context) {
        // Reads the record saveSettings writes under the id "settings".
        StoredFile stored = AppUtils.readSettingById(context, "settings");
        if (stored == null) {
            return;
        }
        try {
            // The record's content is the UTF-8 JSON that saveSettings produced.
            String json = new String(stored.content, Charsets.UTF_8);
            // A decode failure throws before the assignment, so DEFAULT keeps its old value.
            DEFAULT = JsonConfig.json.decodeFromString(NullableUserSettings.Companion.serializer(), json).toSettings();
        } catch (IllegalArgumentException e) {
            // unreadable settings leave the current values untouched
        }
    }

    /**
     * Writes a sparse JSON record: each field equal to its value in a fresh AppSettings is stored
     * as null. For example, viewColumns 3 is left out and viewColumns 4 is stored. The record's
     * field names differ from these names, so load relies on NullableUserSettings.toSettings to
     * map them back.
     */
    public void saveSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NullableUserSettings nullableUserSettings = new NullableUserSettings();
        // Only values that differ from a fresh instance are stored.
        AppSettings appSettings = new AppSettings();
        boolean syncEnabled = this.syncEnabled;
        boolean defaultSyncEnabled = appSettings.syncEnabled;
        Boolean syncEnabledValue = syncEnabled != defaultSyncEnabled ? Boolean.valueOf(syncEnabled) : null;
        nullableUserSettings.agreeTerms = syncEnabledValue;
        // Integer and String fields are compared with Intrinsics.areEqual, which handles null on
        // either side.
        nullableUserSettings.versionCodeUpdatePrompted = Intrinsics.areEqual(this.syncIntervalMinutes, appSettings.syncIntervalMinutes) ? null : this.syncIntervalMinutes;
        boolean notificationsEnabled = this.notificationsEnabled;
        boolean defaultNotificationsEnabled = appSettings.notificationsEnabled;
        Boolean notificationsEnabledValue = notificationsEnabled != defaultNotificationsEnabled ? Boolean.valueOf(notificationsEnabled) : null;
        nullableUserSettings.unlockByPin = notificationsEnabledValue;
        int retryCount = this.retryCount;
        int defaultRetryCount = appSettings.retryCount;
        Integer retryCountValue = retryCount != defaultRetryCount ? Integer.valueOf(retryCount) : null;
        nullableUserSettings.unlockByPasswordErrorCount = retryCountValue;
        AppDateTime appDateTime = this.lastSyncTime;
        // Unlike the other fields, the last time is stored whenever it is set, with no comparison
        // against the fresh instance.
        nullableUserSettings.unlockByPasswordErrorTime = appDateTime != null ? appDateTime.toIsoString() : null;
        boolean wifiOnly = this.wifiOnly;
        boolean defaultWifiOnly = appSettings.wifiOnly;
        Boolean wifiOnlyValue = wifiOnly != defaultWifiOnly ? Boolean.valueOf(wifiOnly) : null;
        nullableUserSettings.importDeleteOriginalFiles = wifiOnlyValue;
        boolean darkMode = this.darkMode;
        boolean defaultDarkMode = appSettings.darkMode;
        Boolean darkModeValue = darkMode != defaultDarkMode ? Boolean.valueOf(darkMode) : null;
        nullableUserSettings.devloperFakeVip = darkModeValue;
        boolean autoLogin = this.autoLogin;
        boolean defaultAutoLogin = appSettings.autoLogin;
        Boolean autoLoginValue = autoLogin != defaultAutoLogin ? Boolean.valueOf(autoLogin) : null;
        nullableUserSettings.devloperRandomImportingDate = autoLoginValue;
        int viewColumns = this.viewColumns;
        int defaultViewColumns = appSettings.viewColumns;
        Integer viewColumnsValue = viewColumns != defaultViewColumns ? Integer.valueOf(viewColumns) : null;
        nullableUserSettings.slideshowIntervalSeconds = viewColumnsValue;
        boolean showThumbnails = this.showThumbnails;
        boolean defaultShowThumbnails = appSettings.showThumbnails;
        Boolean showThumbnailsValue = showThumbnails != defaultShowThumbnails ? Boolean.valueOf(showThumbnails) : null;
        nullableUserSettings.slideshowShuffle = showThumbnailsValue;
        boolean compactLayout = this.compactLayout;
        boolean defaultCompactLayout = appSettings.compactLayout;
        Boolean compactLayoutValue = compactLayout != defaultCompactLayout ? Boolean.valueOf(compactLayout) : null;
        nullableUserSettings.slideshowRepeat = compactLayoutValue;
        nullableUserSettings.albumViewType = Intrinsics.areEqual(this.viewMode, appSettings.viewMode) ? null : this.viewMode;
        nullableUserSettings.fingerprintKeyEncrypted = Intrinsics.areEqual(this.serverUrl, appSettings.serverUrl) ? null : this.serverUrl;
        nullableUserSettings.emailResetQuestion = Intrinsics.areEqual(this.username, appSettings.username) ? null : this.username;
        nullableUserSettings.emailResetAnswerEncryptedClient = Intrinsics.areEqual(this.encryptedPassword, appSettings.encryptedPassword) ? null : this.encryptedPassword;
        boolean useProxy = this.useProxy;
        boolean defaultUseProxy = appSettings.useProxy;
        Boolean useProxyValue = useProxy != defaultUseProxy ? Boolean.valueOf(useProxy) : null;
        nullableUserSettings.awsEnable = useProxyValue;
        nullableUserSettings.awsAccessKeyId = Intrinsics.areEqual(this.accessToken, appSettings.accessToken) ? null : this.accessToken;
        nullableUserSettings.awsSecretAccessKey = Intrinsics.areEqual(this.refreshToken, appSettings.refreshToken) ? null : this.refreshToken;
        nullableUserSettings.awsRegion = Intrinsics.areEqual(this.tokenSecret, appSettings.tokenSecret) ? null : this.tokenSecret;
        nullableUserSettings.awsBucket = Intrinsics.areEqual(this.sessionId, appSettings.sessionId) ? null : this.sessionId;
        boolean analyticsEnabled = this.analyticsEnabled;
        boolean defaultAnalyticsEnabled = appSettings.analyticsEnabled;
        Boolean analyticsEnabledValue = analyticsEnabled != defaultAnalyticsEnabled ? Boolean.valueOf(analyticsEnabled) : null;
        nullableUserSettings.tencentEnable = analyticsEnabledValue;
        nullableUserSettings.tencentSecretId = Intrinsics.areEqual(this.cloudKey, appSettings.cloudKey) ? null : this.cloudKey;
        nullableUserSettings.tencentSecretKey = Intrinsics.areEqual(this.cloudSecret, appSettings.cloudSecret) ? null : this.cloudSecret;
        nullableUserSettings.tencentRegion = Intrinsics.areEqual(this.cloudRegion, appSettings.cloudRegion) ? null : this.cloudRegion;
        nullableUserSettings.tencentBucket = Intrinsics.areEqual(this.cloudBucket, appSettings.cloudBucket) ? null : this.cloudBucket;
        AdUnlocks adUnlocks = this.syncBundle;
        // The bundle is compared with Intrinsics.areEqual, so whether an unchanged bundle is left
        // out depends on how AdUnlocks defines equals.
        nullableUserSettings.adUnlocks = !Intrinsics.areEqual(adUnlocks, appSettings.syncBundle) ? adUnlocks : null;
        Json jsonCodec = JsonConfig.json;
        jsonCodec.getClass();
        byte[] bytes = jsonCodec.encodeToString(NullableUserSettings.Companion.serializer(), nullableUserSettings).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        // The record is saved under the same "settings" id that load reads, stamped with the
        // current time as an ISO string.
        AppUtils.saveSettingById(context, new StoredFile(bytes, "settings", AppDateTime.now().toIsoString()));
    }
}
