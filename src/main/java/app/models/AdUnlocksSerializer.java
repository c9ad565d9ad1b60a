/*
 * Converts AdUnlocks, whose single element is its files list, using the list serializer that
 * AdUnlocks.childSerializers holds at index 0 for both directions. Encoding skips an empty list
 * unless the format asks for defaults; decoding starts from a new instance with an empty ArrayList
 * and throws on any element index other than 0.
 */
package app.models;

import java.util.ArrayList;
import java.util.List;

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

/**
 * One optional element, files, which decodes to an empty list when absent.
 */
public final class AdUnlocksSerializer implements GeneratedSerializer {
    public static final AdUnlocksSerializer INSTANCE = new AdUnlocksSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.AdUnlocks", INSTANCE, 1);
        desc.addElement("files", true);
        descriptor = desc;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        AdUnlocks adUnlocks = (AdUnlocks) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(adUnlocks, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Example: with no files and a format that omits defaults, the structure is written with
        // no elements; a list of one file is written either way.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !adUnlocks.files.isEmpty()) {
            output.encodeSerializableElement(descriptor, 0, AdUnlocks.childSerializers[0], adUnlocks.files);
        }
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        AdUnlocks adUnlocks = new AdUnlocks();
        // Assigned before any element is read, so this list is the previous value handed to the
        // files decode below.
        adUnlocks.files = new ArrayList();
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == -1) {
                break;
            } else if (index == 0) {
                adUnlocks.files = (List) input.decodeSerializableElement(descriptor, 0, AdUnlocks.childSerializers[0], adUnlocks.files);
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return adUnlocks;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Returns the array AdUnlocks holds itself, so the child serializer that formats see is
        // the very object used in serialize and deserialize.
        return AdUnlocks.childSerializers;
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
