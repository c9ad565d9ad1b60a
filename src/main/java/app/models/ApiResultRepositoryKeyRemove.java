/*
 * Wraps the single string result of a key-removal response. The int-mask constructor supplies an
 * empty string when the value is marked absent. Equality, hash and text form all come from result
 * alone.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class ApiResultRepositoryKeyRemove {
    public static final ApiResultRepositoryKeyRemoveCompanion Companion = new ApiResultRepositoryKeyRemoveCompanion();
    public final String result;

    /**
     * If bit 0 of i is set, str is kept; if it is clear, result becomes "".
     */
    public ApiResultRepositoryKeyRemove(int i, String str) {
        if ((i & 1) == 0) {
            this.result = "";
        } else {
            this.result = str;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ApiResultRepositoryKeyRemove) && Intrinsics.areEqual(this.result, ((ApiResultRepositoryKeyRemove) obj).result);
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("ApiResultRepositoryKeyRemove(result=").append(this.result).append(')').toString();
    }
}
