/*
 * Converts RepositoryKeyEncryptedAlbum, writing id through UuidSerializer and then name as a plain
 * string element. Decoding fills a fresh album with elements in any order, tracks arrivals in a
 * bit mask, and throws when either element is missing or an unknown index appears.
 * RepositoryKeyEncryptedSerializer wraps this serializer in an ArrayListSerializer for its albums
 * list.
 */
package app.models;

import java.util.UUID;

import app.sync2.UuidSerializer;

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
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Both elements, id and name, are required.
 */
public final class RepositoryKeyEncryptedAlbumSerializer implements GeneratedSerializer {
    public static final RepositoryKeyEncryptedAlbumSerializer INSTANCE = new RepositoryKeyEncryptedAlbumSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 2 and the order set here, id then name, must agree with the element numbers
        // used in serialize, deserialize and childSerializers.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.RepositoryKeyEncryptedAlbum", INSTANCE, 2);
        desc.addElement("id", false);
        desc.addElement("name", false);
        descriptor = desc;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        RepositoryKeyEncryptedAlbum album = (RepositoryKeyEncryptedAlbum) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(album, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeSerializableElement(descriptor, 0, UuidSerializer.instance, album.id);
        // encodeStringElement takes a non-null string, so the album's name has to be set before
        // encoding.
        output.encodeStringElement(descriptor, 1, album.name);
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        RepositoryKeyEncryptedAlbum album = new RepositoryKeyEncryptedAlbum();
        // Bit 1 stands for id and bit 2 for name; input holding only name leaves seen at 2, so the
        // check below throws and reports id as missing.
        int seen = 0;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == -1) {
                break;
            } else if (index == 0) {
                album.id = (UUID) input.decodeSerializableElement(descriptor, 0, UuidSerializer.instance, album.id);
                seen |= 1;
            } else if (index == 1) {
                album.name = input.decodeStringElement(descriptor, 1);
                seen |= 2;
            } else {
                // Any index other than -1, 0 or 1 ends decoding with this exception.
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        if (seen != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
        }
        return album;
    }

    @Override
    public KSerializer[] childSerializers() {
        // In index order: a UUID child, then a non-nullable string child.
        return new KSerializer[]{UuidSerializer.instance, StringSerializer.INSTANCE};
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
