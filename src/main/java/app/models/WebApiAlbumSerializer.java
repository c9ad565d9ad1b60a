/*
 * Encodes and decodes WebApiAlbum as a structure of two required elements: a nullable id written
 * through UuidSerializer.instance and a string name. Encoding writes both on every call; decoding
 * collects them in any order, marks each in a bitmask, and throws if either is missing before
 * building the album. The static block builds the descriptor with both elements non-optional, in
 * the index order that serialize, deserialize and childSerializers all follow.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import app.sync2.UuidSerializer;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class WebApiAlbumSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block so INSTANCE is assigned when the descriptor is created with
     * it.
     */
    public static final WebApiAlbumSerializer INSTANCE = new WebApiAlbumSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        WebApiAlbum o = (WebApiAlbum) value;
        PluginGeneratedSerialDescriptor d = descriptor;
        CompositeEncoder c = encoder.beginStructure(d);

        // id is nullable, so a null id is written as an explicit null rather than left out.
        c.encodeNullableSerializableElement(d, 0, UuidSerializer.instance, o.id);

        c.encodeStringElement(d, 1, o.name);

        c.endStructure(d);
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor d = descriptor;

        CompositeDecoder c = decoder.beginStructure(d);
        // one bit per element that was read
        int i = 0;

        UUID l = null;

        String s = null;
        boolean x = true;

        while (x) {
            int e = c.decodeElementIndex(d);
            switch (e) {

            case -1: {
                x = false;
                break;
            }

            case 0: {
                // A present element holding null still sets bit 0, so an explicit null id
                // satisfies the required check.
                l = (UUID) c.decodeNullableSerializableElement(d, 0, UuidSerializer.instance, l);
                i |= 1;
                break;
            }

            case 1: {
                // Bit 2 below records name; together with bit 1 for id they form the mask 3
                // checked after the loop.
                s = c.decodeStringElement(d, 1);
                i |= 2;
                break;
            }
            default:
                throw new UnknownFieldException(e);
            }
        }

        c.endStructure(d);
        // both elements are required
        if (3 != (3 & i)) {
            // Mask 3 covers bits for both elements; example: input with only name gives i of 2, 3
            // & 2 is 2, so this call throws MissingFieldException for id.
            PluginExceptionsKt.throwMissingFieldException(i, 3, d);
            throw null;

        }
        WebApiAlbum o = new WebApiAlbum();

        // Both elements were seen, so l is null only when the input gave an explicit null id.
        o.id = l;

        o.name = s;

        return o;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index 0 is the nullable form of UuidSerializer.instance and index 1 the plain string
        // serializer, matching the descriptor order.
        return new KSerializer[] { BuiltinSerializersKt.getNullable(UuidSerializer.instance), StringSerializer.INSTANCE };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor(
                "com.ixrenia.common.models.WebApiAlbum", INSTANCE, 2);
        // False marks each element required, which the bitmask check in deserialize enforces.
        d.addElement("id", false);
        d.addElement("name", false);

        descriptor = d;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
