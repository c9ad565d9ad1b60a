package app.models;

import app.codec.ClassDescriptor;
import app.codec.ClassSerializer;
import app.codec.StringCodec;
import app.decoding.StructureDecoder;
import app.decoding.ValueDecoder;
import app.descriptors.TypeDescriptor;
import app.dispatch.Serializer;
import app.json.StreamEncoder;
import app.lang.Checks;
import kotlinx.serialization.UnknownFieldException;

public final class RepositoryFileMetaSerializer implements ClassSerializer {
    public static final RepositoryFileMetaSerializer instance = new RepositoryFileMetaSerializer();

    public static final ClassDescriptor descriptor;

    static {
        // Index 0 is metaCryptoIv and index 1 is encrypted. Both are optional and default to "".
        ClassDescriptor classDescriptor = new ClassDescriptor("com.ixrenia.common.models.RepositoryFileMeta", instance, 2);
        classDescriptor.addElement("metaCryptoIv", true);
        classDescriptor.addElement("encrypted", true);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(StreamEncoder encoder, Object value) {
        RepositoryFileMeta object = (RepositoryFileMeta) value;

        Checks.checkNotNull(encoder, "encoder");
        Checks.checkNotNull(object, "value");

        ClassDescriptor desc = descriptor;
        StreamEncoder output = encoder.beginStructure(desc);

        // A field equal to "" is omitted unless defaults are requested. Decoding restores it as
        // "".
        if (output.shouldEncodeDefaults(desc) || !Checks.areEqual(object.metaCryptoIv, "")) {
            output.encodeStringElement(desc, 0, (String) object.metaCryptoIv);
        }
        if (output.shouldEncodeDefaults(desc) || !Checks.areEqual(object.encrypted, "")) {
            output.encodeStringElement(desc, 1, (String) object.encrypted);
        }

        output.endStructure(desc);
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        Checks.checkNotNull(decoder, "decoder");

        ClassDescriptor serialDesc = descriptor;
        StructureDecoder composite = decoder.beginStructure(serialDesc);

        String metaCryptoIv = null;
        String encrypted = null;

        // Bit 1 marks metaCryptoIv as read and bit 2 marks encrypted.
        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    shouldDecode = false;
                    break;
                case 0:
                    metaCryptoIv = composite.decodeStringElement(serialDesc, 0);
                    bitMask |= 1;
                    break;
                case 1:
                    encrypted = composite.decodeStringElement(serialDesc, 1);
                    bitMask |= 2;
                    break;
                default:
                    // Unknown indices abort decoding instead of being skipped.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // The argument order is iv, mask, encrypted. The constructor applies the "" fallback again
        // from the same mask, so both steps agree.
        return new RepositoryFileMeta(
                ((bitMask & 1) == 0) ? "" : metaCryptoIv,
                bitMask,
                ((bitMask & 2) == 0) ? "" : encrypted
        );
    }

    @Override
    public Serializer[] childSerializers() {
        // This order must match the descriptor: metaCryptoIv first, then encrypted.
        return new Serializer[] { StringCodec.INSTANCE, StringCodec.INSTANCE };
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
