/*
 * Pairs a Config with a UserProfile in an immutable holder whose equality and hash combine both
 * parts.
 */
package com.ixrenia.common.models;

import kotlin.jvm.internal.Intrinsics;

public final class StorageUser {
    private final Config config;
    private final UserProfile profile;

    public StorageUser(Config config, UserProfile profile) {
        this.config = config;
        this.profile = profile;
    }

    @Override
    public final String toString() {
        // Relies on each part's toString, so the UserProfile portion prints its full field list.
        return "StorageUser(config=" + config + ", profile=" + profile + ')';
    }

    public final Config getConfig() {
        return config;
    }

    public final UserProfile getProfile() {
        return profile;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StorageUser)) {
            return false;
        }
        StorageUser user = (StorageUser) o;
        if (!Intrinsics.areEqual(config, user.config)) {
            return false;
        }
        if (!Intrinsics.areEqual(profile, user.profile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both parts are dereferenced, so hashing needs a non-null config and profile; the value
        // is config.hashCode() * 31 + profile.hashCode().
        int result = config.hashCode() * 31;
        return profile.hashCode() + result;
    }
}
