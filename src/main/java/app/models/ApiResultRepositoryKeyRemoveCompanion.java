/*
 * Gives callers the shared ApiResultRepositoryKeyRemove serializer singleton through serializer().
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ApiResultRepositoryKeyRemoveCompanion {
    public final KSerializer<ApiResultRepositoryKeyRemove> serializer() {
        return ApiResultRepositoryKeyRemoveSerializer.INSTANCE;
    }
}
