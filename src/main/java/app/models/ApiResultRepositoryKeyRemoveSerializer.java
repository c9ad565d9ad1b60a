/*
 * Converts ApiResultRepositoryKeyRemove to and from any kotlinx.serialization format, using a
 * one-element descriptor built once in the static block. serialize writes result unless it is the
 * default empty string. deserialize reads element indexes until the decoder reports the end and
 * records which elements appeared in a bit mask. It then hands that mask to the class constructor,
 * so missing values become defaults.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ApiResultRepositoryKeyRemoveSerializer implements GeneratedSerializer {
    public static final ApiResultRepositoryKeyRemoveSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        ApiResultRepositoryKeyRemoveSerializer apiResultRepositoryKeyRemoveSerializer = new ApiResultRepositoryKeyRemoveSerializer();
        INSTANCE = apiResultRepositoryKeyRemoveSerializer;
        PluginGeneratedSerialDescriptor classDescriptorBuilder = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.ApiResultRepositoryKeyRemove", apiResultRepositoryKeyRemoveSerializer, 1);
        // The true flag marks result as optional, so input without it still decodes; its index in
        // the descriptor is 0.
        classDescriptorBuilder.addElement("result", true);
        descriptor = classDescriptorBuilder;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        ApiResultRepositoryKeyRemove apiResultRepositoryKeyRemove = (ApiResultRepositoryKeyRemove) obj;
        PluginGeneratedSerialDescriptor classDescriptorBuilder = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(classDescriptorBuilder);
        // A result equal to its default empty string is skipped unless
        // beginStructure.shouldEncodeElementDefault(descriptor, 0) returns true, so the output may omit a default value.
        if (beginStructure.shouldEncodeElementDefault(classDescriptorBuilder, 0) || !Intrinsics.areEqual(apiResultRepositoryKeyRemove.result, "")) {
            beginStructure.encodeStringElement(classDescriptorBuilder, 0, apiResultRepositoryKeyRemove.result);
        }
        beginStructure.endStructure(classDescriptorBuilder);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor classDescriptorBuilder = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(classDescriptorBuilder);
        // If result never appears, str stays null and bit 0 stays clear; for example, input {}
        // gives i = 0 and the constructor stores "".
        String str = null;
        boolean decoding = true;
        int i = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(classDescriptorBuilder);
            // -1 marks the end of the structure. Any index other than 0 cannot belong to this
            // one-element descriptor and aborts decoding.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
                str = beginStructure.decodeStringElement(classDescriptorBuilder, 0);
                i |= 1;
            } else {
                decoding = false;
            }
        }
        // Closes the structure opened by beginStructure before the object is built.
        beginStructure.endStructure(classDescriptorBuilder);
        return new ApiResultRepositoryKeyRemove(i, str);
    }

    @Override
    public KSerializer[] childSerializers() {
        // Index 0 maps to the plain string serializer, matching the encodeStringElement and
        // decodeStringElement calls above.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so no serializers are supplied for them.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
