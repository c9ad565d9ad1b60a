/*
 * Converts `RepositoryFileMeta` to and from a two-element structure in which both string elements
 * are optional with default "". Encoding leaves out empty strings unless the format encodes
 * defaults. Decoding records which elements appeared in a bitmask and substitutes "" for any that
 * did not before building the object.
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

public final class RepositoryFileMetaSerializer implements GeneratedSerializer {
    /**
     * Initialized before the static block that passes it to the descriptor, so the descriptor
     * never receives a null serializer.
     */
    public static final RepositoryFileMetaSerializer instance = new RepositoryFileMetaSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element count of 2 matches the two `addElement` calls below. Both elements are
        // flagged optional.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.RepositoryFileMeta", instance, 2);
        classDescriptor.addElement("metaCryptoIv", true);
        classDescriptor.addElement("encrypted", true);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        RepositoryFileMeta object = (RepositoryFileMeta) value;

        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(object, "value");

        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);

        // An empty string matches the default and is skipped unless defaults are requested. On
        // decoding it is restored as "", so the value survives a round trip either way.
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(object.metaCryptoIv, "")) {
            output.encodeStringElement(desc, 0, (String) object.metaCryptoIv);
        }
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(object.encrypted, "")) {
            output.encodeStringElement(desc, 1, (String) object.encrypted);
        }

        output.endStructure(desc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        // Element reads are only valid between this call and `endStructure`.
        CompositeDecoder composite = decoder.beginStructure(serialDesc);

        String metaCryptoIv = null;
        String encrypted = null;

        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            // -1 ends the loop. Indices 0 and 1 may come in either order.
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    shouldDecode = false;
                    break;
                case 0:
                    // A repeated key overwrites the earlier value, and the bit is simply set
                    // again.
                    metaCryptoIv = composite.decodeStringElement(serialDesc, 0);
                    bitMask |= 1;
                    break;
                case 1:
                    encrypted = composite.decodeStringElement(serialDesc, 1);
                    bitMask |= 2;
                    break;
                default:
                    // Any index other than 0 or 1 stops decoding with an exception.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // Absent values are replaced with "" here, and the constructor applies the same rule to
        // the bitmask. Example: input holding only `encrypted` gives `bitMask` = 2, so
        // `metaCryptoIv` becomes "" and `encrypted` keeps its decoded value.
        return new RepositoryFileMeta(
                ((bitMask & 1) == 0) ? "" : metaCryptoIv,
                bitMask,
                ((bitMask & 2) == 0) ? "" : encrypted
        );
    }

    @Override
    public KSerializer[] childSerializers() {
        // Both elements are plain strings, in descriptor order.
        return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // `RepositoryFileMeta` is not generic, so this list is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
