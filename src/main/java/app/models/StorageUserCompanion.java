/*
 * Returns the shared serializer instance for stored user records.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class StorageUserCompanion {
    public final KSerializer<StorageUser> serializer() {
        return StorageUserSerializer.INSTANCE;
    }
}
