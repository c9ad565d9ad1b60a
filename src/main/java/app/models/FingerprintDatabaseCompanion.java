package app.models;

import app.dispatch.Serializer;

public final class FingerprintDatabaseCompanion {
    /**
     * Returns the one shared serializer instance; no new serializer is built per call.
     */
    public final Serializer serializer() {
        return FingerprintDatabaseSerializer.INSTANCE;
    }
}
