/*
 * Encodes and decodes Config as a structure of eleven optional, nullable elements, ten integers
 * plus one string at index 1, whose indices and names are fixed by the descriptor in the static
 * block. Encoding writes an element when it is non-null or when the format asks for defaults, so
 * nulls are normally left out. Decoding reads elements in whatever order the input gives, keeps
 * each value in a local and marks its index in a bitmask, then builds a Config whose unmarked
 * fields are null. The childSerializers array lists the element serializers in the same index
 * order.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ConfigSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block so INSTANCE is assigned when the descriptor is created with
     * it.
     */
    public static final ConfigSerializer INSTANCE = new ConfigSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        Config o = (Config) value;
        PluginGeneratedSerialDescriptor d = descriptor;
        // Each element below uses one index in shouldEncodeElementDefault, the encode call and the
        // descriptor; a mismatch would write a value under another element's name.
        CompositeEncoder c = encoder.beginStructure(d);

        // null values are the defaults and are only written when defaults are encoded
        if (c.shouldEncodeElementDefault(d, 0) || o.androidVersionCode != null) {
            // Nullable encoding lets an explicit null be written when the format asks for
            // defaults.
            c.encodeNullableSerializableElement(d, 0, IntSerializer.INSTANCE, o.androidVersionCode);
        }

        if (c.shouldEncodeElementDefault(d, 1) || o.androidVersionName != null) {
            // Index 1 is the only string element; it uses StringSerializer where all others use
            // IntSerializer.
            c.encodeNullableSerializableElement(d, 1, StringSerializer.INSTANCE, o.androidVersionName);
        }

        if (c.shouldEncodeElementDefault(d, 2) || o.wechatPriceMonthCent != null) {
            c.encodeNullableSerializableElement(d, 2, IntSerializer.INSTANCE, o.wechatPriceMonthCent);
        }

        if (c.shouldEncodeElementDefault(d, 3) || o.wechatPriceYearCent != null) {
            c.encodeNullableSerializableElement(d, 3, IntSerializer.INSTANCE, o.wechatPriceYearCent);
        }

        if (c.shouldEncodeElementDefault(d, 4) || o.wechatPriceLifetimeCent != null) {
            c.encodeNullableSerializableElement(d, 4, IntSerializer.INSTANCE, o.wechatPriceLifetimeCent);
        }

        if (c.shouldEncodeElementDefault(d, 5) || o.adRewardCoin != null) {
            c.encodeNullableSerializableElement(d, 5, IntSerializer.INSTANCE, o.adRewardCoin);
        }

        if (c.shouldEncodeElementDefault(d, 6) || o.adRewardUnlockSeconds != null) {
            c.encodeNullableSerializableElement(d, 6, IntSerializer.INSTANCE, o.adRewardUnlockSeconds);
        }

        if (c.shouldEncodeElementDefault(d, 7) || o.coinPriceEmailUnlock != null) {
            c.encodeNullableSerializableElement(d, 7, IntSerializer.INSTANCE, o.coinPriceEmailUnlock);
        }

        if (c.shouldEncodeElementDefault(d, 8) || o.coinPriceFile != null) {
            c.encodeNullableSerializableElement(d, 8, IntSerializer.INSTANCE, o.coinPriceFile);
        }

        if (c.shouldEncodeElementDefault(d, 9) || o.coinPriceAlbum != null) {
            c.encodeNullableSerializableElement(d, 9, IntSerializer.INSTANCE, o.coinPriceAlbum);
        }

        if (c.shouldEncodeElementDefault(d, 10) || o.coinPriceSafe != null) {
            c.encodeNullableSerializableElement(d, 10, IntSerializer.INSTANCE, o.coinPriceSafe);
        }

        c.endStructure(d);
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor d = descriptor;

        CompositeDecoder c = decoder.beginStructure(d);
        // one bit per element that was read
        int i = 0;

        // Locals n and n1 to n9 hold the values for indices 0 and 2 to 10, s holds index 1; all
        // start null.
        Integer n = null;

        String s = null;

        Integer n1 = null;

        Integer n2 = null;

        Integer n3 = null;

        Integer n4 = null;

        Integer n5 = null;

        Integer n6 = null;

        Integer n7 = null;

        Integer n8 = null;

        Integer n9 = null;
        boolean x = true;

        while (x) {
            // Gives the next element index found in the input, or -1 at the end of the structure;
            // an index outside 0 to 10 throws UnknownFieldException.
            int e = c.decodeElementIndex(d);
            switch (e) {

            case -1: {
                x = false;
                break;
            }

            case 0: {
                // The current local is passed as the previous-value argument, which is null unless
                // the element was already read.
                n = (Integer) c.decodeNullableSerializableElement(d, 0, IntSerializer.INSTANCE, n);
                // Bit k stands for index k: 1 for index 0, 2 for index 1, and so on up to 1024 for
                // index 10.
                i |= 1;
                break;
            }

            case 1: {
                s = (String) c.decodeNullableSerializableElement(d, 1, StringSerializer.INSTANCE, s);
                i |= 2;
                break;
            }

            case 2: {
                n1 = (Integer) c.decodeNullableSerializableElement(d, 2, IntSerializer.INSTANCE, n1);
                i |= 4;
                break;
            }

            case 3: {
                n2 = (Integer) c.decodeNullableSerializableElement(d, 3, IntSerializer.INSTANCE, n2);
                i |= 8;
                break;
            }

            case 4: {
                n3 = (Integer) c.decodeNullableSerializableElement(d, 4, IntSerializer.INSTANCE, n3);
                i |= 16;
                break;
            }

            case 5: {
                n4 = (Integer) c.decodeNullableSerializableElement(d, 5, IntSerializer.INSTANCE, n4);
                i |= 32;
                break;
            }

            case 6: {
                n5 = (Integer) c.decodeNullableSerializableElement(d, 6, IntSerializer.INSTANCE, n5);
                i |= 64;
                break;
            }

            case 7: {
                n6 = (Integer) c.decodeNullableSerializableElement(d, 7, IntSerializer.INSTANCE, n6);
                i |= 128;
                break;
            }

            case 8: {
                n7 = (Integer) c.decodeNullableSerializableElement(d, 8, IntSerializer.INSTANCE, n7);
                i |= 256;
                break;
            }

            case 9: {
                n8 = (Integer) c.decodeNullableSerializableElement(d, 9, IntSerializer.INSTANCE, n8);
                i |= 512;
                break;
            }

            case 10: {
                n9 = (Integer) c.decodeNullableSerializableElement(d, 10, IntSerializer.INSTANCE, n9);
                i |= 1024;
                break;
            }
            default:
                throw new UnknownFieldException(e);
            }
        }

        c.endStructure(d);
        // The object is created only after endStructure, so the whole structure is consumed before
        // any field is set.
        Config o = new Config();

        // Example: input holding only adRewardCoin 5 leaves i at 32, so every check except the one
        // for 32 stores null and adRewardCoin becomes 5.
        if ((i & 1) == 0) {
            o.androidVersionCode = null;
        } else {
            o.androidVersionCode = n;
        }

        if ((i & 2) == 0) {
            o.androidVersionName = null;
        } else {
            o.androidVersionName = s;
        }

        if ((i & 4) == 0) {
            o.wechatPriceMonthCent = null;
        } else {
            o.wechatPriceMonthCent = n1;
        }

        if ((i & 8) == 0) {
            o.wechatPriceYearCent = null;
        } else {
            o.wechatPriceYearCent = n2;
        }

        if ((i & 16) == 0) {
            o.wechatPriceLifetimeCent = null;
        } else {
            o.wechatPriceLifetimeCent = n3;
        }

        if ((i & 32) == 0) {
            o.adRewardCoin = null;
        } else {
            o.adRewardCoin = n4;
        }

        if ((i & 64) == 0) {
            o.adRewardUnlockSeconds = null;
        } else {
            o.adRewardUnlockSeconds = n5;
        }

        if ((i & 128) == 0) {
            o.coinPriceEmailUnlock = null;
        } else {
            o.coinPriceEmailUnlock = n6;
        }

        if ((i & 256) == 0) {
            o.coinPriceFile = null;
        } else {
            o.coinPriceFile = n7;
        }

        if ((i & 512) == 0) {
            o.coinPriceAlbum = null;
        } else {
            o.coinPriceAlbum = n8;
        }

        if ((i & 1024) == 0) {
            o.coinPriceSafe = null;
        } else {
            o.coinPriceSafe = n9;
        }

        return o;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must follow the descriptor indices: nullable Int everywhere except index 1, which
        // is nullable String.
        IntSerializer x = IntSerializer.INSTANCE;

        return new KSerializer[] { BuiltinSerializersKt.getNullable(x),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(x),
                BuiltinSerializersKt.getNullable(x), BuiltinSerializersKt.getNullable(x),
                BuiltinSerializersKt.getNullable(x), BuiltinSerializersKt.getNullable(x),
                BuiltinSerializersKt.getNullable(x), BuiltinSerializersKt.getNullable(x),
                BuiltinSerializersKt.getNullable(x), BuiltinSerializersKt.getNullable(x) };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The count 11 must equal the number of addElement calls below, or the indices would not
        // line up.
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor(
                "com.ixrenia.common.models.Config", INSTANCE, 11);
        // True marks each element optional, so missing keys decode to null instead of failing.
        d.addElement("androidVersionCode", true);
        d.addElement("androidVersionName", true);
        d.addElement("wechatPriceMonthCent", true);
        d.addElement("wechatPriceYearCent", true);
        d.addElement("wechatPriceLifetimeCent", true);
        d.addElement("adRewardCoin", true);
        d.addElement("adRewardUnlockSeconds", true);
        d.addElement("coinPriceEmailUnlock", true);
        d.addElement("coinPriceFile", true);
        d.addElement("coinPriceAlbum", true);
        d.addElement("coinPriceSafe", true);

        descriptor = d;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // Config has no type parameters, so no parameter serializers are returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
