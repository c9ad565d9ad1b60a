/*
 * Returns the single shared RepositoryKeyEncryptedSerializer as the serializer for
 * RepositoryKeyEncrypted.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class RepositoryKeyEncryptedCompanion {
    public final KSerializer<RepositoryKeyEncrypted> serializer() {
        return RepositoryKeyEncryptedSerializer.INSTANCE;
    }
}
