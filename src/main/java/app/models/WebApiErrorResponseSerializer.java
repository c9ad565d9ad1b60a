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

public final class WebApiErrorResponseSerializer implements ClassSerializer {
    public static final WebApiErrorResponseSerializer instance = new WebApiErrorResponseSerializer();

    public static final ClassDescriptor descriptor;

    static {
        // The element order fixes the indices used below: 0 is error and 1 is message. The true
        // flag marks each as optional with a default.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.ixrenia.common.models.WebApiErrorResponse", instance, 2);
        classDescriptor.addElement("error", true);
        classDescriptor.addElement("message", true);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(StreamEncoder encoder, Object value) {
        WebApiErrorResponse object = (WebApiErrorResponse) value;

        Checks.checkNotNull(encoder, "encoder");
        Checks.checkNotNull(object, "value");

        ClassDescriptor desc = descriptor;
        StreamEncoder output = encoder.beginStructure(desc);

        // A field equal to its default "" is left out unless the encoder asks for defaults.
        // deserialize then restores it as "".
        if (output.shouldEncodeDefaults(desc) || !Checks.areEqual(object.error, "")) {
            output.encodeStringElement(desc, 0, (String) object.error);
        }
        if (output.shouldEncodeDefaults(desc) || !Checks.areEqual(object.message, "")) {
            output.encodeStringElement(desc, 1, (String) object.message);
        }

        output.endStructure(desc);
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        Checks.checkNotNull(decoder, "decoder");

        ClassDescriptor serialDesc = descriptor;
        StructureDecoder composite = decoder.beginStructure(serialDesc);

        String error = null;
        String message = null;

        // Bit 1 marks error as read and bit 2 marks message. Unset bits fall back to "" below.
        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                // -1 means no elements remain in the input.
                case -1:
                    shouldDecode = false;
                    break;
                case 0:
                    error = composite.decodeStringElement(serialDesc, 0);
                    bitMask |= 1;
                    break;
                case 1:
                    message = composite.decodeStringElement(serialDesc, 1);
                    bitMask |= 2;
                    break;
                default:
                    // Any index outside 0 and 1 stops decoding with an error rather than skipping
                    // the field.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        WebApiErrorResponse result = new WebApiErrorResponse();
        if ((bitMask & 1) == 0) result.error = ""; else result.error = error;
        if ((bitMask & 2) == 0) result.message = ""; else result.message = message;
        return result;
    }

    @Override
    public Serializer[] childSerializers() {
        // This order must match the element order in the descriptor.
        return new Serializer[] { StringCodec.INSTANCE, StringCodec.INSTANCE };
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
