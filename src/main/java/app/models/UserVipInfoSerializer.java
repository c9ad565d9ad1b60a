/*
 * Converts UserVipInfo, the signed VIP record checked by UserProfile.verifyVipInfo, to and from
 * kotlinx.serialization formats. It has three optional elements: accountID (a string), vipExpireAt
 * (an AppDateTime through DateSerializer) and vipLifetimeAt (a nullable string). serialize skips
 * elements equal to their defaults. deserialize marks each element it reads in a bit mask, builds
 * the object with the no-argument constructor and assigns every field, using defaults for unmarked
 * ones.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import app.sync2.AppDateTime;
import app.sync2.DateSerializer;

public final class UserVipInfoSerializer implements GeneratedSerializer {
    public static final UserVipInfoSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        UserVipInfoSerializer userVipInfoSerializer = new UserVipInfoSerializer();
        INSTANCE = userVipInfoSerializer;
        PluginGeneratedSerialDescriptor classDescriptorBuilder = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.UserVipInfo", userVipInfoSerializer, 3);
        // The serial name accountID differs from the field name accountId, so input must use
        // accountID. All three elements are optional (true).
        classDescriptorBuilder.addElement("accountID", true);
        classDescriptorBuilder.addElement("vipExpireAt", true);
        classDescriptorBuilder.addElement("vipLifetimeAt", true);
        descriptor = classDescriptorBuilder;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        UserVipInfo userVipInfo = (UserVipInfo) obj;
        PluginGeneratedSerialDescriptor classDescriptorBuilder = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(classDescriptorBuilder);
        // Each element equal to its default (empty accountId, null dates) is skipped unless
        // beginStructure.shouldEncodeElementDefault(descriptor, 0) returns true.
        if (beginStructure.shouldEncodeElementDefault(classDescriptorBuilder, 0) || !Intrinsics.areEqual(userVipInfo.accountId, "")) {
            beginStructure.encodeStringElement(classDescriptorBuilder, 0, userVipInfo.accountId);
        }
        if (beginStructure.shouldEncodeElementDefault(classDescriptorBuilder, 1) || userVipInfo.vipExpireAt != null) {
            // encodeNullableSerializableElement writes a null itself, so DateSerializer only ever
            // receives non-null dates; the same holds for the string at index 2.
            beginStructure.encodeNullableSerializableElement(classDescriptorBuilder, 1, DateSerializer.INSTANCE, userVipInfo.vipExpireAt);
        }
        if (beginStructure.shouldEncodeElementDefault(classDescriptorBuilder, 2) || userVipInfo.vipLifetimeAt != null) {
            beginStructure.encodeNullableSerializableElement(classDescriptorBuilder, 2, StringSerializer.INSTANCE, userVipInfo.vipLifetimeAt);
        }
        beginStructure.endStructure(classDescriptorBuilder);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor classDescriptorBuilder = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(classDescriptorBuilder);
        // These are the defaults before decoding: an element absent from input leaves its slot
        // null and its bit clear.
        String str = null;
        AppDateTime appDateTime = null;
        String str2 = null;
        boolean decoding = true;
        int i = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(classDescriptorBuilder);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            // Any index other than 0, 1 or 2 aborts decoding.
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        str2 = (String) beginStructure.decodeNullableSerializableElement(classDescriptorBuilder, 2, StringSerializer.INSTANCE, str2);
                        i |= 4;
                    } else {
                        // An explicit null in input still sets mask bit 2 and stores null, the
                        // same result as leaving vipExpireAt out.
                        appDateTime = (AppDateTime) beginStructure.decodeNullableSerializableElement(classDescriptorBuilder, 1, DateSerializer.INSTANCE, appDateTime);
                        i |= 2;
                    }
                } else {
                    str = beginStructure.decodeStringElement(classDescriptorBuilder, 0);
                    i |= 1;
                }
            } else {
                decoding = false;
            }
        }
        beginStructure.endStructure(classDescriptorBuilder);
        UserVipInfo userVipInfo = new UserVipInfo();
        // Mask bits 1, 2 and 4 stand for accountID, vipExpireAt and vipLifetimeAt. For example,
        // input {"accountID":"a1"} gives i = 1, so accountId becomes "a1" and the other two fields
        // stay null.
        if ((i & 1) == 0) {
            // An absent accountID becomes an empty string, which verifyVipInfo then compares with
            // the profile's accountId.
            userVipInfo.accountId = "";
        } else {
            userVipInfo.accountId = str;
        }
        if ((i & 2) == 0) {
            userVipInfo.vipExpireAt = null;
        } else {
            userVipInfo.vipExpireAt = appDateTime;
        }
        if ((i & 4) == 0) {
            userVipInfo.vipLifetimeAt = null;
        } else {
            userVipInfo.vipLifetimeAt = str2;
        }
        return userVipInfo;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Only accountID is non-nullable. The other two serializers are wrapped with getNullable
        // to match the nullable encode and decode calls.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(DateSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // UserVipInfo has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
