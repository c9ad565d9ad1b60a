package app.models;

import app.dispatch.Serializer;

public final class RepositoryFileMetaCompanion {
    public final Serializer serializer() {
        // Returns the one shared serializer instance; no new serializer is built per call.
        return RepositoryFileMetaSerializer.instance;
    }
}
