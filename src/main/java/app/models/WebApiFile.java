/*
 * Identifies a file by its UUID and MIME type as a serializable value. Equality, hashing and
 * `toString` use both fields. The two-argument constructor rejects null for either field. The
 * no-argument constructor leaves both null so the deserializer can assign them after checking that
 * both were present.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import java.util.UUID;


@Serializable
public final class WebApiFile {
    public static final WebApiFileCompanion Companion = new WebApiFileCompanion();

    public UUID id;
    public String mimeType;

    /**
     * Rejects a null `id` or `mimeType` before assigning either field.
     */
    public WebApiFile(UUID id, String mimeType) {
        Intrinsics.checkNotNull(id, "id");
        Intrinsics.checkNotNull(mimeType, "mimeType");
        this.id = id;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof WebApiFile)) {
            return false;
        }
        WebApiFile that = (WebApiFile) object;
        // Null-safe comparison of the UUID, then the MIME type.
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, that.mimeType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines `id` then `mimeType` using the 31-multiplier scheme. Both must be non-null
        // here, or this throws.
        int result = id.hashCode();
        result = 31 * result + mimeType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WebApiFile(");
        stringBuilder.append("id=");
        stringBuilder.append(id);
        stringBuilder.append(", mimeType=");
        return stringBuilder.append(mimeType).append(')').toString();
    }

    /**
     * Leaves both fields null. Used by `WebApiFileSerializer`, which fills them only after
     * confirming both elements were decoded.
     */
    public WebApiFile() {}
}
