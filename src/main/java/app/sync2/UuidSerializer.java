/*
 * kotlinx.serialization serializer that stores a java.util.UUID as its standard text form. That
 * form is the 36-character hyphenated hex string from toString, and deserialize reads it back with
 * UUID.fromString.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import java.util.UUID;


public final class UuidSerializer implements KSerializer {
    public static final UuidSerializer instance = new UuidSerializer();
    /**
     * Declared as a primitive string named UUID, so formats write it as a plain string value.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Malformed text makes fromString throw IllegalArgumentException, which propagates out of
        // deserialize. It never yields null.
        UUID uuidFromString = UUID.fromString(decoder.decodeString());
        Intrinsics.checkNotNullExpressionValue(uuidFromString, "fromString(...)");
        return uuidFromString;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        UUID value = (UUID) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // toString's output is accepted by fromString, so serialize and deserialize round-trip the
        // same value.
        String string = value.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        encoder.encodeString(string);
    }
}
