/*
 * Converts SyncOptions under the serial name RepositoryOptionsModel, where fields appear under
 * other element names: name stays name, duration becomes createdAt and timeoutSeconds becomes
 * autoLockIntervalSeconds. Every element is nullable and optional, so encoding decides element by
 * element whether to write. Decoding fills a fresh SyncOptions with whatever elements appear, in
 * any order, and throws only on an unknown index.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.LongSerializer;

/**
 * options.json: name, createdAt and autoLockIntervalSeconds, each optional and left out when null.
 */
public final class SyncOptionsSerializer implements GeneratedSerializer {
    public static final SyncOptionsSerializer INSTANCE = new SyncOptionsSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serial name differs from the class name; formats that record or check the type see
        // RepositoryOptionsModel.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.RepositoryOptionsModel", INSTANCE, 3);
        desc.addElement("name", true);
        desc.addElement("createdAt", true);
        desc.addElement("autoLockIntervalSeconds", true);
        descriptor = desc;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        SyncOptions options = (SyncOptions) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(options, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Example: with defaults off, name null, duration "x" and timeoutSeconds 300 produce only
        // createdAt "x" and autoLockIntervalSeconds 300; with defaults on, name is written as an
        // explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || options.name != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, options.name);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || options.duration != null) {
            // The duration field is written under the element name createdAt, as a nullable
            // string.
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, options.duration);
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || options.timeoutSeconds != null) {
            // The timeoutSeconds field goes out under autoLockIntervalSeconds as a nullable long.
            output.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, options.timeoutSeconds);
        }
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Elements absent from the input keep whatever the no-argument constructor gave these
        // fields.
        SyncOptions options = new SyncOptions();
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == -1) {
                break;
            } else if (index == 0) {
                // An explicit null in the input sets the field to null; nothing checks afterwards
                // which elements arrived.
                options.name = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, options.name);
            } else if (index == 1) {
                options.duration = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, options.duration);
            } else if (index == 2) {
                options.timeoutSeconds = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, options.timeoutSeconds);
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return options;
    }

    @Override
    public KSerializer[] childSerializers() {
        // getNullable wraps each child so it reports nullability, matching the nullable encode and
        // decode calls above.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
