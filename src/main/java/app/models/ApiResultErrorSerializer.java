/*
 * Converts the error model to and from any kotlinx.serialization format. serialize always writes
 * message, and writes number only when it is non-null or the format asks for defaults. deserialize
 * reads elements in whatever order the decoder reports and records each in a bit mask. It rejects
 * input without message and builds the object through the no-argument constructor. The static
 * block builds INSTANCE before the descriptor, since the descriptor takes it.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ApiResultErrorSerializer implements GeneratedSerializer {

    public static final ApiResultErrorSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public void serialize(Encoder encoder, Object value) {
        ApiResultError error = (ApiResultError) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(error, "value");
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Element 0 has no default, so it is written unconditionally.
        compositeEncoder.encodeStringElement(descriptor,0, error.message);
        boolean shouldEncode = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        Long number = error.number;
        // A null number is the default and is skipped unless shouldEncodeElementDefault says the
        // format wants defaults written.
        if (shouldEncode || number != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor,1, LongSerializer.INSTANCE,number);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        boolean looping = true;
        String message = null;
        Long number = null;
        int seen = 0;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // decodeElementIndex yields element indices until -1 signals the end of the structure.
        while (looping) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    looping = false;
                    break;
                }
                case 0: {
                    message = compositeDecoder.decodeStringElement(descriptor,0);
                    seen |= 1;
                    break;
                }
                case 1: {
                    // The current value is passed as the previous-value argument the library's
                    // decode call takes.
                    number = (Long) compositeDecoder.decodeNullableSerializableElement(descriptor,1,LongSerializer.INSTANCE, number);
                    seen |= 2;
                    break;
                }
                default: {
                    // Any index other than 0 or 1 does not belong to this descriptor.
                    throw new UnknownFieldException(index);
                }
            }
        }
        compositeDecoder.endStructure(descriptor);
        // message is required
        if (1 != (seen & 1)) {
            // Mask 1 names message; the helper throws MissingFieldException, so throw null only
            // closes the branch for Java's flow rules.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor);
            throw null;
        }
        // Assigning the fields directly skips the null check of the message constructor.
        ApiResultError apiResultError = new ApiResultError();
        apiResultError.message = message;
        if ((seen & 2) == 0) {
            // An absent number stays null, the same value as its optional default.
            apiResultError.number = null;
        } else {
            apiResultError.number = number;
        }
        return apiResultError;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Order matches the element indices: a plain string serializer for message and a nullable
        // Long serializer for number.
        KSerializer<Long> nullableNumber = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
        return new KSerializer[]{StringSerializer.INSTANCE, nullableNumber };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        INSTANCE = new ApiResultErrorSerializer();
        descriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.ApiResultError", INSTANCE, 2);
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        // The second argument marks an element optional: message is required, number may be left
        // out.
        pluginGeneratedSerialDescriptor.addElement("message", false);
        pluginGeneratedSerialDescriptor.addElement("number", true);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
