/*
 * Holds a stored user record of a config, an optional guest profile and a required profile. One
 * constructor serves deserialization and checks a presence mask; the other takes the values
 * directly with no checks. Equality and hashing cover all three fields.
 */
package app.models;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class StorageUser {
    public static final StorageUserCompanion Companion = new StorageUserCompanion();
    public final UserProfile guest;
    public final UserProfile profile;
    public final Config config;

    /**
     * Mask bits are 1 for config, 2 for guest and 4 for profile; seen=3 gives 3&5=1, not 5, so a
     * record lacking profile fails.
     */
    public StorageUser(int seen, Config config, UserProfile guest, UserProfile profile) {
        // config and profile are required, guest is optional
        if (5 != (seen & 5)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 5, StorageUserSerializer.descriptor);
            throw null;
        }
        this.config = config;
        // An absent guest becomes null, the same value an explicit null would give.
        if ((seen & 2) == 0) {
            this.guest = null;
        } else {
            this.guest = guest;
        }
        this.profile = profile;
    }

    public StorageUser(Config config, UserProfile guest, UserProfile profile) {
        this.config = config;
        this.guest = guest;
        this.profile = profile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof StorageUser other
                && Intrinsics.areEqual(config, other.config)
                && Intrinsics.areEqual(guest, other.guest)
                && Intrinsics.areEqual(profile, other.profile);
    }

    @Override
    public final int hashCode() {
        int hash = config.hashCode();
        // guest is the only field allowed to be null, and in that case it contributes 0.
        hash = 31 * hash + (guest == null ? 0 : guest.hashCode());
        hash = 31 * hash + profile.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "StorageUser(config=" + config + ", guest=" + guest + ", profile=" + profile + ")";
    }
}
