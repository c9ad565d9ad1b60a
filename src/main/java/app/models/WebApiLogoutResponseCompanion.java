/*
 * Returns the single shared WebApiLogoutResponseSerializer as the serializer for
 * WebApiLogoutResponse.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class WebApiLogoutResponseCompanion {
    public final KSerializer<WebApiLogoutResponse> serializer() {
        return WebApiLogoutResponseSerializer.INSTANCE;
    }
}
