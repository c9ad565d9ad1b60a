/*
 * Returns the single shared serializer instance for the admin user list result.
 */
package app.models;

import kotlinx.serialization.KSerializer;
public final class ApiResultAdminUserListCompanion {
    public final KSerializer<ApiResultAdminUserList> serializer() {
        return ApiResultAdminUserListSerializer.INSTANCE;
    }
}
