/*
 * Gives callers the single shared serializer for the error model.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ApiResultErrorCompanion {
    public final KSerializer<ApiResultError> serializer() {
        return ApiResultErrorSerializer.INSTANCE;
    }
}
