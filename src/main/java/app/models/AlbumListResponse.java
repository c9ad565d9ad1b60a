/*
 * Holds a decoded list of albums as a single serializable value. Equality, hashing and the text
 * form all depend only on the `albums` list. The static `albumSerializers` array supplies the list
 * serializer for that field.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import java.util.List;


@Serializable
public final class AlbumListResponse {
    public static final AlbumListResponseCompanion Companion = new AlbumListResponseCompanion();

    /**
     * KSerializer for the albums list. Each element goes through the album serializer.
     */
    public static final KSerializer[] albumSerializers = { new ArrayListSerializer(WebApiAlbumSerializer.INSTANCE) };

    /**
     * Starts out null, because no constructor sets it. `hashCode` dereferences it, so it must be
     * assigned before this object is hashed.
     */
    public List albums;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AlbumListResponse)) {
            return false;
        }
        AlbumListResponse that = (AlbumListResponse) object;
        // `Intrinsics.areEqual` is null-safe, so two responses whose lists are both null compare
        // equal here. The comparison then falls through to `List.equals` for element-wise
        // order-sensitive comparison.
        if (!Intrinsics.areEqual(this.albums, that.albums)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return albums.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("WebApiAlubmListResponse(albums=").append(albums).append(')').toString();
    }
}
