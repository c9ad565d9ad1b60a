package app.models;

import java.util.UUID;

import app.codec.ClassDescriptor;
import app.codec.ClassSerializer;
import app.codec.MissingFields;
import app.codec.StringCodec;
import app.decoding.StructureDecoder;
import app.decoding.ValueDecoder;
import app.descriptors.TypeDescriptor;
import app.dispatch.Serializer;
import app.json.StreamEncoder;
import app.lang.Checks;
import app.sync2.UuidSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class WebApiFileSerializer implements ClassSerializer {
    public static final WebApiFileSerializer instance = new WebApiFileSerializer();

    public static final ClassDescriptor descriptor;

    static {
        // Both elements are flagged false: they are required and have no default.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.ixrenia.common.models.WebApiFile", instance, 2);
        classDescriptor.addElement("id", false);
        classDescriptor.addElement("mimeType", false);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(StreamEncoder encoder, Object value) {
        WebApiFile object = (WebApiFile) value;

        Checks.checkNotNull(encoder, "encoder");
        Checks.checkNotNull(object, "value");

        ClassDescriptor desc = descriptor;
        StreamEncoder output = encoder.beginStructure(desc);

        // Both fields are always written, because there is no default to compare them against.
        output.encodeSerializableElement(desc, 0, UuidSerializer.instance, object.id);
        output.encodeStringElement(desc, 1, (String) object.mimeType);

        output.endStructure(desc);
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        Checks.checkNotNull(decoder, "decoder");

        ClassDescriptor serialDesc = descriptor;
        StructureDecoder composite = decoder.beginStructure(serialDesc);

        UUID id = null;
        String mimeType = null;

        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    shouldDecode = false;
                    break;

                case 0:
                    // The earlier id is passed back in if the key appears more than once.
                    id = (UUID) composite.decodeSerializableElement(serialDesc, 0, UuidSerializer.instance, id);
                    bitMask |= 1;
                    break;
                case 1:
                    mimeType = composite.decodeStringElement(serialDesc, 1);
                    bitMask |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // Both id and mimeType are required.
        if (3 != (bitMask & 3)) {
            MissingFields.throwMissing(bitMask, 3, serialDesc);
            // If throwMissing ever returns, this throws NullPointerException, so the branch never
            // falls through.
            throw null;
        }

        // The no-arg constructor skips the null checks. The mask check above guarantees both
        // fields were read.
        WebApiFile result = new WebApiFile();
        result.id = id;
        result.mimeType = mimeType;
        return result;
    }

    @Override
    public Serializer[] childSerializers() {
        return new Serializer[] { UuidSerializer.instance, StringCodec.INSTANCE };
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
