package app.models;

import kotlinx.serialization.UnknownFieldException;

/**
 * Serializer for StorageUser. config (0) and profile (2) are required, and guest (1) is optional
 * and may be null.
 */
public final class StorageUserSerializer implements L9.D_2 {

    public static final StorageUserSerializer INSTANCE;
    public static final L9.e0 descriptor;

    public StorageUserSerializer() {
    }

    @Override
    public final void a(N9.s_2 encoder, Object value) {
        StorageUser serializable = (StorageUser) value;
        L9.e0 descriptor = StorageUserSerializer.descriptor;
        N9.s_2 compositeEncoder = encoder.a(descriptor);
        // config and profile are written every time, matching their false (required) flags in the
        // descriptor.
        compositeEncoder.p(descriptor, 0, ConfigSerializer.INSTANCE, serializable.config);
        boolean encodeDefaults = compositeEncoder.w(descriptor);
        UserProfile guest = serializable.guest;
        // guest is left out when null unless encodeDefaults is true. It goes through n, not p,
        // because the value may be null.
        if (encodeDefaults || guest != null) {
            compositeEncoder.n(descriptor, 1, UserProfileSerializer.INSTANCE, guest);
        }
        compositeEncoder.p(descriptor, 2, UserProfileSerializer.INSTANCE, serializable.profile);
        compositeEncoder.u(descriptor);
    }

    @Override
    public final Object b(K9.b_2 decoder) {
        L9.e0 descriptor = StorageUserSerializer.descriptor;
        K9.a_2 compositeDecoder = decoder.t(descriptor);
        boolean running = true;
        int seen = 0;
        Config config = null;
        UserProfile profile = null;
        UserProfile guest = null;
        // Each index sets its own bit: config 1, guest 2, profile 4. For example, config and
        // profile alone give seen = 5.
        while (running) {
            int index = compositeDecoder.o(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                config = (Config) compositeDecoder.f(descriptor, 0, ConfigSerializer.INSTANCE, config);
                seen |= 1;
            } else if (index == 1) {
                guest = (UserProfile) compositeDecoder.w(descriptor, 1, UserProfileSerializer.INSTANCE, guest);
                seen |= 2;
            } else {
                if (index != 2) {
                    // Indices above 2 are not skipped. They abort decoding.
                    throw new UnknownFieldException(index);
                }
                profile = (UserProfile) compositeDecoder.f(descriptor, 2, UserProfileSerializer.INSTANCE, profile);
                seen |= 4;
            }
        }
        compositeDecoder.d(descriptor);
        // The StorageUser constructor checks seen and rejects input without config or profile.
        return new StorageUser(seen, config, guest, profile);
    }

    @Override
    public final H9.a_2[] c() {
        UserProfileSerializer userProfileSerializer = UserProfileSerializer.INSTANCE;
        // Index 1 wraps UserProfileSerializer with L2.L_2.h, as for the other nullable fields
        // here. Index 2 uses it bare.
        H9.a_2 nullableProfileSerializer = L2.L_2.h(userProfileSerializer);
        return new H9.a_2[]{ConfigSerializer.INSTANCE, nullableProfileSerializer, userProfileSerializer};
    }

    @Override
    public final J9.g_2 d() {
        return descriptor;
    }

    static {
        StorageUserSerializer storageUserSerializer = new StorageUserSerializer();
        INSTANCE = storageUserSerializer;
        // Three elements in index order. The false flags make config and profile required.
        L9.e0 serialDescriptor = new L9.e0("com.ixrenia.common.models.StorageUser", storageUserSerializer, 3);
        serialDescriptor.m("config", false);
        serialDescriptor.m("guest", true);
        serialDescriptor.m("profile", false);
        descriptor = serialDescriptor;
    }
}
