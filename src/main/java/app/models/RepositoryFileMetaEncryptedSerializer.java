package app.models;

import java.util.UUID;

import app.codec.ClassDescriptor;
import app.codec.ClassSerializer;
import app.codec.LongCodec;
import app.codec.StringCodec;
import app.decoding.StructureDecoder;
import app.decoding.ValueDecoder;
import app.descriptors.TypeDescriptor;
import app.dispatch.Serializer;
import app.json.StreamEncoder;
import app.lang.Checks;
import app.pipeline.CloudProvider;
import app.sync2.AppDateTime;
import app.sync2.DateSerializer;
import app.sync2.UuidSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class RepositoryFileMetaEncryptedSerializer implements ClassSerializer {
    public static final RepositoryFileMetaEncryptedSerializer instance = new RepositoryFileMetaEncryptedSerializer();

    public static final ClassDescriptor descriptor;

    static {
        // Indices 0 to 7 follow this order and map to bits 1 through 128 in deserialize. mimeType,
        // name, size and createdAt have no default.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.ixrenia.common.models.RepositoryFileMetaEncrypted", instance, 8);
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
    public void serialize(StreamEncoder encoder, Object value) {
        // Creating the default crypto values may throw checked exceptions; they are passed on undeclared.
        try {
            RepositoryFileMetaEncrypted object = (RepositoryFileMetaEncrypted) value;

            Checks.checkNotNull(encoder, "encoder");
            Checks.checkNotNull(object, "value");

            ClassDescriptor desc = descriptor;
            StreamEncoder output = encoder.beginStructure(desc);

            // Builds a fresh default only to compare against. If it equals dataCrypto the field is
            // skipped, and decoding builds a new default in its place.
            if (output.shouldEncodeDefaults(desc) || !Checks.areEqual(object.dataCrypto, new RepositoryFileMetaEncryptedCrypto())) {
                output.encodeSerializableElement(desc, 0, RepositoryFileMetaEncryptedCryptoSerializer.instance, object.dataCrypto);
            }
            if (output.shouldEncodeDefaults(desc) || !Checks.areEqual(object.thumbCrypto, new RepositoryFileMetaEncryptedCrypto())) {
                output.encodeSerializableElement(desc, 1, RepositoryFileMetaEncryptedCryptoSerializer.instance, object.thumbCrypto);
            }
            // A null albumID is skipped unless defaults are requested. A missing key decodes back
            // to null.
            if (output.shouldEncodeDefaults(desc) || object.albumID != null) {
                output.encodeNullableElement(desc, 2, UuidSerializer.instance, object.albumID);
            }
            // The required fields are written unconditionally.
            output.encodeStringElement(desc, 3, (String) object.mimeType);
            output.encodeStringElement(desc, 4, (String) object.name);
            // size is a primitive long, so its element header and its value take two separate
            // calls.
            output.encodeElement(desc, 5);
            output.encodeLong(object.size);
            output.encodeSerializableElement(desc, 6, DateSerializer.instance, object.createdAt);
            // A null duration is omitted. A missing key decodes as null.
            if (output.shouldEncodeDefaults(desc) || object.duration != null) {
                output.encodeNullableElement(desc, 7, LongCodec.INSTANCE, object.duration);
            }

            output.endStructure(desc);
        } catch (Throwable undeclared) {
            // Passes the original throwable on unchanged, even a checked one.
            throw rethrow(undeclared);
        }
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        Checks.checkNotNull(decoder, "decoder");

        ClassDescriptor serialDesc = descriptor;
        StructureDecoder composite = decoder.beginStructure(serialDesc);

        RepositoryFileMetaEncryptedCrypto dataCrypto = null;
        RepositoryFileMetaEncryptedCrypto thumbCrypto = null;
        UUID albumID = null;
        String mimeType = null;
        String name = null;
        // size starts at 0. The constructor rejects input where bit 32 was never set.
        long size = 0;
        AppDateTime createdAt = null;
        Long duration = null;

        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    shouldDecode = false;
                    break;

                case 0:
                    dataCrypto = (RepositoryFileMetaEncryptedCrypto) composite.decodeSerializableElement(serialDesc, 0, RepositoryFileMetaEncryptedCryptoSerializer.instance, dataCrypto);
                    bitMask |= 1;
                    break;
                case 1:
                    thumbCrypto = (RepositoryFileMetaEncryptedCrypto) composite.decodeSerializableElement(serialDesc, 1, RepositoryFileMetaEncryptedCryptoSerializer.instance, thumbCrypto);
                    bitMask |= 2;
                    break;
                case 2:
                    // An explicit null is accepted and still sets bit 4.
                    albumID = (UUID) composite.decodeNullableElement(serialDesc, 2, UuidSerializer.instance, albumID);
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
                    createdAt = (AppDateTime) composite.decodeSerializableElement(serialDesc, 6, DateSerializer.instance, createdAt);
                    bitMask |= 64;
                    break;
                case 7:
                    duration = (Long) composite.decodeNullableElement(serialDesc, 7, LongCodec.INSTANCE, duration);
                    bitMask |= 128;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // Values go in raw, together with the mask. The constructor enforces the required fields
        // and fills in the defaults.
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
    public Serializer[] childSerializers() {
        // The order matches the descriptor. albumID and duration use nullable wrappers so a null
        // value can be decoded.
        return new Serializer[] {
            RepositoryFileMetaEncryptedCryptoSerializer.instance,
            RepositoryFileMetaEncryptedCryptoSerializer.instance,
            CloudProvider.nullable(UuidSerializer.instance),
            StringCodec.INSTANCE,
            StringCodec.INSTANCE,
            LongCodec.INSTANCE,
            DateSerializer.instance,
            CloudProvider.nullable(LongCodec.INSTANCE)
        };
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The unchecked cast lets any throwable escape without a throws clause. The return type only
     * exists so callers can write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
