/*
 * Holds the admin view of a user: an id, four optional strings and two timestamps.
 * daysBetweenCreatedAndLastLogin turns the two timestamps into whole days. equals, hashCode and
 * toString cover all seven fields.
 */
package app.models;

import app.sync2.AppDateTime;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class UserAdminProfile {
    public UUID id;
    public String email;
    public String vip;
    public String role;
    public String channel;
    public AppDateTime createdAt;
    public AppDateTime lastLoginAt;
    public static final UserAdminProfileCompanion Companion = new UserAdminProfileCompanion();

    /**
     * Returns 0 when either timestamp is null. Otherwise it takes
     * createdAt.millisUntil(lastLoginAt) and divides by 1000, 60, 60 and 24 in turn with long
     * division, dropping each remainder. For 90,000,000 ms this gives 90,000 s, 25 h and 1 day. A
     * negative value rounds toward zero, so -90,000,000 gives -1.
     */
    public final long daysBetweenCreatedAndLastLogin() {
        if (this.createdAt == null) {
            return 0;
        }
        if (this.lastLoginAt == null) {
            return 0;
        }


        long diffInSec = (this.createdAt.millisUntil(this.lastLoginAt)) / (1000L);
        long diffInHours = diffInSec / 60L / 60L;
        long diffInDays = diffInHours / 24L;
        return diffInDays;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserAdminProfile)) {
            return false;
        }
        // Compares all seven fields in declaration order with null-aware equality; the first
        // difference returns false.
        if (!Intrinsics.areEqual(this.id, ((UserAdminProfile) o).id)) return false;
        if (!Intrinsics.areEqual(this.email, ((UserAdminProfile) o).email)) return false;
        if (!Intrinsics.areEqual(this.vip, ((UserAdminProfile) o).vip)) return false;
        if (!Intrinsics.areEqual(this.role, ((UserAdminProfile) o).role)) return false;
        if (!Intrinsics.areEqual(this.channel, ((UserAdminProfile) o).channel)) return false;
        if (!Intrinsics.areEqual(this.createdAt, ((UserAdminProfile) o).createdAt)) return false;
        if (!Intrinsics.areEqual(this.lastLoginAt, ((UserAdminProfile) o).lastLoginAt)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // id and createdAt are hashed directly; each other field adds 0 when null, with multiplier
        // 31 between steps.
        int result = this.id.hashCode();
        result = result * 31 + (this.email == null ? 0 : this.email.hashCode());
        result = result * 31 + (this.vip == null ? 0 : this.vip.hashCode());
        result = result * 31 + (this.role == null ? 0 : this.role.hashCode());
        result = result * 31 + (this.channel == null ? 0 : this.channel.hashCode());
        result = result * 31 + this.createdAt.hashCode();
        result = result * 31 + (this.lastLoginAt == null ? 0 : this.lastLoginAt.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("UserAdminProfile(id=");
        result.append(this.id + ", email=" + this.email + ", vip=" + this.vip + ", role=" + this.role + ", channel=" + this.channel + ", createdAt=" + this.createdAt + ", lastLoginAt=" + this.lastLoginAt + ")");
        return result.toString();
    }
}
