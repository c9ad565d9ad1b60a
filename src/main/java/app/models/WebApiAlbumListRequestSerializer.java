/*
 * Converts WebApiAlbumListRequest to and from a structure with one optional string element, token,
 * whose default is the empty string. Encoding drops the element when the token is empty unless the
 * format asks for defaults. Decoding restores "" when the element is absent, so an empty token
 * comes back empty either way. The descriptor from the static block supplies the element's index
 * and name to both directions.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class WebApiAlbumListRequestSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block so INSTANCE is assigned when the descriptor is created with
     * it.
     */
    public static final WebApiAlbumListRequestSerializer INSTANCE = new WebApiAlbumListRequestSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        WebApiAlbumListRequest o = (WebApiAlbumListRequest) value;
        PluginGeneratedSerialDescriptor d = descriptor;
        CompositeEncoder c = encoder.beginStructure(d);

        // The empty token is the default, so it is written only when the format asks for defaults.
        if (c.shouldEncodeElementDefault(d, 0) || !Intrinsics.areEqual(o.token, "")) {
            c.encodeStringElement(d, 0, o.token);
        }

        c.endStructure(d);
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor d = descriptor;

        CompositeDecoder c = decoder.beginStructure(d);
        // Bit 0 records that token was read; with a single element any nonzero value means
        // present.
        int i = 0;

        String s = null;
        boolean x = true;

        while (x) {
            // Returns 0 for token or -1 at the end of the structure; any other index throws
            // UnknownFieldException.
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
        WebApiAlbumListRequest o = new WebApiAlbumListRequest();

        // Example: an empty input object keeps i at 0, so token becomes "" rather than the null
        // still held in s.
        if (i == 0) {
            o.token = "";
        } else {
            o.token = s;
        }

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
                "com.ixrenia.common.models.WebApiAlubmListRequest", INSTANCE, 1);
        // True marks token optional, so input without it decodes without error.
        d.addElement("token", true);

        descriptor = d;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
