/*
 * kotlinx.serialization serializer that stores an AppDateTime as one string. serialize writes
 * toIsoString, and deserialize reads it back through AppDateTime.parse.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DateSerializer implements KSerializer {
    public static final DateSerializer INSTANCE = new DateSerializer();
    /**
     * Declared as a primitive string named Date, so formats encode it as a plain string value.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        AppDateTime dateTime = AppDateTime.parse(decoder.decodeString());
        if (dateTime != null) {
            return dateTime;
        }
        // Text that parse rejects, including any without an offset, fails decoding with
        // IllegalArgumentException instead of producing null.
        throw new IllegalArgumentException();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        AppDateTime value = (AppDateTime) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value.toIsoString());
    }
}
