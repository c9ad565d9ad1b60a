/*
 * Gives callers the shared UserVipInfoSerializer singleton through serializer().
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class UserVipInfoCompanion {
    public final KSerializer<UserVipInfo> serializer() {
        return UserVipInfoSerializer.INSTANCE;
    }
}
