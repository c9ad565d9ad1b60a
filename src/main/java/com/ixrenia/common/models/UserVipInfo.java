/*
 * Holds the fields of the VIP JSON parsed by UserProfile.verifyVipInfo: an account ID, which that
 * method compares with the profile's own, an expiry time kept as text and a lifetime value.
 * Equality and hashing cover all three fields.
 */
package com.ixrenia.common.models;

import core.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class UserVipInfo {
    private String accountID = "";
    private String vipExpireAt = null;
    private String vipLifetimeAt = null;

    @Override
    public final String toString() {
        return "UserVipInfo(accountID=" + accountID + ", vipExpireAt=" + vipExpireAt + ", vipLifetimeAt="
                + vipLifetimeAt + ')';
    }

    public final String getAccountID() {
        return accountID;
    }

    public final boolean hasLifetimeVip() {
        // Only presence counts: any non-null value, even an empty string, reports lifetime VIP,
        // and its content is never read.
        return vipLifetimeAt != null;
    }

    public final DateTime getVipExpireAtDate() {
        // Parsed on each call from the stored text; no comparison with the current time happens
        // here.
        return DateTime.Companion.parse(vipExpireAt);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserVipInfo)) {
            return false;
        }
        UserVipInfo info = (UserVipInfo) o;
        if (!Intrinsics.areEqual(accountID, info.accountID)) {
            return false;
        }
        if (!Intrinsics.areEqual(vipExpireAt, info.vipExpireAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(vipLifetimeAt, info.vipLifetimeAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = accountID.hashCode() * 31;
        String vipExpireAt = this.vipExpireAt;
        result = (result + (vipExpireAt == null ? 0 : vipExpireAt.hashCode())) * 31;
        String vipLifetimeAt = this.vipLifetimeAt;
        return result + (vipLifetimeAt != null ? vipLifetimeAt.hashCode() : 0);
    }
}
