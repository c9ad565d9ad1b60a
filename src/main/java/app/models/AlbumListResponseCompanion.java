package app.models;

import app.dispatch.Serializer;

public final class AlbumListResponseCompanion {
    /**
     * Returns the one shared serializer instance; no new serializer is built per call.
     */
    public final Serializer serializer() {
        return WebApiAlbumListResponseSerializer.INSTANCE;
    }
}
