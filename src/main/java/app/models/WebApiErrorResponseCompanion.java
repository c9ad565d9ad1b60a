/*
 * Returns the shared `WebApiErrorResponse` serializer through the static `Companion` field.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class WebApiErrorResponseCompanion {
    public final KSerializer<WebApiErrorResponse> serializer() {
        return WebApiErrorResponseSerializer.instance;
    }
}
