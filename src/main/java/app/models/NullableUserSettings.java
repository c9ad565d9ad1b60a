/*
 * Carries a settings record in which every field may be null, and converts it into an AppSettings
 * in which each null field takes the value from a freshly constructed AppSettings. Each of the 26
 * fields feeds exactly one AppSettings field, in the order of the declarations below.
 * unlockByPasswordErrorTime is parsed on the way, and it is the only field with no default
 * fallback. Nothing is validated beyond the null checks.
 */
package app.models;

import kotlinx.serialization.Serializable;
import app.sync2.AppDateTime;
import app.sync2.AppSettings;

@Serializable
public final class NullableUserSettings {
    public static final NullableUserSettingsCompanion Companion = new NullableUserSettingsCompanion();

    // Fields left null fall back to the defaults of a fresh AppSettings.
    public final AppSettings toSettings() {
        // Fallbacks are read from a second fresh instance, which keeps them independent of the
        // assignments made to settings below.
        AppSettings defaultSettings = new AppSettings();
        AppSettings settings = new AppSettings();
        // Only null falls back: agreeTerms=false sets syncEnabled to false, not to the default.
        settings.syncEnabled = agreeTerms != null ? agreeTerms : defaultSettings.syncEnabled;
        settings.syncIntervalMinutes = versionCodeUpdatePrompted != null ? versionCodeUpdatePrompted : defaultSettings.syncIntervalMinutes;
        settings.notificationsEnabled = unlockByPin != null ? unlockByPin : defaultSettings.notificationsEnabled;
        // An unlockByPasswordErrorCount of 0 still overrides retryCount, because only null is
        // replaced.
        settings.retryCount = unlockByPasswordErrorCount != null ? unlockByPasswordErrorCount : defaultSettings.retryCount;
        // Unlike the other fields, a null unlockByPasswordErrorTime gives null here, not the AppSettings default.
        // A non-null value is converted before it is stored.
        settings.lastSyncTime = unlockByPasswordErrorTime != null ? AppDateTime.parse(unlockByPasswordErrorTime) : null;
        settings.wifiOnly = importDeleteOriginalFiles != null ? importDeleteOriginalFiles : defaultSettings.wifiOnly;
        settings.darkMode = devloperFakeVip != null ? devloperFakeVip : defaultSettings.darkMode;
        settings.autoLogin = devloperRandomImportingDate != null ? devloperRandomImportingDate : defaultSettings.autoLogin;
        settings.viewColumns = slideshowIntervalSeconds != null ? slideshowIntervalSeconds : defaultSettings.viewColumns;
        settings.showThumbnails = slideshowShuffle != null ? slideshowShuffle : defaultSettings.showThumbnails;
        settings.compactLayout = slideshowRepeat != null ? slideshowRepeat : defaultSettings.compactLayout;
        settings.viewMode = albumViewType != null ? albumViewType : defaultSettings.viewMode;
        // String fields fall back only on null; an empty string is copied as it is.
        settings.serverUrl = fingerprintKeyEncrypted != null ? fingerprintKeyEncrypted : defaultSettings.serverUrl;
        settings.username = emailResetQuestion != null ? emailResetQuestion : defaultSettings.username;
        settings.encryptedPassword = emailResetAnswerEncryptedClient != null ? emailResetAnswerEncryptedClient : defaultSettings.encryptedPassword;
        settings.useProxy = awsEnable != null ? awsEnable : defaultSettings.useProxy;
        settings.accessToken = awsAccessKeyId != null ? awsAccessKeyId : defaultSettings.accessToken;
        settings.refreshToken = awsSecretAccessKey != null ? awsSecretAccessKey : defaultSettings.refreshToken;
        settings.tokenSecret = awsRegion != null ? awsRegion : defaultSettings.tokenSecret;
        settings.sessionId = awsBucket != null ? awsBucket : defaultSettings.sessionId;
        settings.analyticsEnabled = tencentEnable != null ? tencentEnable : defaultSettings.analyticsEnabled;
        settings.cloudKey = tencentSecretId != null ? tencentSecretId : defaultSettings.cloudKey;
        settings.cloudSecret = tencentSecretKey != null ? tencentSecretKey : defaultSettings.cloudSecret;
        settings.cloudRegion = tencentRegion != null ? tencentRegion : defaultSettings.cloudRegion;
        settings.cloudBucket = tencentBucket != null ? tencentBucket : defaultSettings.cloudBucket;
        // The AdUnlocks reference itself is stored in syncBundle, so later changes through either
        // reference are shared.
        settings.syncBundle = adUnlocks != null ? adUnlocks : defaultSettings.syncBundle;
        return settings;
    }

    /**
     * All fields start null, so an instance with nothing set yields AppSettings defaults
     * throughout, except that lastSyncTime is null.
     */
    public Boolean agreeTerms;
    public Integer versionCodeUpdatePrompted;
    public Boolean unlockByPin;
    public Integer unlockByPasswordErrorCount;
    /**
     * Kept as text here; toSettings converts it through AppDateTime.parse.
     */
    public String unlockByPasswordErrorTime;
    public Boolean importDeleteOriginalFiles;
    public Boolean devloperFakeVip;
    public Boolean devloperRandomImportingDate;
    public Integer slideshowIntervalSeconds;
    public Boolean slideshowShuffle;
    public Boolean slideshowRepeat;
    public String albumViewType;
    public String fingerprintKeyEncrypted;
    public String emailResetQuestion;
    public String emailResetAnswerEncryptedClient;
    public Boolean awsEnable;
    public String awsAccessKeyId;
    public String awsSecretAccessKey;
    public String awsRegion;
    public String awsBucket;
    public Boolean tencentEnable;
    public String tencentSecretId;
    public String tencentSecretKey;
    public String tencentRegion;
    public String tencentBucket;
    public AdUnlocks adUnlocks;
}
