/*
 * Encodes and decodes the email code result as three elements: interval (int, default 0), code
 * (string, default empty) and profile (a required user profile). Encoding skips interval and code
 * when they hold their defaults unless the format asks for defaults, and it always writes profile.
 * Decoding collects the elements in any order, records each one in a bit mask, and passes the mask
 * with the values to the ApiResultEmailCode constructor.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class ApiResultEmailCodeSerializer implements GeneratedSerializer {

    public static final ApiResultEmailCodeSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    public ApiResultEmailCodeSerializer() {
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ApiResultEmailCode serializable = (ApiResultEmailCode) value;
        PluginGeneratedSerialDescriptor descriptor = ApiResultEmailCodeSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
        int interval = serializable.interval;
        // An interval of 0 counts as the default and is omitted; the decode side starts its local
        // at 0.
        if (encodeDefaults || interval != 0) {
            compositeEncoder.encodeIntElement(descriptor, 0, interval);
        }
        boolean encodeDefaults2 = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        String code = serializable.code;
        // An empty code counts as the default and is left out of the output.
        if (encodeDefaults2 || !Intrinsics.areEqual(code, "")) {
            compositeEncoder.encodeStringElement(descriptor, 1, code);
        }
        // profile has no default, so it is written unconditionally.
        compositeEncoder.encodeSerializableElement(descriptor, 2, UserProfileSerializer.INSTANCE, serializable.profile);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = ApiResultEmailCodeSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean running = true;
        UserProfile profile = null;
        String code = null;
        // Bits 1, 2 and 4 mark interval, code and profile; reading only profile and code gives
        // 2|4=6.
        int seen = 0;
        int interval = 0;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                interval = compositeDecoder.decodeIntElement(descriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                code = compositeDecoder.decodeStringElement(descriptor, 1);
                seen |= 2;
            } else {
                // Index 2 is the last declared element; any other value lies outside the
                // descriptor.
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                // The earlier profile is passed in so that a repeated element sees the value read
                // so far.
                profile = (UserProfile) compositeDecoder.decodeSerializableElement(descriptor, 2, UserProfileSerializer.INSTANCE, profile);
                seen |= 4;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Locals for elements not seen stay at 0 or null; the mask lets the constructor tell an
        // absent element from one decoded with that value.
        return new ApiResultEmailCode(seen, interval, code, profile);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, UserProfileSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        ApiResultEmailCodeSerializer apiResultEmailCodeSerializer = new ApiResultEmailCodeSerializer();
        INSTANCE = apiResultEmailCodeSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.ApiResultEmailCode", apiResultEmailCodeSerializer, 3);
        serialDescriptor.addElement("interval", true);
        serialDescriptor.addElement("code", true);
        // false marks profile as required, matching the unconditional write in serialize.
        serialDescriptor.addElement("profile", false);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
