package app.models;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

/**
 * Serializer for ApiResultAdminUserList. Its only element, adminUsers at index 0, is optional and
 * defaults to an empty list.
 */
public final class ApiResultAdminUserListSerializer implements L9.D_2 {

    public static final ApiResultAdminUserListSerializer INSTANCE;
    public static final L9.e0 descriptor;

    public ApiResultAdminUserListSerializer() {
    }

    @Override
    public final void a(N9.s_2 encoder, Object value) {
        ApiResultAdminUserList serializable = (ApiResultAdminUserList) value;
        L9.e0 descriptor = ApiResultAdminUserListSerializer.descriptor;
        N9.s_2 compositeEncoder = encoder.a(descriptor);
        boolean encodeDefaults = compositeEncoder.w(descriptor);
        List adminUsers = serializable.adminUsers;
        // List equality compares elements, so any empty list matches and is left out unless
        // encodeDefaults is true.
        if (encodeDefaults || !Intrinsics.areEqual(adminUsers, new ArrayList<>())) {
            compositeEncoder.p(descriptor, 0, ApiResultAdminUserList.$childSerializers[0], adminUsers);
        }
        compositeEncoder.u(descriptor);
    }

    @Override
    public final Object b(K9.b_2 decoder) {
        L9.e0 descriptor = ApiResultAdminUserListSerializer.descriptor;
        K9.a_2 compositeDecoder = decoder.t(descriptor);
        H9.a_2[] childSerializers = ApiResultAdminUserList.$childSerializers;
        List list = null;
        boolean running = true;
        int seen = 0;
        while (running) {
            int index = compositeDecoder.o(descriptor);
            if (index == -1) {
                running = false;
            } else {
                // Index 0 is the only element. Anything else throws rather than being skipped.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                list = (List) compositeDecoder.f(descriptor, 0, childSerializers[0], list);
                seen = 1;
            }
        }
        compositeDecoder.d(descriptor);
        ApiResultAdminUserList serializable = new ApiResultAdminUserList();
        if ((seen & 1) == 0) {
            // An absent adminUsers becomes a new empty list, never null.
            // ApiResultAdminUserList.hashCode relies on this.
            serializable.adminUsers = new ArrayList<>();
        } else {
            serializable.adminUsers = list;
        }
        return serializable;
    }

    @Override
    public final H9.a_2[] c() {
        // The same list serializer from $childSerializers that a and b use for index 0.
        return new H9.a_2[]{ApiResultAdminUserList.$childSerializers[0]};
    }

    @Override
    public final J9.g_2 d() {
        return descriptor;
    }

    static {
        ApiResultAdminUserListSerializer serializer = new ApiResultAdminUserListSerializer();
        INSTANCE = serializer;
        // One element, flagged true like the other optional fields here.
        L9.e0 pluginGeneratedSerialDescriptor = new L9.e0("com.ixrenia.common.models.ApiResultAdminUserList", serializer, 1);
        pluginGeneratedSerialDescriptor.m("adminUsers", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
