/*
 * Converts the admin user profile to and from kotlinx.serialization formats using seven elements.
 * id and createdAt are always written, with the app's UUID and date serializers. The four nullable
 * strings and lastLoginAt are written only when non-null or when the format asks for defaults.
 * deserialize gathers elements in any order into locals and a bit mask, throws when id or
 * createdAt is absent, and fills absent optional fields with null. The static block builds
 * INSTANCE first because the descriptor takes it.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.sync2.AppDateTime;
import app.sync2.DateSerializer;
import app.sync2.UuidSerializer;
import java.util.UUID;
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

public final class UserAdminProfileSerializer implements GeneratedSerializer {

    /**
     * The companion returns this one shared instance.
     */
    public static final UserAdminProfileSerializer INSTANCE;
    /**
     * Names, order and optional flags of the seven elements, used by every encode and decode call.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public void serialize(Encoder encoder, Object obj) {
        UserAdminProfile profile = (UserAdminProfile) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(profile, "value");
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // id has no default, so it is written unconditionally.
        compositeEncoder.encodeSerializableElement(descriptor, 0, UuidSerializer.instance, profile.id);

        boolean shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        // null is the default of each optional string, so email, vip, role and channel are
        // compared against it.
        String str = (String) null;
        String email = profile.email;
        if(shouldEncode || !Intrinsics.areEqual(email, str)) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1,StringSerializer.INSTANCE,email);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 2);
        String vip = profile.vip;
        if(shouldEncode || !Intrinsics.areEqual(vip, str)) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,2,StringSerializer.INSTANCE,vip);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 3);
        String role = profile.role;
        if(shouldEncode ||!Intrinsics.areEqual(role, str)) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,3,StringSerializer.INSTANCE,role);
        }

        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 4);
        String channel = profile.channel;
        if(shouldEncode ||!Intrinsics.areEqual(channel, str)) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,4,StringSerializer.INSTANCE, channel);
        }

        // createdAt is required and is written unconditionally, like id.
        compositeEncoder.encodeSerializableElement(descriptor,5,DateSerializer.INSTANCE,profile.createdAt);
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 6);
        AppDateTime lastLoginAt = profile.lastLoginAt;
        // lastLoginAt defaults to null and is skipped when null unless defaults are forced.
        if(shouldEncode || lastLoginAt != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,6, DateSerializer.INSTANCE,lastLoginAt);
        }

        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        UUID id = null;
        String email = null;
        String vip = null;
        String role = null;
        String channel = null;
        AppDateTime createdAt = null;
        AppDateTime lastLoginAt = null;
        // Element i sets bit 1 << i: id is 0x1 and so on up to lastLoginAt at 0x40.
        int seen = 0;
        boolean looping = true;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (looping) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                // continue inside this switch goes straight back to the loop test, acting as a
                // break here; -1 clears looping so the loop ends.
                case  -1:
                    looping = false;
                    continue;
                case 0:
                    // The current value is passed as the previous value the library's decode call
                    // accepts, null on the first read.
                    id = (UUID) compositeDecoder.decodeSerializableElement(descriptor, 0, UuidSerializer.instance, id);
                    seen |= 0x1;
                    continue;
                case 1:
                    email = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE,email);
                    seen |= 0x2;
                    continue;
                case 2:
                    vip = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, vip);
                    seen |= 0x4;
                    continue;
                case 3:
                    role = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3,StringSerializer.INSTANCE,role);
                    seen |= 0x8;
                    continue;
                case 4:
                    channel = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4,StringSerializer.INSTANCE,channel);
                    seen |= 0x10;
                    continue;
                case 5:
                    createdAt = (AppDateTime) compositeDecoder.decodeSerializableElement(descriptor, 5,DateSerializer.INSTANCE,createdAt);
                    seen |= 0x20;
                    continue;
                case 6:
                    lastLoginAt = (AppDateTime) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, DateSerializer.INSTANCE, lastLoginAt);
                    seen |= 0x40;
                    continue;
                default:
                    // An index outside 0 to 6 is not part of the descriptor and aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        // id and createdAt are required
        if (33 != (33 & seen)) {
            // 33 is 0x1 | 0x20, the bits of id and createdAt, so seen = 0x21 passes. seen = 0x01
            // makes the helper throw MissingFieldException naming createdAt, so throw null only
            // closes the branch.
            PluginExceptionsKt.throwMissingFieldException(seen, 33, descriptor);
            throw null;
        }
        // Built with the no-argument constructor and filled field by field. id and createdAt need
        // no bit test because the check above guarantees both were decoded.
        UserAdminProfile profile = new UserAdminProfile();
        profile.id = id;
        // An absent optional element gets null, its default; the same rule repeats for vip, role,
        // channel and lastLoginAt.
        if ((seen & 0x2) == 0) {
            profile.email = null;
        } else {
            profile.email = email;
        }
        if ((seen & 0x4) == 0) {
            profile.vip = null;
        } else {
            profile.vip = vip;
        }
        if ((seen & 0x8) == 0) {
            profile.role = null;
        } else {
            profile.role = role;
        }
        if ((seen & 0x10) == 0) {
            profile.channel = null;
        } else {
            profile.channel = channel;
        }
        profile.createdAt = createdAt;
        if ((seen & 0x40) == 0) {
            profile.lastLoginAt = null;
        } else {
            profile.lastLoginAt = lastLoginAt;
        }
        return profile;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Order matches the element indices: UUID for id, four nullable string serializers, the
        // date serializer for createdAt and a nullable date serializer for lastLoginAt.
        KSerializer nullable1 = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        KSerializer nullable2 = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        KSerializer nullable3 = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        KSerializer nullable4 = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);

        return new KSerializer[] { UuidSerializer.instance,
                nullable1,
                nullable2,
                nullable3,
                nullable4,
                DateSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(DateSerializer.INSTANCE)
        };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        INSTANCE = new UserAdminProfileSerializer();
        descriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.UserAdminProfile", INSTANCE, 7);
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        // The second argument flags an element optional; only id and createdAt are marked false,
        // matching the mask 33 check.
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("email", true);
        pluginGeneratedSerialDescriptor.addElement("vip", true);
        pluginGeneratedSerialDescriptor.addElement("role", true);
        pluginGeneratedSerialDescriptor.addElement("channel", true);
        pluginGeneratedSerialDescriptor.addElement("createdAt", false);
        pluginGeneratedSerialDescriptor.addElement("lastLoginAt", true);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // No type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
