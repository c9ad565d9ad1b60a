/*
 * Returns the shared `RepositoryFileMetaEncrypted` serializer through the static `Companion`
 * field.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class RepositoryFileMetaEncryptedCompanion {
    public final KSerializer<RepositoryFileMetaEncrypted> serializer() {
        return RepositoryFileMetaEncryptedSerializer.instance;
    }
}
