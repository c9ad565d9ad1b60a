/*
 * Wraps the single string result of a key upload and falls back to the empty string when decoded
 * input carried no result. ApiResultRepositoryKeyUploadSerializer builds instances through the
 * flag-taking constructor, and equality, hashing and text form all use that one field.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class ApiResultRepositoryKeyUpload {

    public static final ApiResultRepositoryKeyUploadCompanion Companion = new ApiResultRepositoryKeyUploadCompanion();

    public final String result;

    public ApiResultRepositoryKeyUpload(final int flags, final String result) {
        // bit 0 of flags tells whether a result was read
        this.result = (flags & 1) == 0 ? "" : result;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ApiResultRepositoryKeyUpload == false) {
            return false;
        }
        ApiResultRepositoryKeyUpload o = (ApiResultRepositoryKeyUpload) other;
        String l = o.result;

        if (!Intrinsics.areEqual(this.result, l)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("ApiResultRepositoryKeyUpload(result=");

        String l = this.result;
        return s.append(l).append(')').toString();
    }
}
