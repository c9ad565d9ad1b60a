/*
 * Returns the shared serializer instance for sync status records.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class SyncStatusCompanion {
    public final KSerializer<SyncStatus> serializer() {
        return SyncStatusSerializer.INSTANCE;
    }
}
