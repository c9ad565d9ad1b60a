/*
 * Encodes and decodes a stored user as three elements in descriptor order: config, guest and
 * profile. config and profile are always written, while guest, a nullable profile whose default is
 * null, is skipped when null unless the format asks for defaults. Decoding gathers the elements in
 * any order into locals, sets one mask bit per element seen, and hands both to the StorageUser
 * constructor, which rejects a record missing config or profile.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;

public final class StorageUserSerializer implements GeneratedSerializer {

    public static final StorageUserSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    public StorageUserSerializer() {
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        StorageUser serializable = (StorageUser) value;
        PluginGeneratedSerialDescriptor descriptor = StorageUserSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // config is required, so it is written without a default check.
        compositeEncoder.encodeSerializableElement(descriptor, 0, ConfigSerializer.INSTANCE, serializable.config);
        boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        UserProfile guest = serializable.guest;
        // A null guest is the default and is left out; when defaults are encoded, the nullable
        // call writes an explicit null.
        if (encodeDefaults || guest != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, UserProfileSerializer.INSTANCE, guest);
        }
        compositeEncoder.encodeSerializableElement(descriptor, 2, UserProfileSerializer.INSTANCE, serializable.profile);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = StorageUserSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean running = true;
        // Bits 1, 2 and 4 correspond to indexes 0, 1 and 2.
        int seen = 0;
        Config config = null;
        UserProfile profile = null;
        UserProfile guest = null;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                config = (Config) compositeDecoder.decodeSerializableElement(descriptor, 0, ConfigSerializer.INSTANCE, config);
                seen |= 1;
            } else if (index == 1) {
                // The nullable decoder accepts an explicit null, which still sets bit 2; the
                // constructor then keeps that null.
                guest = (UserProfile) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, UserProfileSerializer.INSTANCE, guest);
                seen |= 2;
            } else {
                // Indexes past 2 lie outside the descriptor and raise UnknownFieldException; -1
                // was handled above.
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                profile = (UserProfile) compositeDecoder.decodeSerializableElement(descriptor, 2, UserProfileSerializer.INSTANCE, profile);
                seen |= 4;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Missing required elements are not checked here; the constructor does it with mask 5.
        return new StorageUser(seen, config, guest, profile);
    }

    @Override
    public final KSerializer[] childSerializers() {
        UserProfileSerializer userProfileSerializer = UserProfileSerializer.INSTANCE;
        // The guest serializer is wrapped as nullable, matching the nullable encode and decode
        // calls.
        KSerializer nullableProfileSerializer = BuiltinSerializersKt.getNullable(userProfileSerializer);
        return new KSerializer[]{ConfigSerializer.INSTANCE, nullableProfileSerializer, userProfileSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        StorageUserSerializer storageUserSerializer = new StorageUserSerializer();
        INSTANCE = storageUserSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.StorageUser", storageUserSerializer, 3);
        serialDescriptor.addElement("config", false);
        // true makes guest optional; config and profile stay required, matching mask 5.
        serialDescriptor.addElement("guest", true);
        serialDescriptor.addElement("profile", false);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
