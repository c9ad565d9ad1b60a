package app.config;

import com.fendavo.BuildConfig;

/** The build's type ("debug" or "release"), under the name that the web routes read it by. */
public final class BuildInfo {
    public static final String buildType = BuildConfig.BUILD_TYPE;

    private BuildInfo() {
    }
}
