/*
 * Gives callers the single shared serializer for the admin user profile model.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class UserAdminProfileCompanion {
    public final KSerializer<UserAdminProfile> serializer() {
        return UserAdminProfileSerializer.INSTANCE;
    }
}
