/*
 * Gives callers access to the `AlbumListResponse` serializer through the static `Companion` field.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class AlbumListResponseCompanion {
    public final KSerializer<AlbumListResponse> serializer() {
        return WebApiAlbumListResponseSerializer.INSTANCE;
    }
}
