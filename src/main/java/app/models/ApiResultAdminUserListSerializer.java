/*
 * Encodes and decodes the admin user list result as a one-element structure named adminUsers,
 * whose default is an empty list. Encoding omits the list when it equals that default unless the
 * format asks for defaults. Decoding loops over element indexes and falls back to a fresh empty
 * list when the element never appeared. The static block creates the shared instance before the
 * descriptor, and the companion hands that instance out.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class ApiResultAdminUserListSerializer implements GeneratedSerializer {

    public static final ApiResultAdminUserListSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    public ApiResultAdminUserListSerializer() {
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ApiResultAdminUserList serializable = (ApiResultAdminUserList) value;
        PluginGeneratedSerialDescriptor descriptor = ApiResultAdminUserListSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Element 0 is optional, so the format decides whether an unchanged default is written.
        boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
        List adminUsers = serializable.adminUsers;
        // Equality with a new empty list, not identity, decides omission; an empty list is skipped
        // and rebuilt empty on decode, so both sides must keep the same default.
        if (encodeDefaults || !Intrinsics.areEqual(adminUsers, new ArrayList<>())) {
            compositeEncoder.encodeSerializableElement(descriptor, 0, ApiResultAdminUserList.$childSerializers[0], adminUsers);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = ApiResultAdminUserListSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        KSerializer[] childSerializers = ApiResultAdminUserList.$childSerializers;
        List list = null;
        boolean running = true;
        int seen = 0;
        while (running) {
            // -1 signals that no elements remain; any index other than 0 is not part of this
            // descriptor and raises UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // The previous list is passed so that a repeated element is decoded together with
                // what was read before.
                list = (List) compositeDecoder.decodeSerializableElement(descriptor, 0, childSerializers[0], list);
                seen = 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        ApiResultAdminUserList serializable = new ApiResultAdminUserList();
        // An unset bit 1 means the input had no adminUsers, so a new empty list replaces the null
        // local.
        if ((seen & 1) == 0) {
            serializable.adminUsers = new ArrayList<>();
        } else {
            serializable.adminUsers = list;
        }
        return serializable;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{ApiResultAdminUserList.$childSerializers[0]};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        ApiResultAdminUserListSerializer serializer = new ApiResultAdminUserListSerializer();
        INSTANCE = serializer;
        // Declares one element; its index order must match the indexes used in serialize and
        // deserialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.ApiResultAdminUserList", serializer, 1);
        pluginGeneratedSerialDescriptor.addElement("adminUsers", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
