/*
 * Returns the shared serializer instance for upload JSON requests.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class WebApiUploadJsonRequestCompanion {
    public final KSerializer<WebApiUploadJsonRequest> serializer() {
        return WebApiUploadJsonRequestSerializer.INSTANCE;
    }
}
