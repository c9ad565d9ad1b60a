package app.models;

import app.dispatch.Serializer;

public final class RepositoryFileMetaEncryptedCompanion {
    public final Serializer serializer() {
        return RepositoryFileMetaEncryptedSerializer.instance;
    }
}
