package app.models;

import app.hash.Hashing;
import app.text.Strings;
import kotlin.jvm.internal.Intrinsics;

@H9.f_2
public final class WebApiUploadJsonRequest {
    public static final WebApiUploadJsonRequestCompanion Companion = new WebApiUploadJsonRequestCompanion();
    public String token;
    public String name;
    public String type;
    public String content;

    /**
     * Compares all four fields in order. The same object always equals itself.
     */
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
        return Strings.appendAndClose(new StringBuilder("WebApiUploadJsonRequest(token=").append(this.token).append(", name=").append(this.name)
                .append(", type=").append(this.type).append(", content="), this.content, ')');
    }

    public final int hashCode() {
        // Folds token, name and type through Hashing.combine with factor 31, then adds content's
        // hash. Keep this field set in step with equals.
        int hash = Hashing.combine(Hashing.combine(this.token.hashCode() * 31, 31, this.name), 31, this.type);
        return this.content.hashCode() + hash;
    }
}
