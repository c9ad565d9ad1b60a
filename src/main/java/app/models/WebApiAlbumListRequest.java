/*
 * Carries the token of an album list request, compared, hashed and printed by that one field; its
 * serializer sets token to "" when the input has none.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

@Serializable
public final class WebApiAlbumListRequest {

    public static final WebApiAlbumListRequestCompanion Companion = new WebApiAlbumListRequestCompanion();

    public String token;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof WebApiAlbumListRequest == false) {
            return false;
        }
        WebApiAlbumListRequest o = (WebApiAlbumListRequest) other;
        String s = o.token;

        if (!Intrinsics.areEqual(this.token, s)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null token; a decoded instance always has one, since an absent element
        // yields "".
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("WebApiAlubmListRequest(token=");

        String t = this.token;
        return s.append(t).append(')').toString();
    }
}
