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
import app.pipeline.CloudProvider;
import app.sync2.UuidSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class WebApiFileListRequestSerializer implements ClassSerializer {
    public static final WebApiFileListRequestSerializer instance = new WebApiFileListRequestSerializer();

    public static final ClassDescriptor descriptor;

    static {
        // token is optional with default "". albumID is required, even though its value may be
        // null.
        ClassDescriptor classDescriptor = new ClassDescriptor("com.ixrenia.common.models.WebApiFileListRequest", instance, 2);
        classDescriptor.addElement("token", true);
        classDescriptor.addElement("albumID", false);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(StreamEncoder encoder, Object value) {
        WebApiFileListRequest object = (WebApiFileListRequest) value;

        Checks.checkNotNull(encoder, "encoder");
        Checks.checkNotNull(object, "value");

        ClassDescriptor desc = descriptor;
        StreamEncoder output = encoder.beginStructure(desc);

        // A token equal to "" is omitted unless defaults are requested.
        if (output.shouldEncodeDefaults(desc) || !Checks.areEqual(object.token, "")) {
            output.encodeStringElement(desc, 0, (String) object.token);
        }
        // albumID is always written, even when it is null, because the key is required.
        output.encodeNullableElement(desc, 1, UuidSerializer.instance, object.albumID);

        output.endStructure(desc);
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        Checks.checkNotNull(decoder, "decoder");

        ClassDescriptor serialDesc = descriptor;
        StructureDecoder composite = decoder.beginStructure(serialDesc);

        String token = null;
        UUID albumID = null;

        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            int index = composite.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    shouldDecode = false;
                    break;

                case 0:
                    token = composite.decodeStringElement(serialDesc, 0);
                    bitMask |= 1;
                    break;
                case 1:
                    // An explicit null is accepted and still sets bit 2, so it satisfies the
                    // required check.
                    albumID = (UUID) composite.decodeNullableElement(serialDesc, 1, UuidSerializer.instance, albumID);
                    bitMask |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // albumID is required.
        if (2 != (bitMask & 2)) {
            MissingFields.throwMissing(bitMask, 2, serialDesc);
            // If throwMissing ever returns, this throws NullPointerException, so the branch never
            // falls through.
            throw null;
        }

        // A missing token becomes "". albumID is stored as decoded, and may be null.
        WebApiFileListRequest result = new WebApiFileListRequest();
        if ((bitMask & 1) == 0) result.token = ""; else result.token = token;
        result.albumID = albumID;
        return result;
    }

    @Override
    public Serializer[] childSerializers() {
        // The nullable wrapper lets albumID decode from a null value.
        return new Serializer[] { StringCodec.INSTANCE, CloudProvider.nullable(UuidSerializer.instance) };
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
