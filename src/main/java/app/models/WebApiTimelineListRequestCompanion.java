/*
 * Returns the shared serializer instance used to read and write timeline list requests.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class WebApiTimelineListRequestCompanion {
    public final KSerializer<WebApiTimelineListRequest> serializer() {
        return WebApiTimelineListRequestSerializer.INSTANCE;
    }
}
