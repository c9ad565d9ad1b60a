/*
 * Encodes and decodes FingerprintDatabase as a structure with one required string element,
 * fingerprintKey. Encoding always writes the key with no default check. Decoding tracks the
 * element in a bitmask and rejects input that lacks it before creating the object. The static
 * block registers the element as non-optional in the descriptor both directions share.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class FingerprintDatabaseSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block so INSTANCE is assigned when the descriptor is created with
     * it.
     */
    public static final FingerprintDatabaseSerializer INSTANCE = new FingerprintDatabaseSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        FingerprintDatabase o = (FingerprintDatabase) value;
        PluginGeneratedSerialDescriptor d = descriptor;
        CompositeEncoder c = encoder.beginStructure(d);

        // Written on every call with no shouldEncodeElementDefault check, matching the element's
        // required status in the descriptor.
        c.encodeStringElement(d, 0, o.fingerprintKey);

        c.endStructure(d);
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor d = descriptor;

        CompositeDecoder c = decoder.beginStructure(d);
        // Bit 0 records that fingerprintKey was read.
        int i = 0;

        String s = null;
        boolean x = true;

        while (x) {
            // Returns 0 for fingerprintKey or -1 at the end of the structure; any other index
            // throws UnknownFieldException.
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
        // the key is required
        if (1 != (1 & i)) {
            // Throws MissingFieldException naming the absent element from the descriptor; the
            // throw on the next line only ends the branch. Example: an empty input gives i of 0,
            // and 1 & 0 is 0, so this path runs.
            PluginExceptionsKt.throwMissingFieldException(i, 1, d);
            throw null;

        }
        // Reached only with the key present, so fingerprintKey always receives a decoded string.
        FingerprintDatabase o = new FingerprintDatabase();

        o.fingerprintKey = s;

        return o;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor(
                "com.ixrenia.common.models.FingerprintDatabase", INSTANCE, 1);
        // False makes the element required, matching the bitmask check in deserialize.
        d.addElement("fingerprintKey", false);

        descriptor = d;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
