package app.models;

import java.util.List;

import app.codec.ListCodec;
import app.dispatch.SerializeWith;
import app.dispatch.Serializer;
import app.lang.Checks;
import app.util.Utils;

@SerializeWith
public final class AlbumListResponse {
    public static final AlbumListResponseCompanion Companion = new AlbumListResponseCompanion();

    /**
     * Serializer for the albums list. Each element goes through the album serializer.
     */
    public static final Serializer[] albumSerializers = { new ListCodec(WebApiAlbumSerializer.INSTANCE, 0) };

    public List albums;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AlbumListResponse)) {
            return false;
        }
        AlbumListResponse that = (AlbumListResponse) object;
        if (!Checks.areEqual(this.albums, that.albums)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // albums must not be null here, or this throws NullPointerException. equals does not read
        // the list this way.
        return albums.hashCode();
    }

    @Override
    public String toString() {
        return Utils.appendList(new StringBuilder("WebApiAlubmListResponse(albums="), albums, ')');
    }
}
