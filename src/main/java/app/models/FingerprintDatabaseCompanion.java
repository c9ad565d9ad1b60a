/*
 * Returns the shared `FingerprintDatabase` serializer for callers going through the static
 * `Companion` field.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class FingerprintDatabaseCompanion {
    public final KSerializer<FingerprintDatabase> serializer() {
        return FingerprintDatabaseSerializer.INSTANCE;
    }
}
