/*
 * Converts AlbumListResponse to and from a structure holding one optional list element, albums,
 * encoded with the serializer AlbumListResponse keeps at albumSerializers[0]. An empty list is the
 * default: encoding omits it unless the format asks for defaults, and decoding substitutes a new
 * empty ArrayList when the element is missing. Both directions take the element index and name
 * from the descriptor built in the static block.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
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

public final class WebApiAlbumListResponseSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block so INSTANCE is assigned when the descriptor is created with
     * it.
     */
    public static final WebApiAlbumListResponseSerializer INSTANCE = new WebApiAlbumListResponseSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        AlbumListResponse o = (AlbumListResponse) value;
        PluginGeneratedSerialDescriptor d = descriptor;
        CompositeEncoder c = encoder.beginStructure(d);

        AlbumListResponseCompanion x2 = AlbumListResponse.Companion;

        // an empty list is the default and is only written when defaults are encoded
        if (c.shouldEncodeElementDefault(d, 0) || !Intrinsics.areEqual(o.albums, new ArrayList())) {
            // The check above uses List.equals, so any empty list counts as the default whatever
            // its class; when written, the list goes through albumSerializers[0], the same
            // serializer used for decoding and returned by childSerializers.
            c.encodeSerializableElement(d, 0, AlbumListResponse.albumSerializers[0], o.albums);
        }

        c.endStructure(d);
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor d = descriptor;

        CompositeDecoder c = decoder.beginStructure(d);
        // Read once before the loop; index 0 of this array is the list serializer for albums.
        KSerializer[] a = AlbumListResponse.albumSerializers;
        int i = 0;

        List l = null;
        boolean x = true;

        while (x) {
            int e = c.decodeElementIndex(d);
            switch (e) {

            case -1: {
                x = false;
                break;
            }

            case 0: {
                // The earlier list l is passed as the previous value, and is null on the first
                // read.
                l = (List) c.decodeSerializableElement(d, 0, a[0], l);
                i |= 1;
                break;
            }
            default:
                throw new UnknownFieldException(e);
            }
        }

        c.endStructure(d);
        AlbumListResponse o = new AlbumListResponse();

        // Example: input without albums leaves i at 0, so albums becomes a fresh empty list rather
        // than null, the same value encoding leaves out.
        if (i == 0) {
            o.albums = new ArrayList();
        } else {
            o.albums = l;
        }

        return o;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { AlbumListResponse.albumSerializers[0] };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor(
                "com.ixrenia.common.models.WebApiAlubmListResponse", INSTANCE, 1);
        // True marks albums optional, so input without it decodes to an empty list.
        d.addElement("albums", true);

        descriptor = d;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
