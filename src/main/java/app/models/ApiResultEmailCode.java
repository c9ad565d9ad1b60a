/*
 * Holds the decoded result of an email-code request: an int interval, a code string and a user
 * profile. The mask constructor takes the bit set of decoded fields, insists the profile bit is
 * present and fills defaults for the other two, while equals, hashCode and toString cover all
 * three fields.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ApiResultEmailCode {

    public final int interval;
    public final String code;
    public final UserProfile profile;

    public static final ApiResultEmailCodeCompanion Companion = new ApiResultEmailCodeCompanion();

    // seen is the bit mask of the decoded fields; profile is required
    public ApiResultEmailCode(int seen, int interval, String code, UserProfile profile) {
        // Bit 1 stands for interval, 2 for code and 4 for profile; with seen = 3 the check fails
        // and the helper throws before any field is set.
        if (4 != (seen & 4)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 4, ApiResultEmailCodeSerializer.descriptor);
            throw null;
        }
        // An absent interval becomes 0, so seen = 4 yields interval 0 and an empty code.
        this.interval = (seen & 1) == 0 ? 0 : interval;
        if ((seen & 2) == 0) {
            this.code = "";
        } else {
            this.code = code;
        }
        this.profile = profile;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApiResultEmailCode)) return false;
        if (this.interval != ((ApiResultEmailCode) other).interval) return false;
        if (!Intrinsics.areEqual(this.code, ((ApiResultEmailCode) other).code)) return false;
        if (!Intrinsics.areEqual(this.profile, ((ApiResultEmailCode) other).profile)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds interval and code together with multiplier 31: interval 5 with an empty code gives
        // (5*31+0)*31 = 4805, to which the profile's hash is added.
        int hash = (Integer.hashCode(interval) * 31 + code.hashCode()) * 31;
        return profile.hashCode() + hash;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("ApiResultEmailCode(");
        result.append("interval=" + this.interval + ", code=" + this.code + ", profile=" + this.profile + ")");
        return result.toString();
    }

}
