/*
 * Returns the shared ApiResultAccountLoginSerializer instance as the serializer for
 * ApiResultAccountLogin.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class ApiResultAccountLoginCompanion {
	public final KSerializer<ApiResultAccountLogin> serializer() {
		return ApiResultAccountLoginSerializer.INSTANCE;
	}
}
