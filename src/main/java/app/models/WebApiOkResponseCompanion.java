/*
 * Returns the shared WebApiOkResponseSerializer instance as WebApiOkResponse's serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class WebApiOkResponseCompanion {
	public final KSerializer<WebApiOkResponse> serializer() {
		return WebApiOkResponseSerializer.INSTANCE;
	}
}
