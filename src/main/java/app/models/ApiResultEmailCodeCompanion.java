/*
 * Returns the shared serializer instance for the email code result type.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class ApiResultEmailCodeCompanion {
    public final KSerializer<ApiResultEmailCode> serializer() {
        return ApiResultEmailCodeSerializer.INSTANCE;
    }
}
