/*
 * Holds an account identifier with two VIP values, an AppDateTime expiry and a lifetime value kept
 * as a string, and gives them value semantics. Equality compares the three fields with
 * Intrinsics.areEqual, which treats two nulls as equal, and hashing combines them with a
 * multiplier of 31.
 */
package app.models;

import app.sync2.AppDateTime;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class UserVipInfo {

    public static final UserVipInfoCompanion Companion = new UserVipInfoCompanion();

    public String accountId;

    public AppDateTime vipExpireAt;

    public String vipLifetimeAt;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UserVipInfo == false) {
            return false;
        }
        UserVipInfo o = (UserVipInfo) other;
        String l = o.accountId;
        if (!Intrinsics.areEqual(this.accountId, l)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vipExpireAt, o.vipExpireAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vipLifetimeAt, o.vipLifetimeAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String l = this.accountId;
        AppDateTime d = this.vipExpireAt;
        // accountId must be non-null here, while a null vipExpireAt or vipLifetimeAt counts as 0;
        // example: with both null the result is the hash of accountId times 31 times 31.
        int h = (l.hashCode() * 31 + (d == null ? 0 : d.hashCode())) * 31;
        String s1 = this.vipLifetimeAt;
        return h + (s1 == null ? 0 : s1.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("UserVipInfo(accountID=");
        s.append(this.accountId);

        s.append(", vipExpireAt=");
        s.append(this.vipExpireAt);

        s.append(", vipLifetimeAt=");
        return s.append(this.vipLifetimeAt).append(')').toString();
    }
}
