/*
 * Encodes and decodes a timeline list request as one optional string element, token, whose default
 * is the empty string. Encoding omits an empty token unless the format asks for defaults. Decoding
 * loops until no elements remain, then creates the request and sets token to the decoded value, or
 * to "" when it was absent.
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

public final class WebApiTimelineListRequestSerializer implements GeneratedSerializer {

    public static final WebApiTimelineListRequestSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    public WebApiTimelineListRequestSerializer() {
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WebApiTimelineListRequest serializable = (WebApiTimelineListRequest) value;
        PluginGeneratedSerialDescriptor descriptor = WebApiTimelineListRequestSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // An empty token and a missing one decode the same way, so writing "" adds nothing unless
        // defaults are wanted.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(serializable.token, "")) {
            compositeEncoder.encodeStringElement(descriptor, 0, serializable.token);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = WebApiTimelineListRequestSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // Stays null until index 0 is read; the mask, not this null, decides when the default
        // applies.
        String token = null;
        boolean running = true;
        int seen = 0;
        while (running) {
            // -1 ends the loop; any index other than 0 is unknown to this one-element descriptor.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // A repeated token element overwrites the earlier value; seen is assigned rather
                // than or-ed because there is a single bit.
                token = compositeDecoder.decodeStringElement(descriptor, 0);
                seen = 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        WebApiTimelineListRequest serializable = new WebApiTimelineListRequest();
        // An absent token becomes "", which keeps the field non-null as
        // WebApiTimelineListRequest.hashCode needs.
        if ((seen & 1) == 0) {
            serializable.token = "";
        } else {
            serializable.token = token;
        }
        return serializable;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        WebApiTimelineListRequestSerializer webApiTimelineListRequestSerializer = new WebApiTimelineListRequestSerializer();
        INSTANCE = webApiTimelineListRequestSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiTimelineListRequest", webApiTimelineListRequestSerializer, 1);
        // true marks token as optional, matching the "" fallback in deserialize.
        serialDescriptor.addElement("token", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
