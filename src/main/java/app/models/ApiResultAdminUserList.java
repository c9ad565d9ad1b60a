/*
 * Wraps a list of admin user profiles for serialization; adminUsers is mutable and is assigned by
 * the serializer after the no-argument instance is created. Equality, hashing and text output
 * depend only on that list.
 */
package app.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class ApiResultAdminUserList {
    public static final ApiResultAdminUserListCompanion Companion = new ApiResultAdminUserListCompanion();
    /**
     * Entry 0 matches element 0 of the descriptor; the serializer reads this entry both to encode
     * and to decode the list.
     */
    public static final KSerializer[] $childSerializers = {new ArrayListSerializer(UserAdminProfileSerializer.INSTANCE)};
    public List adminUsers;

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ApiResultAdminUserList)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.adminUsers, ((ApiResultAdminUserList) other).adminUsers)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // adminUsers must be set before hashing.
        return this.adminUsers.hashCode();
    }

    public final String toString() {
        return new StringBuilder("ApiResultAdminUserList(adminUsers=").append(this.adminUsers).append(')').toString();
    }
}
