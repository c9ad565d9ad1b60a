/*
 * Pairs a repository UUID with its server key in final fields. The int-mask constructor rejects
 * input that lacks either field. Equality, hash and text form all use both fields.
 */
package app.models;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class UserRepository {
    public static final UserRepositoryCompanion Companion = new UserRepositoryCompanion();
    public final UUID id;
    public final String serverKey;

    public UserRepository(int i, UUID uuid, String str) {
        // Both fields are required: bits 0 and 1 of the mask must be set.
        if (3 != (i & 3)) {
            // Throws MissingFieldException naming the absent elements from the descriptor; for
            // example, i = 1 reports serverKey. The throw null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(i, 3, UserRepositorySerializer.descriptor);
            throw null;
        }
        this.id = uuid;
        this.serverKey = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserRepository)) {
            return false;
        }
        UserRepository userRepository = (UserRepository) obj;
        return Intrinsics.areEqual(this.id, userRepository.id) && Intrinsics.areEqual(this.serverKey, userRepository.serverKey);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so both must be non-null. id's hash is multiplied by
        // 31 before serverKey's hash is added.
        return this.serverKey.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserRepository(id=");
        sb.append(this.id);
        sb.append(", serverKey=");
        return sb.append(this.serverKey).append(')').toString();
    }
}
