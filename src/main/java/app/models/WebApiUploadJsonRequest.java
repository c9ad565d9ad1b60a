/*
 * Request body with four string fields, token, name, type and content, all assigned by the
 * serializer after the no-argument instance is created. Equality compares all four in that order,
 * and hashing combines them in the same order.
 */
package app.models;

import kotlinx.serialization.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class WebApiUploadJsonRequest {
    public static final WebApiUploadJsonRequestCompanion Companion = new WebApiUploadJsonRequestCompanion();
    public String token;
    public String name;
    public String type;
    public String content;

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof WebApiUploadJsonRequest)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, ((WebApiUploadJsonRequest) obj).token)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, ((WebApiUploadJsonRequest) obj).name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, ((WebApiUploadJsonRequest) obj).type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.content, ((WebApiUploadJsonRequest) obj).content)) {
                return false;
            }
        }
        return true;
    }

    public final String toString() {
        return new StringBuilder("WebApiUploadJsonRequest(token=").append(this.token).append(", name=").append(this.name)
                .append(", type=").append(this.type).append(", content=").append(this.content).append(')').toString();
    }

    public final int hashCode() {
        // Every field must be non-null here; for example, hashes 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31 = 31806, then 31806+4 = 31810.
        int hash = ((this.token.hashCode() * 31 + this.name.hashCode()) * 31 + this.type.hashCode()) * 31;
        return this.content.hashCode() + hash;
    }
}
