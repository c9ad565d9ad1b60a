/*
 * Returns the shared `WebApiFile` serializer through the static `Companion` field.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class WebApiFileCompanion {
    public final KSerializer<WebApiFile> serializer() {
        return WebApiFileSerializer.instance;
    }
}
