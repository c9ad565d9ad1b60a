/*
 * Converts RepositoryKeyEncrypted to and from three elements: two strings and a list of albums,
 * with each album handled by RepositoryKeyEncryptedAlbumSerializer inside one shared
 * ArrayListSerializer. Encoding writes all three elements on every call, in index order, whatever
 * their values. Decoding starts from the no-argument instance, overwrites only the elements that
 * arrive, in any order, and throws on an unknown index.
 */
package app.models;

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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * metaCryptoAlgorithm, metaCryptoKey and albums, all optional: an absent one keeps the value that
 * the no-argument constructor gives it.
 */
public final class RepositoryKeyEncryptedSerializer implements GeneratedSerializer {
    public static final RepositoryKeyEncryptedSerializer INSTANCE = new RepositoryKeyEncryptedSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;
    /**
     * Created once and used by serialize, deserialize and childSerializers alike, so all three
     * describe albums the same way.
     */
    private static final KSerializer albumsSerializer = new ArrayListSerializer(RepositoryKeyEncryptedAlbumSerializer.INSTANCE);

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.RepositoryKeyEncrypted", INSTANCE, 3);
        // The true flag marks an element optional for decoding only; serialize below still writes
        // every element.
        desc.addElement("metaCryptoAlgorithm", true);
        desc.addElement("metaCryptoKey", true);
        desc.addElement("albums", true);
        descriptor = desc;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        RepositoryKeyEncrypted index = (RepositoryKeyEncrypted) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(index, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, index.metaCryptoAlgorithm);
        // Element 1 carries the serial name metaCryptoKey but takes its value from the indexAesKey
        // field; deserialize writes it back to the same field.
        output.encodeStringElement(descriptor, 1, index.indexAesKey);
        output.encodeSerializableElement(descriptor, 2, albumsSerializer, index.albums);
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // No seen mask is kept: every element is optional, so no missing-field check follows the
        // loop.
        RepositoryKeyEncrypted index = new RepositoryKeyEncrypted();
        while (true) {
            int element = input.decodeElementIndex(descriptor);
            if (element == -1) {
                break;
            } else if (element == 0) {
                index.metaCryptoAlgorithm = input.decodeStringElement(descriptor, 0);
            } else if (element == 1) {
                index.indexAesKey = input.decodeStringElement(descriptor, 1);
            } else if (element == 2) {
                // The albums list of the fresh instance is handed over as the previous value.
                index.albums = (List) input.decodeSerializableElement(descriptor, 2, albumsSerializer, index.albums);
            } else {
                throw new UnknownFieldException(element);
            }
        }
        input.endStructure(descriptor);
        return index;
    }

    @Override
    public KSerializer[] childSerializers() {
        // In index order: the algorithm string, the key string, then the album list serializer.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, albumsSerializer};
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
