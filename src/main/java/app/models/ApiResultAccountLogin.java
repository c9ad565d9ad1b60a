/*
 * Holds the config and user profile returned by an account login, with value equality over both
 * fields. Its only constructor takes a presence mask of the kind kotlinx serialization decoding
 * supplies, and it rejects a record that lacks either field.
 */
package app.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ApiResultAccountLogin {
    public static final ApiResultAccountLoginCompanion Companion = new ApiResultAccountLoginCompanion();
    public final Config config;
    public final UserProfile profile;

    /**
     * seen is a bit mask of decoded elements, bit 1 for config and bit 2 for profile; seen=1 gives
     * 1&3=1, not 3, so construction stops with a missing-field error.
     */
    public ApiResultAccountLogin(int seen, Config config, UserProfile profile) {
        // both fields are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ApiResultAccountLoginSerializer.descriptor);
            // throwMissingFieldException always throws; this line only ends the path for the
            // compiler.
            throw null;
        }
        this.config = config;
        this.profile = profile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResultAccountLogin other)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.config, other.config)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profile, other.profile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines config then profile with the usual 31 multiplier; both fields must be non-null
        // here.
        int hash = config.hashCode();
        hash = 31 * hash + profile.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "ApiResultAccountLogin(config="
                + config
                + ", profile="
                + profile
                + ")";
    }
}
