/*
 * Returns the shared WebApiAlbumListRequestSerializer singleton as the serializer for
 * WebApiAlbumListRequest.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class WebApiAlbumListRequestCompanion {

    public final KSerializer<WebApiAlbumListRequest> serializer() {
        return WebApiAlbumListRequestSerializer.INSTANCE;
    }
}
