/*
 * Encodes and decodes an upload JSON request as four optional string elements, token, name, type
 * and content, each defaulting to the empty string. Encoding writes a field only when it differs
 * from "" or when the format asks for defaults. Decoding collects any subset in any order and
 * tracks it in a four-bit mask, then builds the request and fills each absent field with "".
 * Descriptor indexes 0 to 3 must stay aligned across serialize, deserialize, childSerializers and
 * the static block.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class WebApiUploadJsonRequestSerializer implements GeneratedSerializer {

    public static final WebApiUploadJsonRequestSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    public WebApiUploadJsonRequestSerializer() {
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WebApiUploadJsonRequest serializable = (WebApiUploadJsonRequest) value;
        PluginGeneratedSerialDescriptor descriptor = WebApiUploadJsonRequestSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // The four checks are independent, so a request with only content set writes just element
        // 3.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(serializable.token, "")) {
            compositeEncoder.encodeStringElement(descriptor, 0, serializable.token);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(serializable.name, "")) {
            compositeEncoder.encodeStringElement(descriptor, 1, serializable.name);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(serializable.type, "")) {
            compositeEncoder.encodeStringElement(descriptor, 2, serializable.type);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(serializable.content, "")) {
            compositeEncoder.encodeStringElement(descriptor, 3, serializable.content);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = WebApiUploadJsonRequestSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean running = true;
        // Bits 1, 2, 4 and 8 follow indexes 0 to 3; input with name and content gives 2|8=10.
        int seen = 0;
        // Locals stay null for unread elements; the mask, not the null, chooses the "" default.
        String token = null;
        String name = null;
        String type = null;
        String content = null;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                token = compositeDecoder.decodeStringElement(descriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                name = compositeDecoder.decodeStringElement(descriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                type = compositeDecoder.decodeStringElement(descriptor, 2);
                seen |= 4;
            } else {
                // Any index beyond 3 lies outside the descriptor; -1 was already handled.
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }
                // A repeated element overwrites the earlier value.
                content = compositeDecoder.decodeStringElement(descriptor, 3);
                seen |= 8;
            }
        }
        compositeDecoder.endStructure(descriptor);
        WebApiUploadJsonRequest serializable = new WebApiUploadJsonRequest();
        // With seen=10, token and type fall back to "" while name and content keep the decoded
        // strings, so no field is left null for hashCode.
        if ((seen & 1) == 0) {
            serializable.token = "";
        } else {
            serializable.token = token;
        }
        if ((seen & 2) == 0) {
            serializable.name = "";
        } else {
            serializable.name = name;
        }
        if ((seen & 4) == 0) {
            serializable.type = "";
        } else {
            serializable.type = type;
        }
        if ((seen & 8) == 0) {
            serializable.content = "";
        } else {
            serializable.content = content;
        }
        return serializable;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer serves all four slots, in descriptor order.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        WebApiUploadJsonRequestSerializer webApiUploadJsonRequestSerializer = new WebApiUploadJsonRequestSerializer();
        INSTANCE = webApiUploadJsonRequestSerializer;
        // The element count 4 must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiUploadJsonRequest", webApiUploadJsonRequestSerializer, 4);
        // true makes each element optional, matching the "" fallbacks in deserialize.
        serialDescriptor.addElement("token", true);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("type", true);
        serialDescriptor.addElement("content", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
