/*
 * Converts AdUnlockRepositoryFile to and from kotlinx.serialization formats, writing id through
 * UuidSerializer and then unlockedAt through DateSerializer. Decoding fills a fresh instance in
 * whatever order the decoder reports elements, records each arrival in a bit mask, and throws on
 * an unknown index or a missing element. The descriptor built once in the static block is shared
 * by every call.
 */
package app.models;

import java.util.UUID;

import app.sync2.AppDateTime;
import app.sync2.DateSerializer;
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Both elements, id and unlockedAt, are required.
 */
public final class AdUnlockRepositoryFileSerializer implements GeneratedSerializer {
    public static final AdUnlockRepositoryFileSerializer INSTANCE = new AdUnlockRepositoryFileSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element indices fixed here, 0 for id and 1 for unlockedAt, are the ones serialize,
        // deserialize and childSerializers use, so changing the order means changing all three.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.AdUnlockRepositoryFile", INSTANCE, 2);
        desc.addElement("id", false);
        desc.addElement("unlockedAt", false);
        descriptor = desc;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        AdUnlockRepositoryFile file = (AdUnlockRepositoryFile) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(file, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeSerializableElement(descriptor, 0, UuidSerializer.instance, file.id);
        output.encodeSerializableElement(descriptor, 1, DateSerializer.INSTANCE, file.unlockedAt);
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Starts from the no-argument instance; each decoded element replaces that field's current
        // value.
        AdUnlockRepositoryFile file = new AdUnlockRepositoryFile();
        // Bit 1 marks id and bit 2 marks unlockedAt, so 3 means both arrived; input with only id
        // leaves seen at 1, and the check below throws naming unlockedAt.
        int seen = 0;
        while (true) {
            // An index of -1 means the decoder has no more elements.
            int index = input.decodeElementIndex(descriptor);
            if (index == -1) {
                break;
            } else if (index == 0) {
                file.id = (UUID) input.decodeSerializableElement(descriptor, 0, UuidSerializer.instance, file.id);
                seen |= 1;
            } else if (index == 1) {
                file.unlockedAt = (AppDateTime) input.decodeSerializableElement(descriptor, 1, DateSerializer.INSTANCE, file.unlockedAt);
                seen |= 2;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        if (seen != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
        }
        return file;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Listed in index order so a format can learn each element's serializer without a value at
        // hand.
        return new KSerializer[]{UuidSerializer.instance, DateSerializer.INSTANCE};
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
