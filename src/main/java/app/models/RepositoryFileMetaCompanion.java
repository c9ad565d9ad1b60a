/*
 * Returns the shared `RepositoryFileMeta` serializer through the static `Companion` field.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class RepositoryFileMetaCompanion {
    public final KSerializer<RepositoryFileMeta> serializer() {
        return RepositoryFileMetaSerializer.instance;
    }
}
