/*
 * Converts `WebApiErrorResponse` to and from a two-element structure in which `error` and
 * `message` are optional strings defaulting to "". Encoding skips empty strings unless the format
 * asks for defaults. Decoding reads the elements in any order, tracks them in a bitmask, then
 * fills a new response and uses "" for anything absent.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class WebApiErrorResponseSerializer implements GeneratedSerializer {
    /**
     * Set before the static block runs, so the descriptor receives the live serializer instance.
     */
    public static final WebApiErrorResponseSerializer instance = new WebApiErrorResponseSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element count of 2 matches the `addElement` calls. Both elements are flagged
        // optional, so input may leave out either one.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiErrorResponse", instance, 2);
        classDescriptor.addElement("error", true);
        classDescriptor.addElement("message", true);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        WebApiErrorResponse object = (WebApiErrorResponse) value;

        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(object, "value");

        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);

        // An empty value matches the default and is omitted unless defaults are requested.
        // Decoding turns an omitted value back into "".
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(object.error, "")) {
            output.encodeStringElement(desc, 0, (String) object.error);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(object.message, "")) {
            output.encodeStringElement(desc, 1, (String) object.message);
        }

        output.endStructure(desc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        // Every element read must fall between `beginStructure` and `endStructure`.
        CompositeDecoder composite = decoder.beginStructure(serialDesc);

        String error = null;
        String message = null;

        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            // Returns -1 when there are no more elements.
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    shouldDecode = false;
                    break;
                case 0:
                    // A repeated key keeps only its last value.
                    error = composite.decodeStringElement(serialDesc, 0);
                    bitMask |= 1;
                    break;
                case 1:
                    message = composite.decodeStringElement(serialDesc, 1);
                    bitMask |= 2;
                    break;
                default:
                    // Indices outside 0 and 1 abort decoding.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // Example: input holding only `message` gives `bitMask` = 2, so `error` becomes "" and
        // `message` keeps its decoded value. Empty input gives both fields "".
        WebApiErrorResponse result = new WebApiErrorResponse();
        if ((bitMask & 1) == 0) result.error = ""; else result.error = error;
        if ((bitMask & 2) == 0) result.message = ""; else result.message = message;
        return result;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Both element serializers are plain strings, listed in descriptor order.
        return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The model has no type parameters.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
