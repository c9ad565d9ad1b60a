/*
 * Returns the single shared WebApiLoginResponseSerializer as the serializer for
 * WebApiLoginResponse.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class WebApiLoginResponseCompanion {
    public final KSerializer<WebApiLoginResponse> serializer() {
        return WebApiLoginResponseSerializer.INSTANCE;
    }
}
