/*
 * Describes an album by a UUID id, which may be null, and a name, with equality, hashing and text
 * form over both fields. WebApiAlbumSerializer creates instances and assigns the public fields
 * after decoding.
 */
package app.models;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebApiAlbum {

    public static final WebApiAlbumCompanion Companion = new WebApiAlbumCompanion();

    public UUID id;

    public String name;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof WebApiAlbum == false) {
            return false;
        }
        WebApiAlbum o = (WebApiAlbum) other;
        UUID l = o.id;

        if (!Intrinsics.areEqual(this.id, l)) {
            return false;
        }

        String s = o.name;

        if (!Intrinsics.areEqual(this.name, s)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        UUID l = this.id;
        int h = l == null ? 0 : l.hashCode();

        String s = this.name;
        // A null id contributes 0 but name must be non-null; example: id null and name "a" give
        // just the hash of "a", since 0 times 31 is 0.
        return h * 31 + s.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("WebApiAlbum(id=");

        UUID l = this.id;
        s.append(l);

        s.append(", name=");

        String t = this.name;
        return s.append(t).append(')').toString();
    }
}
