/*
 * Returns the single shared AdUnlocksSerializer as the serializer for AdUnlocks.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class AdUnlocksSerializerProvider {
    public final KSerializer<AdUnlocks> serializer() {
        return AdUnlocksSerializer.INSTANCE;
    }
}
