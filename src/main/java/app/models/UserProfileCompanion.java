/*
 * Gives callers the single shared serializer for the user profile model.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class UserProfileCompanion {
    public final KSerializer<UserProfile> serializer() {
        return UserProfileSerializer.INSTANCE;
    }
}
