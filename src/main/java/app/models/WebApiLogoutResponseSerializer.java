/*
 * Converts WebApiLogoutResponse, whose only element is the string result. Encoding writes the
 * result when it differs from "OK" or when the format asks for defaults. Decoding starts from a
 * freshly constructed response, overwrites the result only when the input holds one, and throws on
 * any other element index.
 */
package app.models;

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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * One optional element, result, which is left out when it equals its default "OK".
 */
public final class WebApiLogoutResponseSerializer implements GeneratedSerializer {
    /**
     * A single shared instance, also returned by WebApiLogoutResponseCompanion.
     */
    public static final WebApiLogoutResponseSerializer INSTANCE = new WebApiLogoutResponseSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiLogoutResponse", INSTANCE, 1);
        desc.addElement("result", true);
        descriptor = desc;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        WebApiLogoutResponse response = (WebApiLogoutResponse) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(response, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Example: result "OK" with defaults off leaves an object with no elements, while "ERROR"
        // is written; decoding that empty object leaves the constructor's result in place.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(response.result, "OK")) {
            output.encodeStringElement(descriptor, 0, response.result);
        }
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // No seen mask is kept, so an input without result is accepted.
        WebApiLogoutResponse response = new WebApiLogoutResponse();
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == -1) {
                break;
            } else if (index == 0) {
                // Each arrival of index 0 reassigns result, so the last value read wins.
                response.result = input.decodeStringElement(descriptor, 0);
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return response;
    }

    @Override
    public KSerializer[] childSerializers() {
        // A single non-null string child, matching index 0.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
