package app.models;

import java.util.UUID;

import app.dispatch.SerializeWith;
import app.lang.Checks;
import app.strings.StringBuilders;

@SerializeWith
public final class WebApiFile {
    public static final WebApiFileCompanion Companion = new WebApiFileCompanion();

    public UUID id;
    public String mimeType;

    /**
     * Rejects a null id or mimeType. The no-arg constructor below leaves both null for the
     * deserializer to fill in.
     */
    public WebApiFile(UUID id, String mimeType) {
        Checks.checkNotNull(id, "id");
        Checks.checkNotNull(mimeType, "mimeType");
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
        if (!Checks.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Checks.areEqual(this.mimeType, that.mimeType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if id or mimeType is still null.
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
        return StringBuilders.appendAndClose(stringBuilder, mimeType, ')');
    }

    /**
     * Used by the deserializer, which assigns both fields after its mask check.
     */
    public WebApiFile() {}
}
