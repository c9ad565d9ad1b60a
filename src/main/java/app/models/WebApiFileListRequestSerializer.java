/*
 * Converts `WebApiFileListRequest` to and from a structure of an optional `token` string and a
 * required `albumID` whose value may be null. Encoding omits an empty token unless defaults are
 * requested, but always writes `albumID`, even when it is null. Decoding tracks which keys
 * appeared in a bitmask. It fails if `albumID` is absent and uses "" for an absent token.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import java.util.UUID;

import app.sync2.UuidSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class WebApiFileListRequestSerializer implements GeneratedSerializer {
    /**
     * Initialized before the static block, which passes it into the descriptor.
     */
    public static final WebApiFileListRequestSerializer instance = new WebApiFileListRequestSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.WebApiFileListRequest", instance, 2);
        classDescriptor.addElement("token", true);
        // Flagged as not optional: the key must be present in input, even though
        // `childSerializers` and the nullable encode and decode calls allow its value to be null.
        classDescriptor.addElement("albumID", false);
        descriptor = classDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        WebApiFileListRequest object = (WebApiFileListRequest) value;

        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(object, "value");

        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);

        // An empty token matches the default and is left out unless the format encodes defaults.
        // Decoding restores it as "".
        if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(object.token, "")) {
            output.encodeStringElement(desc, 0, (String) object.token);
        }
        // Always written, so the required-key check passes on a round trip even when `albumID` is
        // null.
        output.encodeNullableSerializableElement(desc, 1, UuidSerializer.instance, object.albumID);

        output.endStructure(desc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDesc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDesc);

        String token = null;
        UUID albumID = null;

        int bitMask = 0;
        boolean shouldDecode = true;
        while (shouldDecode) {
            // -1 ends the loop. The two keys may arrive in either order.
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
                    // An explicit null still sets bit 2, so the key counts as present and
                    // `albumID` stays null.
                    albumID = (UUID) composite.decodeNullableSerializableElement(serialDesc, 1, UuidSerializer.instance, albumID);
                    bitMask |= 2;
                    break;
                default:
                    // Indices outside 0 and 1 abort decoding.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDesc);

        // albumID is required.
        if (2 != (bitMask & 2)) {
            // `throwMissingFieldException` always throws; the `throw null` after it only marks the
            // branch as ending. Example: input holding only `token` gives `bitMask` = 1, and 1 & 2
            // = 0 ≠ 2, so decoding fails.
            PluginExceptionsKt.throwMissingFieldException(bitMask, 2, serialDesc);
            throw null;
        }

        WebApiFileListRequest result = new WebApiFileListRequest();
        // Example: input `{"albumID":null}` gives `bitMask` = 2, so `token` becomes "" and
        // `albumID` is null.
        if ((bitMask & 1) == 0) result.token = ""; else result.token = token;
        result.albumID = albumID;
        return result;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Position 1 is wrapped as nullable to match the nullable element calls used for
        // `albumID`.
        return new KSerializer[] { StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(UuidSerializer.instance) };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The request type has no type parameters.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
