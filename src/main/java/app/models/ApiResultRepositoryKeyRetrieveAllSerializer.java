/*
 * Converts ApiResultRepositoryKeyRetrieveAll, whose single element is the repositories list, to
 * and from kotlinx.serialization formats. The list serializer is not built here; it is read from
 * ApiResultRepositoryKeyRetrieveAll.childSerializers[0]. serialize, deserialize and
 * childSerializers all use that same entry, so encoding and decoding agree. deserialize builds the
 * object with its no-argument constructor and assigns repositories itself, choosing an empty list
 * when the element was absent.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ApiResultRepositoryKeyRetrieveAllSerializer implements GeneratedSerializer {
    public static final ApiResultRepositoryKeyRetrieveAllSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        ApiResultRepositoryKeyRetrieveAllSerializer apiResultRepositoryKeyRetrieveAllSerializer = new ApiResultRepositoryKeyRetrieveAllSerializer();
        INSTANCE = apiResultRepositoryKeyRetrieveAllSerializer;
        PluginGeneratedSerialDescriptor classDescriptorBuilder = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.ApiResultRepositoryKeyRetrieveAll", apiResultRepositoryKeyRetrieveAllSerializer, 1);
        // The true flag marks repositories as optional, so input lacking it still decodes.
        classDescriptorBuilder.addElement("repositories", true);
        descriptor = classDescriptorBuilder;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        ApiResultRepositoryKeyRetrieveAll apiResultRepositoryKeyRetrieveAll = (ApiResultRepositoryKeyRetrieveAll) obj;
        PluginGeneratedSerialDescriptor classDescriptorBuilder = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(classDescriptorBuilder);
        ApiResultRepositoryKeyRetrieveAllCompanion apiResultRepositoryKeyRetrieveAllCompanion = ApiResultRepositoryKeyRetrieveAll.Companion;
        // List equality compares contents, so any empty list counts as the default. It is skipped
        // unless beginStructure.shouldEncodeElementDefault(descriptor, 0) returns true.
        if (beginStructure.shouldEncodeElementDefault(classDescriptorBuilder, 0) || !Intrinsics.areEqual(apiResultRepositoryKeyRetrieveAll.repositories, new ArrayList())) {
            beginStructure.encodeSerializableElement(classDescriptorBuilder, 0, ApiResultRepositoryKeyRetrieveAll.childSerializers[0], apiResultRepositoryKeyRetrieveAll.repositories);
        }
        beginStructure.endStructure(classDescriptorBuilder);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor classDescriptorBuilder = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(classDescriptorBuilder);
        // The serializer array is read once before the loop. Each occurrence of element 0 passes
        // the list decoded so far as the previous value.
        KSerializer[] serializerArr = ApiResultRepositoryKeyRetrieveAll.childSerializers;
        List list = null;
        boolean decoding = true;
        int i = 0;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(classDescriptorBuilder);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    // Only index 0 exists in this descriptor, so any other index aborts with
                    // UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
                list = (List) beginStructure.decodeSerializableElement(classDescriptorBuilder, 0, serializerArr[0], list);
                i |= 1;
            } else {
                decoding = false;
            }
        }
        beginStructure.endStructure(classDescriptorBuilder);
        ApiResultRepositoryKeyRetrieveAll apiResultRepositoryKeyRetrieveAll = new ApiResultRepositoryKeyRetrieveAll();
        // i == 0 means repositories never appeared, as with input {}. A fresh ArrayList is stored
        // in that case rather than the null still held in list.
        if (i == 0) {
            apiResultRepositoryKeyRetrieveAll.repositories = new ArrayList();
        } else {
            apiResultRepositoryKeyRetrieveAll.repositories = list;
        }
        return apiResultRepositoryKeyRetrieveAll;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Wraps the model's list serializer in a new array on each call, so callers cannot change
        // the model's own array through the result.
        return new KSerializer[]{ApiResultRepositoryKeyRetrieveAll.childSerializers[0]};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // There are no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
