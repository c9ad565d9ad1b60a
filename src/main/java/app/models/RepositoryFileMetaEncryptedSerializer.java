/*
 * Converts `RepositoryFileMetaEncrypted` to and from an encoded structure of eight indexed
 * elements. The descriptor fixes each element's name, index and optional flag. `serialize`,
 * `deserialize` and `childSerializers` must all use those same indices in the same order. Decoding
 * collects fields in any order, records each one seen as a bit in a mask, and hands both to the
 * model's bitmask constructor. That constructor enforces the required fields and supplies defaults
 * for the rest.
 */
package app.models;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import java.util.UUID;

import app.sync2.AppDateTime;
import app.sync2.DateSerializer;
import app.sync2.UuidSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class RepositoryFileMetaEncryptedSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so it is already non-null when it is passed to the
     * descriptor there.
     */
    public static final RepositoryFileMetaEncryptedSerializer instance = new RepositoryFileMetaEncryptedSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The final argument is the element count and must match the number of `addElement` calls
        // (eight). The boolean passed to each `addElement` marks whether that element may be
        // absent from input.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.RepositoryFileMetaEncrypted", instance, 8);
        classDescriptor.addElement("dataCrypto", true);
        classDescriptor.addElement("thumbCrypto", true);
        classDescriptor.addElement("albumID", true);
        classDescriptor.addElement("mimeType", false);
        classDescriptor.addElement("name", false);
        classDescriptor.addElement("size", false);
        classDescriptor.addElement("createdAt", false);
        classDescriptor.addElement("duration", true);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Creating the default crypto values may throw checked exceptions; they are passed on undeclared.
        try {
            RepositoryFileMetaEncrypted object = (RepositoryFileMetaEncrypted) value;

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(object, "value");

            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);

            // An optional element is written only if the format asks for defaults or the value
            // differs from its default. For example, a `dataCrypto` equal to a fresh
            // `RepositoryFileMetaEncryptedCrypto` is skipped unless defaults are requested.
            // Comparing against a new instance relies on that class's `equals`.
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(object.dataCrypto, new RepositoryFileMetaEncryptedCrypto())) {
                output.encodeSerializableElement(desc, 0, RepositoryFileMetaEncryptedCryptoSerializer.instance, object.dataCrypto);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(object.thumbCrypto, new RepositoryFileMetaEncryptedCrypto())) {
                output.encodeSerializableElement(desc, 1, RepositoryFileMetaEncryptedCryptoSerializer.instance, object.thumbCrypto);
            }
            // `albumID` defaults to null, so it is omitted when null unless defaults are
            // requested. When it is written, the nullable encoder can still emit an explicit null.
            if (output.shouldEncodeElementDefault(desc, 2) || object.albumID != null) {
                output.encodeNullableSerializableElement(desc, 2, UuidSerializer.instance, object.albumID);
            }
            // The four required elements at indices 3 to 6 are always written, so a round trip
            // always passes the required-field check in the model constructor.
            output.encodeStringElement(desc, 3, (String) object.mimeType);
            output.encodeStringElement(desc, 4, (String) object.name);
            output.encodeLongElement(desc, 5, object.size);
            output.encodeSerializableElement(desc, 6, DateSerializer.INSTANCE, object.createdAt);
            // `duration` follows the same rule as `albumID`: a null duration is left out unless
            // the format encodes defaults.
            if (output.shouldEncodeElementDefault(desc, 7) || object.duration != null) {
                output.encodeNullableSerializableElement(desc, 7, LongSerializer.INSTANCE, object.duration);
            }

            output.endStructure(desc);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        // All element reads must happen between `beginStructure` and `endStructure` on the same
        // descriptor.
        CompositeDecoder composite = decoder.beginStructure(serialDesc);

        // These locals start at placeholder values. Only fields whose bit is set in `bitMask` are
        // kept by the model constructor; the rest are replaced by defaults.
        RepositoryFileMetaEncryptedCrypto dataCrypto = null;
        RepositoryFileMetaEncryptedCrypto thumbCrypto = null;
        UUID albumID = null;
        String mimeType = null;
        String name = null;
        long size = 0;
        AppDateTime createdAt = null;
        Long duration = null;

        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            // Returns -1 when there are no more elements. Indices may arrive in any order.
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    shouldDecode = false;
                    break;

                case 0:
                    // Passing the previous value lets the element serializer merge with it if the
                    // same key appears twice; otherwise the later value replaces it.
                    dataCrypto = (RepositoryFileMetaEncryptedCrypto) composite.decodeSerializableElement(serialDesc, 0, RepositoryFileMetaEncryptedCryptoSerializer.instance, dataCrypto);
                    bitMask |= 1;
                    break;
                case 1:
                    thumbCrypto = (RepositoryFileMetaEncryptedCrypto) composite.decodeSerializableElement(serialDesc, 1, RepositoryFileMetaEncryptedCryptoSerializer.instance, thumbCrypto);
                    bitMask |= 2;
                    break;
                case 2:
                    albumID = (UUID) composite.decodeNullableSerializableElement(serialDesc, 2, UuidSerializer.instance, albumID);
                    bitMask |= 4;
                    break;
                case 3:
                    mimeType = composite.decodeStringElement(serialDesc, 3);
                    bitMask |= 8;
                    break;
                case 4:
                    name = composite.decodeStringElement(serialDesc, 4);
                    bitMask |= 16;
                    break;
                case 5:
                    size = composite.decodeLongElement(serialDesc, 5);
                    bitMask |= 32;
                    break;
                case 6:
                    createdAt = (AppDateTime) composite.decodeSerializableElement(serialDesc, 6, DateSerializer.INSTANCE, createdAt);
                    bitMask |= 64;
                    break;
                case 7:
                    duration = (Long) composite.decodeNullableSerializableElement(serialDesc, 7, LongSerializer.INSTANCE, duration);
                    bitMask |= 128;
                    break;
                default:
                    // Any index outside 0 to 7 aborts decoding instead of being skipped.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // Example: input with only `mimeType`, `name`, `size` and `createdAt` gives `bitMask` =
        // 8|16|32|64 = 120. The constructor accepts this, creating default crypto objects and
        // leaving `albumID` and `duration` null. Missing `name` gives 104, which it rejects.
        return new RepositoryFileMetaEncrypted(
                bitMask,
                dataCrypto,
                thumbCrypto,
                albumID,
                mimeType,
                name,
                size,
                createdAt,
                duration
        );
    }

    @Override
    public KSerializer[] childSerializers() {
        // Position i must match descriptor element i. The two nullable wrappers correspond to
        // `albumID` and `duration`, which the encoder writes with the nullable element methods.
        return new KSerializer[] {
            RepositoryFileMetaEncryptedCryptoSerializer.instance,
            RepositoryFileMetaEncryptedCryptoSerializer.instance,
            BuiltinSerializersKt.getNullable(UuidSerializer.instance),
            StringSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            LongSerializer.INSTANCE,
            DateSerializer.INSTANCE,
            BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)
        };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Sends any `Throwable` from `serialize` through unchanged by using an unchecked generic cast.
     * It never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The model has no type parameters, so there are no type-argument serializers.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
