/*
 * Returns the shared ConfigSerializer singleton as the serializer for Config.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ConfigCompanion {

    public final KSerializer<Config> serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
