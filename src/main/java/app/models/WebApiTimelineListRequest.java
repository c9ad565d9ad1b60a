/*
 * Request body carrying a single token string, which the serializer assigns after the no-argument
 * instance is created; equality, hashing and text output use only that token.
 */
package app.models;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class WebApiTimelineListRequest {
    public static final WebApiTimelineListRequestCompanion Companion = new WebApiTimelineListRequestCompanion();
    public String token;

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof WebApiTimelineListRequest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, ((WebApiTimelineListRequest) obj).token)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // token must be non-null here; the serializer sets it to "" when it is absent.
        return this.token.hashCode();
    }

    public final String toString() {
        return new StringBuilder("WebApiTimelineListRequest(token=").append(this.token).append(')').toString();
    }
}
