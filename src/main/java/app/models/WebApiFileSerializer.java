/*
 * Converts `WebApiFile` to and from a two-element structure in which both `id` and `mimeType` are
 * required. Encoding writes both every time. Decoding reads them in any order and marks each in a
 * bitmask. It fails unless both appeared, then fills a new `WebApiFile` created with the
 * no-argument constructor.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import java.util.UUID;

import app.sync2.UuidSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class WebApiFileSerializer implements GeneratedSerializer {
    /**
     * Declared ahead of the static block so the descriptor is built with a non-null serializer.
     */
    public static final WebApiFileSerializer instance = new WebApiFileSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiFile", instance, 2);
        // Neither element is optional, so there are no defaults and a missing key fails decoding.
        classDescriptor.addElement("id", false);
        classDescriptor.addElement("mimeType", false);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        WebApiFile object = (WebApiFile) value;

        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(object, "value");

        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);

        // `id` goes through the UUID serializer and is encoded as non-nullable, so it must not be
        // null at this point.
        output.encodeSerializableElement(desc, 0, UuidSerializer.instance, object.id);
        output.encodeStringElement(desc, 1, (String) object.mimeType);

        output.endStructure(desc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDesc);

        UUID id = null;
        String mimeType = null;

        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            // Returns -1 once all elements have been read.
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    shouldDecode = false;
                    break;

                case 0:
                    // A repeated `id` key merges with or replaces the earlier value, depending on
                    // the UUID serializer.
                    id = (UUID) composite.decodeSerializableElement(serialDesc, 0, UuidSerializer.instance, id);
                    bitMask |= 1;
                    break;
                case 1:
                    mimeType = composite.decodeStringElement(serialDesc, 1);
                    bitMask |= 2;
                    break;
                default:
                    // Any index other than 0 or 1 aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // Both id and mimeType are required.
        if (3 != (bitMask & 3)) {
            // Always throws. Example: input holding only `id` gives `bitMask` = 1, and 1 & 3 = 1 ≠
            // 3, so decoding fails before any `WebApiFile` is built.
            PluginExceptionsKt.throwMissingFieldException(bitMask, 3, serialDesc);
            throw null;
        }

        // The no-argument constructor is used because the fields are assigned directly. Both
        // fields are known to have been decoded at this point.
        WebApiFile result = new WebApiFile();
        result.id = id;
        result.mimeType = mimeType;
        return result;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Listed in descriptor order: UUID, then string. Neither is wrapped as nullable.
        return new KSerializer[] { UuidSerializer.instance, StringSerializer.INSTANCE };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // `WebApiFile` has no type parameters, so this is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
