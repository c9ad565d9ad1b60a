package app.models;

import app.util.Utils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@H9.f_2
public final class ApiResultAdminUserList {
    public static final ApiResultAdminUserListCompanion Companion = new ApiResultAdminUserListCompanion();
    /**
     * The adminUsers list serializer. Both serializer methods read entry 0 from here, so encoding
     * and decoding share one instance.
     */
    public static final H9.a_2[] $childSerializers = {new L9.c_2(UserAdminProfileSerializer.INSTANCE, 0)};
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
        // adminUsers must be non-null here. Decoding ensures this by substituting an empty list
        // when the field is absent.
        return this.adminUsers.hashCode();
    }

    public final String toString() {
        return Utils.appendList(new StringBuilder("ApiResultAdminUserList(adminUsers="), this.adminUsers, ')');
    }
}
