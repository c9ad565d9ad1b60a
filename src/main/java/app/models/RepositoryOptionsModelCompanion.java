/*
 * Returns the single shared SyncOptionsSerializer as the serializer for SyncOptions.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class RepositoryOptionsModelCompanion {
    public final KSerializer<SyncOptions> serializer() {
        return SyncOptionsSerializer.INSTANCE;
    }
}
