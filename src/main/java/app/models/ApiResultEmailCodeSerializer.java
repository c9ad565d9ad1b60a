package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

/**
 * Serializer for ApiResultEmailCode. interval (0) defaults to 0 and code (1) defaults to "".
 * profile (2) is required.
 */
public final class ApiResultEmailCodeSerializer implements L9.D_2 {

    public static final ApiResultEmailCodeSerializer INSTANCE;
    public static final L9.e0 descriptor;

    public ApiResultEmailCodeSerializer() {
    }

    @Override
    public final void a(N9.s_2 encoder, Object value) {
        ApiResultEmailCode serializable = (ApiResultEmailCode) value;
        L9.e0 descriptor = ApiResultEmailCodeSerializer.descriptor;
        N9.s_2 compositeEncoder = encoder.a(descriptor);
        boolean encodeDefaults = compositeEncoder.w(descriptor);
        int interval = serializable.interval;
        // An interval of 0 is skipped unless encodeDefaults is true. The two calls below write it
        // only in that case.
        if (encodeDefaults || interval != 0) {
            compositeEncoder.f(descriptor, 0);
            compositeEncoder.k(interval);
        }
        boolean encodeDefaults2 = compositeEncoder.w(descriptor);
        String code = serializable.code;
        if (encodeDefaults2 || !Intrinsics.areEqual(code, "")) {
            compositeEncoder.t(descriptor, 1, code);
        }
        // profile is written every time. It is the only element the descriptor marks required.
        compositeEncoder.p(descriptor, 2, UserProfileSerializer.INSTANCE, serializable.profile);
        compositeEncoder.u(descriptor);
    }

    @Override
    public final Object b(K9.b_2 decoder) {
        L9.e0 descriptor = ApiResultEmailCodeSerializer.descriptor;
        K9.a_2 compositeDecoder = decoder.t(descriptor);
        boolean running = true;
        UserProfile profile = null;
        String code = null;
        int seen = 0;
        // Starts at the same 0 default the encoder skips. Bits are interval 1, code 2, profile 4.
        int interval = 0;
        while (running) {
            int index = compositeDecoder.o(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                interval = compositeDecoder.a(descriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                code = compositeDecoder.y(descriptor, 1);
                seen |= 2;
            } else {
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                profile = (UserProfile) compositeDecoder.f(descriptor, 2, UserProfileSerializer.INSTANCE, profile);
                seen |= 4;
            }
        }
        compositeDecoder.d(descriptor);
        // seen goes along with the values. For example, profile alone gives seen = 4, with
        // interval 0 and code still null.
        return new ApiResultEmailCode(seen, interval, code, profile);
    }

    @Override
    public final H9.a_2[] c() {
        // Order matches indices 0 to 2: int, string, then profile.
        return new H9.a_2[]{L9.K_2.a, L9.q0_2.a, UserProfileSerializer.INSTANCE};
    }

    @Override
    public final J9.g_2 d() {
        return descriptor;
    }

    static {
        ApiResultEmailCodeSerializer apiResultEmailCodeSerializer = new ApiResultEmailCodeSerializer();
        INSTANCE = apiResultEmailCodeSerializer;
        L9.e0 serialDescriptor = new L9.e0("com.ixrenia.common.models.ApiResultEmailCode", apiResultEmailCodeSerializer, 3);
        serialDescriptor.m("interval", true);
        serialDescriptor.m("code", true);
        serialDescriptor.m("profile", false);
        descriptor = serialDescriptor;
    }
}
