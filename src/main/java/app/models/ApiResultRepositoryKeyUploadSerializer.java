/*
 * Converts ApiResultRepositoryKeyUpload to and from a kotlinx.serialization structure with one
 * optional string element named result. Encoding skips the element when it holds the empty default
 * unless the format asks for defaults. Decoding records in a bitmask whether the element arrived
 * and passes that mask to the model's constructor, which falls back to "". The descriptor built in
 * the static block fixes the element index and name that both directions rely on.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ApiResultRepositoryKeyUploadSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block, so INSTANCE is already assigned when the descriptor is
     * built with it; placing it after would pass null.
     */
    public static final ApiResultRepositoryKeyUploadSerializer INSTANCE = new ApiResultRepositoryKeyUploadSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        ApiResultRepositoryKeyUpload o = (ApiResultRepositoryKeyUpload) value;
        PluginGeneratedSerialDescriptor d = descriptor;
        CompositeEncoder c = encoder.beginStructure(d);

        // the default empty result is only written when defaults are encoded
        if (c.shouldEncodeElementDefault(d, 0) || !Intrinsics.areEqual(o.result, "")) {
            c.encodeStringElement(d, 0, o.result);
        }

        c.endStructure(d);
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor d = descriptor;

        CompositeDecoder c = decoder.beginStructure(d);
        // Bit 0 is set once the result element is read and becomes the constructor's flags.
        int i = 0;

        String s = null;
        boolean x = true;

        while (x) {
            // Returns the next element index found in the input, or -1 when the structure ends;
            // any index other than 0 is rejected below.
            int e = c.decodeElementIndex(d);
            switch (e) {

            case -1: {
                x = false;
                break;
            }

            case 0: {
                s = c.decodeStringElement(d, 0);
                i |= 1;
                break;
            }
            default:
                throw new UnknownFieldException(e);
            }
        }

        c.endStructure(d);

        // Example: an empty input object leaves i at 0, so the stored result is "" even though s
        // is still null.
        return new ApiResultRepositoryKeyUpload(i, s);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the descriptor: index 0 is the plain string result.
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor(
                "com.ixrenia.common.models.ApiResultRepositoryKeyUpload", INSTANCE, 1);
        // True marks the element optional, so decoding succeeds without it.
        d.addElement("result", true);

        descriptor = d;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The model has no type parameters, so there are no parameter serializers.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
