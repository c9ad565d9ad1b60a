/*
 * Holds a user record with both timestamps kept as text, which the date getters parse into
 * DateTime on demand. getAccountAgeDays combines the two parsed dates into a whole-day span, and
 * equality and hashing cover all seven fields.
 */
package com.ixrenia.common.models;

import java.util.UUID;

import core.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class UserAdminProfile {
    /**
     * The declaration order here differs from the order used by hashCode, equals and toString,
     * which all go id, email, vip, role, channel, createdAt, lastLoginAt.
     */
    private String channel;
    private String createdAt;
    private String email;
    private UUID id;
    private String lastLoginAt;
    private String role;
    private String vip;

    // Whole days between account creation and last login; 0 if either date is missing.
    public final long getAccountAgeDays() {
        // Each date is parsed and checked before the next, so a null from parsing createdAt
        // returns 0 without parsing lastLoginAt.
        DateTime.Companion companion = DateTime.Companion;
        DateTime createdAtDate = companion.parse(createdAt);
        if (createdAtDate == null) {
            return 0L;
        }
        DateTime lastLoginAtDate = companion.parse(lastLoginAt);
        if (lastLoginAtDate == null) {
            return 0L;
        }
        long seconds = createdAtDate.millisBetween(lastLoginAtDate) / 1000;
        long sixty = 60;
        // Integer division truncates at each step: 277,200,000 ms gives 277,200 s, then 4,620 min,
        // 77 h and 3 days, dropping the 5 extra hours.
        return seconds / sixty / sixty / 24;
    }

    @Override
    public final int hashCode() {
        // id and createdAt are dereferenced directly, so hashing needs both set, while the other
        // five fields count as 0 when null.
        int result = id.hashCode() * 31;
        String email = this.email;
        result = (result + (email == null ? 0 : email.hashCode())) * 31;
        String vip = this.vip;
        result = (result + (vip == null ? 0 : vip.hashCode())) * 31;
        String role = this.role;
        result = (result + (role == null ? 0 : role.hashCode())) * 31;
        String channel = this.channel;
        result = (result + (channel == null ? 0 : channel.hashCode())) * 31;
        result = (result + createdAt.hashCode()) * 31;
        String lastLoginAt = this.lastLoginAt;
        return result + (lastLoginAt != null ? lastLoginAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UserAdminProfile(id=" + id + ", email=" + email + ", vip=" + vip + ", role=" + role + ", channel="
                + channel + ", createdAt=" + createdAt + ", lastLoginAt=" + lastLoginAt + ')';
    }

    public final DateTime getCreatedAtDate() {
        // Each date getter parses afresh, so the result always reflects the current field text.
        return DateTime.Companion.parse(createdAt);
    }

    public final String getChannel() {
        return channel;
    }

    public final String getEmail() {
        return email;
    }

    public final String getRole() {
        return role;
    }

    public final String getVip() {
        return vip;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserAdminProfile)) {
            return false;
        }
        UserAdminProfile profile = (UserAdminProfile) o;
        if (!Intrinsics.areEqual(id, profile.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(email, profile.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(vip, profile.vip)) {
            return false;
        }
        if (!Intrinsics.areEqual(role, profile.role)) {
            return false;
        }
        if (!Intrinsics.areEqual(channel, profile.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdAt, profile.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastLoginAt, profile.lastLoginAt)) {
            return false;
        }
        return true;
    }

    public final DateTime getLastLoginAtDate() {
        return DateTime.Companion.parse(lastLoginAt);
    }
}
