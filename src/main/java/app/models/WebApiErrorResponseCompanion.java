package app.models;

import app.dispatch.Serializer;

public final class WebApiErrorResponseCompanion {
    public final Serializer serializer() {
        // Returns the one shared serializer instance; no new serializer is built per call.
        return WebApiErrorResponseSerializer.instance;
    }
}
