package app.models;

import app.dispatch.Serializer;

public final class WebApiFileCompanion {
    public final Serializer serializer() {
        return WebApiFileSerializer.instance;
    }
}
