/*
 * Returns the shared WebApiAlbumSerializer singleton as the serializer for WebApiAlbum.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class WebApiAlbumCompanion {

    public final KSerializer<WebApiAlbum> serializer() {
        return WebApiAlbumSerializer.INSTANCE;
    }
}
