package app.models;

import app.sync2.AppSettings;

/**
 * Every field is boxed so that null can mean "not set", distinct from false, 0 or "". toSettings
 * depends on this.
 */
@H9.f_2
public final class NullableUserSettings {
    public static final NullableUserSettingsCompanion Companion = new NullableUserSettingsCompanion();

    // Fields left null fall back to the defaults of a fresh AppSettings.
    public final AppSettings toSettings() {
        // Only read for defaults and never returned. The caller gets the separate instance built
        // on the next line.
        AppSettings defaultSettings = new AppSettings();
        AppSettings settings = new AppSettings();
        settings.syncEnabled = autoSync != null ? autoSync : defaultSettings.syncEnabled;
        settings.syncIntervalMinutes = retryCount != null ? retryCount : defaultSettings.syncIntervalMinutes;
        settings.notificationsEnabled = darkMode != null ? darkMode : defaultSettings.notificationsEnabled;
        settings.retryCount = pageSize != null ? pageSize : defaultSettings.retryCount;
        // Unlike the other fields, a null expiresAt gives null here, not the AppSettings default.
        // A non-null value is converted before it is stored.
        settings.lastSyncTime = expiresAt != null ? android.support.v4.media.session.b_2.x(expiresAt) : null;
        settings.wifiOnly = verbose != null ? verbose : defaultSettings.wifiOnly;
        settings.darkMode = offlineMode != null ? offlineMode : defaultSettings.darkMode;
        settings.autoLogin = compressImages != null ? compressImages : defaultSettings.autoLogin;
        settings.viewColumns = timeoutSeconds != null ? timeoutSeconds : defaultSettings.viewColumns;
        settings.showThumbnails = notifications != null ? notifications : defaultSettings.showThumbnails;
        settings.compactLayout = showHints != null ? showHints : defaultSettings.compactLayout;
        settings.viewMode = locale != null ? locale : defaultSettings.viewMode;
        settings.serverUrl = timeZone != null ? timeZone : defaultSettings.serverUrl;
        settings.username = theme != null ? theme : defaultSettings.username;
        settings.encryptedPassword = fontFamily != null ? fontFamily : defaultSettings.encryptedPassword;
        settings.useProxy = highContrast != null ? highContrast : defaultSettings.useProxy;
        settings.accessToken = startPage != null ? startPage : defaultSettings.accessToken;
        settings.refreshToken = homeRoute != null ? homeRoute : defaultSettings.refreshToken;
        settings.tokenSecret = avatarUrl != null ? avatarUrl : defaultSettings.tokenSecret;
        settings.sessionId = nickname != null ? nickname : defaultSettings.sessionId;
        settings.analyticsEnabled = betaFeatures != null ? betaFeatures : defaultSettings.analyticsEnabled;
        settings.cloudKey = region != null ? region : defaultSettings.cloudKey;
        settings.cloudSecret = currency != null ? currency : defaultSettings.cloudSecret;
        settings.cloudRegion = dateFormat != null ? dateFormat : defaultSettings.cloudRegion;
        settings.cloudBucket = timeFormat != null ? timeFormat : defaultSettings.cloudBucket;
        // The same AdUnlocks reference is stored, not a copy. Later changes to that object show
        // through in the returned settings.
        settings.syncBundle = preferences != null ? preferences : defaultSettings.syncBundle;
        // An instance with every field null yields settings equal in content to a fresh
        // AppSettings, apart from lastSyncTime, which stays null.
        return settings;
    }

    public Boolean autoSync;
    public Integer retryCount;
    public Boolean darkMode;
    public Integer pageSize;
    public String expiresAt;
    public Boolean verbose;
    public Boolean offlineMode;
    public Boolean compressImages;
    public Integer timeoutSeconds;
    public Boolean notifications;
    public Boolean showHints;
    public String locale;
    public String timeZone;
    public String theme;
    public String fontFamily;
    public Boolean highContrast;
    public String startPage;
    public String homeRoute;
    public String avatarUrl;
    public String nickname;
    public Boolean betaFeatures;
    public String region;
    public String currency;
    public String dateFormat;
    public String timeFormat;
    public AdUnlocks preferences;
}
