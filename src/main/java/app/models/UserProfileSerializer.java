/*
 * Converts the user profile, eleven elements, to and from kotlinx.serialization formats. serialize
 * compares each element with its default, an empty string for accountId and null for the rest, and
 * writes it only when it differs or the format asks for defaults. deserialize treats every element
 * as optional: it collects values and a bit mask in any order, then builds a profile and sets each
 * field to its decoded value or its default. vipInfoVerified goes through UserVipInfoSerializer,
 * the numeric counts through the Int serializer.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Stateless; the single INSTANCE and descriptor are shared by all calls.
 */
public final class UserProfileSerializer implements GeneratedSerializer {

    public static final UserProfileSerializer INSTANCE;
    /**
     * Names, order and optional flags of the eleven elements.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast comes first, but both parameters are then checked for null before anything is
        // written.
        UserProfile profile = (UserProfile) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(profile, "value");
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);

        // accountId defaults to the empty string, so an empty value is left out unless defaults
        // are forced.
        boolean shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
        String accountID = profile.accountId;
        if (shouldEncode || !Intrinsics.areEqual(accountID, "")) {
            compositeEncoder.encodeStringElement(descriptor,0, accountID);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        String email = profile.email;
        // Comparing with null here is the same test as the email != null form used for the later
        // nullable elements.
        if (shouldEncode || !Intrinsics.areEqual(email, null)) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,1, StringSerializer.INSTANCE, email);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 2);
        String vipInfo = profile.vipInfo;
        if (shouldEncode || vipInfo != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,2, StringSerializer.INSTANCE, vipInfo);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 3);
        String vipInfoSign = profile.vipInfoSign;
        if (shouldEncode || vipInfoSign != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,3, StringSerializer.INSTANCE, vipInfoSign);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 4);
        UserVipInfo userVipInfo = profile.vipInfoVerified;
        if (shouldEncode || userVipInfo != null) {
            // The nested value is handed to UserVipInfoSerializer; a null skips it unless defaults
            // are forced.
            compositeEncoder.encodeNullableSerializableElement(descriptor,4, UserVipInfoSerializer.INSTANCE, userVipInfo);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 5);
        String role = profile.role;
        if (shouldEncode || role != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,5, StringSerializer.INSTANCE, role);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 6);
        Integer coins = profile.coins;
        if (shouldEncode || coins != null) {
            // coins and the four limit counts are boxed Integers; null is their default and is
            // skipped just like the strings.
            compositeEncoder.encodeNullableSerializableElement(descriptor,6, IntSerializer.INSTANCE, coins);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 7);
        Integer limitEmailUnlockCount = profile.limitEmailUnlockCount;
        if (shouldEncode || limitEmailUnlockCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,7, IntSerializer.INSTANCE, limitEmailUnlockCount);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 8);
        Integer limitFileCount = profile.limitFileCount;
        if (shouldEncode || limitFileCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,8, IntSerializer.INSTANCE, limitFileCount);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 9);
        Integer limitAlbumCount = profile.limitAlbumCount;
        if (shouldEncode || limitAlbumCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,9, IntSerializer.INSTANCE, limitAlbumCount);
        }
        shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 10);
        Integer limitSafeCount = profile.limitSafeCount;
        if (shouldEncode || limitSafeCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,10, IntSerializer.INSTANCE, limitSafeCount);
        }
        // Closes the structure after all eleven elements have been considered.
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Only the decoder is checked; a null decoder throws before any state is set.
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        boolean looping = true;
        // Locals stay null until their element is read; the decoder's element order need not match
        // the descriptor's.
        String accountID = null;
        String email = null;
        String vipInfo = null;
        String vipInfoSign = null;
        UserVipInfo vipInfoVerified = null;
        String role = null;
        Integer coins = null;
        Integer limitEmailUnlockCount = null;
        Integer limitFileCount = null;
        Integer limitAlbumCount = null;
        Integer limitSafeCount = null;
        // Element i sets bit 1 << i, from accountId = 1 up to limitSafeCount = 1024.
        int seen = 0;
        // beginStructure and endStructure bracket the element loop, and the descriptor tells the
        // decoder which keys exist.
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (looping) {
            // -1 means no elements remain; any other value is an element index.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    looping = false;
                    break;
                }
                case 0: {
                    // accountId is read as a plain string, so this element cannot decode to null.
                    accountID = compositeDecoder.decodeStringElement(descriptor,0);
                    seen |= 1;
                    break;
                }
                case 1: {
                    // The current value is passed as the previous-value argument, which is null
                    // unless this element was already read in this loop.
                    email = (String) compositeDecoder.decodeNullableSerializableElement(descriptor,1, StringSerializer.INSTANCE, email);
                    seen |= 2;
                    break;
                }
                case 2: {
                    vipInfo = (String) compositeDecoder.decodeNullableSerializableElement(descriptor,2, StringSerializer.INSTANCE, vipInfo);
                    seen |= 4;
                    break;
                }
                case 3: {
                    vipInfoSign = (String) compositeDecoder.decodeNullableSerializableElement(descriptor,3, StringSerializer.INSTANCE, vipInfoSign);
                    seen |= 8;
                    break;
                }
                case 4: {
                    // Decoded with UserVipInfoSerializer; the nullable decode returns null for an
                    // explicit null in the input.
                    vipInfoVerified = (UserVipInfo) compositeDecoder.decodeNullableSerializableElement(descriptor,4, UserVipInfoSerializer.INSTANCE, vipInfoVerified);
                    seen |= 16;
                    break;
                }
                case 5: {
                    role = (String) compositeDecoder.decodeNullableSerializableElement(descriptor,5, StringSerializer.INSTANCE, role);
                    seen |= 32;
                    break;
                }
                case 6: {
                    // Integer elements accept an explicit null as well as a number.
                    coins = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor,6, IntSerializer.INSTANCE, coins);
                    seen |= 64;
                    break;
                }
                case 7: {
                    limitEmailUnlockCount = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor,7, IntSerializer.INSTANCE, limitEmailUnlockCount);
                    seen |= 128;
                    break;
                }
                case 8: {
                    limitFileCount = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor,8, IntSerializer.INSTANCE, limitFileCount);
                    seen |= 256;
                    break;
                }
                case 9: {
                    limitAlbumCount = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor,9, IntSerializer.INSTANCE, limitAlbumCount);
                    seen |= 512;
                    break;
                }
                case 10: {
                    limitSafeCount = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor,10, IntSerializer.INSTANCE, limitSafeCount);
                    seen |= 1024;
                    break;
                }
                default: {
                    // Any index outside 0 to 10 is not part of the descriptor and aborts decoding.
                    throw new UnknownFieldException(index);
                }
            }
        }
        // With no required element there is no missing-field check, so even an empty structure
        // decodes.
        compositeDecoder.endStructure(descriptor);
        // fields that were not decoded get their defaults
        UserProfile userProfile = new UserProfile(0);
        // Each of the eleven fields is assigned below, replacing what the constructor set. For
        // input holding only email and coins, seen = 2 | 64 = 66. accountId becomes the empty
        // string, email and coins take the decoded values, and the other eight fields are null.
        if ((seen & 1) == 0) {
            userProfile.accountId = "";
        } else {
            userProfile.accountId = accountID;
        }
        if ((seen & 2) == 0) {
            userProfile.email = null;
        } else {
            userProfile.email = email;
        }
        // An absent nullable element gets null; the same test repeats for every later field with
        // the next bit.
        if ((seen & 4) == 0) {
            userProfile.vipInfo = null;
        } else {
            userProfile.vipInfo = vipInfo;
        }
        if ((seen & 8) == 0) {
            userProfile.vipInfoSign = null;
        } else {
            userProfile.vipInfoSign = vipInfoSign;
        }
        if ((seen & 16) == 0) {
            userProfile.vipInfoVerified = null;
        } else {
            userProfile.vipInfoVerified = vipInfoVerified;
        }
        if ((seen & 32) == 0) {
            userProfile.role = null;
        } else {
            userProfile.role = role;
        }
        if ((seen & 64) == 0) {
            userProfile.coins = null;
        } else {
            userProfile.coins = coins;
        }
        if ((seen & 128) == 0) {
            userProfile.limitEmailUnlockCount = null;
        } else {
            userProfile.limitEmailUnlockCount = limitEmailUnlockCount;
        }
        if ((seen & 256) == 0) {
            userProfile.limitFileCount = null;
        } else {
            userProfile.limitFileCount = limitFileCount;
        }
        if ((seen & 512) == 0) {
            userProfile.limitAlbumCount = null;
        } else {
            userProfile.limitAlbumCount = limitAlbumCount;
        }
        if ((seen & 1024) == 0) {
            userProfile.limitSafeCount = null;
        } else {
            userProfile.limitSafeCount = limitSafeCount;
        }
        // The returned profile never has a null accountId, since both branches above assign a
        // non-null string.
        return userProfile;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Order matches the element indices: a plain string serializer for accountId, then
        // nullable wrappers for the three strings, the vip info, role and the five Integers.
        KSerializer<String> nullableString1 = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        KSerializer<String> nullableString2 = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        KSerializer<String> nullableString3 = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        KSerializer<UserVipInfo> nullableUserVipInfo = BuiltinSerializersKt.getNullable(UserVipInfoSerializer.INSTANCE);
        KSerializer<String> nullableString4 = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        KSerializer<Integer> nullableInt1 = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        KSerializer<Integer> nullableInt2 = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        KSerializer<Integer> nullableInt3 = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        KSerializer<Integer> nullableInt4 = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        KSerializer<Integer> nullableInt5 = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
        return new KSerializer<?>[]{
                StringSerializer.INSTANCE,
                nullableString1,
                nullableString2,
                nullableString3,
                nullableUserVipInfo,
                nullableString4,
                nullableInt1,
                nullableInt2,
                nullableInt3,
                nullableInt4,
                nullableInt5
        };
    }

    /**
     * Returns the same descriptor used by serialize and deserialize.
     */
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        INSTANCE = new UserProfileSerializer();
        // Created after INSTANCE because the descriptor takes it; the 11 matches the eleven
        // addElement calls and the eleven cases in deserialize.
        descriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.UserProfile", INSTANCE, 11);
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        // The serial name is accountID with a capital ID, unlike the Java field accountId, so
        // input keys must use this spelling; every element is flagged optional.
        pluginGeneratedSerialDescriptor.addElement("accountID", true);
        pluginGeneratedSerialDescriptor.addElement("email", true);
        pluginGeneratedSerialDescriptor.addElement("vipInfo", true);
        pluginGeneratedSerialDescriptor.addElement("vipInfoSign", true);
        pluginGeneratedSerialDescriptor.addElement("vipInfoVerified", true);
        pluginGeneratedSerialDescriptor.addElement("role", true);
        pluginGeneratedSerialDescriptor.addElement("coins", true);
        pluginGeneratedSerialDescriptor.addElement("limitEmailUnlockCount", true);
        pluginGeneratedSerialDescriptor.addElement("limitFileCount", true);
        pluginGeneratedSerialDescriptor.addElement("limitAlbumCount", true);
        pluginGeneratedSerialDescriptor.addElement("limitSafeCount", true);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // No type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
