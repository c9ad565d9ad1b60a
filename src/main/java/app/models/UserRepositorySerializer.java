/*
 * Converts UserRepository to and from kotlinx.serialization formats using a two-element
 * descriptor. id sits at index 0 and is encoded by UuidSerializer; serverKey sits at index 1 as a
 * string. serialize always writes both. deserialize collects whichever elements appear, tracks
 * them in a bit mask and leaves the required-field check to the UserRepository constructor.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import java.util.UUID;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import app.sync2.UuidSerializer;

public final class UserRepositorySerializer implements GeneratedSerializer {
    public static final UserRepositorySerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        UserRepositorySerializer userRepositorySerializer = new UserRepositorySerializer();
        INSTANCE = userRepositorySerializer;
        PluginGeneratedSerialDescriptor classDescriptorBuilder = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.UserRepository", userRepositorySerializer, 2);
        // The false flag marks both elements as required, so neither has a default value to skip
        // when encoding.
        classDescriptorBuilder.addElement("id", false);
        classDescriptorBuilder.addElement("serverKey", false);
        descriptor = classDescriptorBuilder;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        UserRepository userRepository = (UserRepository) obj;
        PluginGeneratedSerialDescriptor classDescriptorBuilder = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(classDescriptorBuilder);
        beginStructure.encodeSerializableElement(classDescriptorBuilder, 0, UuidSerializer.instance, userRepository.id);
        beginStructure.encodeStringElement(classDescriptorBuilder, 1, userRepository.serverKey);
        beginStructure.endStructure(classDescriptorBuilder);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor classDescriptorBuilder = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(classDescriptorBuilder);
        boolean decoding = true;
        // Both values start null and the mask starts at 0. An element missing from input keeps its
        // null and its clear bit.
        UUID uuid = null;
        int i = 0;
        String str = null;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(classDescriptorBuilder);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    str = beginStructure.decodeStringElement(classDescriptorBuilder, 1);
                    i |= 2;
                } else {
                    // If id appears more than once, the previously decoded uuid is passed as the
                    // old value.
                    uuid = (UUID) beginStructure.decodeSerializableElement(classDescriptorBuilder, 0, UuidSerializer.instance, uuid);
                    i |= 1;
                }
            } else {
                decoding = false;
            }
        }
        beginStructure.endStructure(classDescriptorBuilder);
        // The constructor throws unless i is 3; for example, input with only serverKey gives i = 2
        // and fails rather than producing a null id.
        return new UserRepository(i, uuid, str);
    }

    @Override
    public KSerializer[] childSerializers() {
        // The index order must match the descriptor: the UUID serializer first, the string
        // serializer second.
        return new KSerializer[]{UuidSerializer.instance, StringSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // UserRepository is not generic, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
