/*
 * Holds process-wide app settings in one shared instance. Most come from BuildConfig at
 * construction, and several public fields stay writable for other code. The constructor picks the
 * token refresh and session lengths by build type. getInstallChannel reads a distribution channel
 * name from the app's manifest meta-data.
 */
package app.sync2;

import com.fendavo.BuildConfig;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();
    public String appId = BuildConfig.APP_ID;
    public String baseUrl = BuildConfig.BASE_URL;
    public String buildId = "";
    public boolean loggedIn;
    /**
     * loginIfExpired adds this many seconds to the last login time to find when the token counts
     * as expired.
     */
    public final long tokenRefreshSeconds;
    public final long sessionSeconds;
    public final int maxRetries;
    public String versionName = BuildConfig.VERSION_NAME;
    public String webUrl = BuildConfig.WEB_URL;
    public final long dayInSeconds = 86400L;
    public final int pageSize = 20;
    public final int latestVersion = 1;
    public final int minVersion;
    public String signKey = BuildConfig.SIGN_KEY;
    public String region = "";
    public boolean autoLogin = true;
    // Set for builds that may not sell VIP through WeChat Pay.
    public boolean loginDisabled;

    public AppConfig() {
        // Debug builds get 60-second token and session lengths, and every other build type gets
        // 86400 seconds, one day.
        if (Intrinsics.areEqual(BuildConfig.BUILD_TYPE, "debug")) {
            this.tokenRefreshSeconds = 60L;
            this.sessionSeconds = 60L;
        } else {
            this.tokenRefreshSeconds = 86400L;
            this.sessionSeconds = 86400L;
        }
        this.maxRetries = 3;
        this.minVersion = 1;
    }

    /**
     * Yields the application id followed by the version name in parentheses.
     */
    public static String getUserAgent() {
        return new StringBuilder().append(BuildConfig.APPLICATION_ID).append(" (")
                .append(BuildConfig.VERSION_NAME).append(')').toString();
    }

    public static String getInstallChannel(Context context) {
        BaseBundle bundle;
        Intrinsics.checkNotNullParameter(context, "context");
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                String packageName = context.getPackageName();
                if (packageName == null) {
                    packageName = "";
                }
                applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // null is returned when there is no PackageManager, when the package lookup fails (after
        // printing its stack trace), or when the app has no meta-data bundle.
        if (applicationInfo == null || (bundle = applicationInfo.metaData) == null) {
            return null;
        }
        // A missing install_channel key also yields null, which autoLogin replaces with "android".
        return bundle.getString("install_channel");
    }
}
