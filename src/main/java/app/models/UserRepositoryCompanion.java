/*
 * Gives callers the shared UserRepositorySerializer singleton through serializer().
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class UserRepositoryCompanion {
    public final KSerializer<UserRepository> serializer() {
        return UserRepositorySerializer.INSTANCE;
    }
}
