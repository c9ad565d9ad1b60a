/*
 * Gives access to the shared serializer for ApiResultRepositoryKeyUpload, returning the same
 * singleton on every call.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ApiResultRepositoryKeyUploadCompanion {

    public final KSerializer<ApiResultRepositoryKeyUpload> serializer() {
        return ApiResultRepositoryKeyUploadSerializer.INSTANCE;
    }
}
