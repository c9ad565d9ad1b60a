/*
 * Returns the singleton serializer for ApiResultRepositoryKeyRetrieveAll from its serializer()
 * method.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ApiResultRepositoryKeyRetrieveAllCompanion {
    public final KSerializer<ApiResultRepositoryKeyRetrieveAll> serializer() {
        return ApiResultRepositoryKeyRetrieveAllSerializer.INSTANCE;
    }
}
