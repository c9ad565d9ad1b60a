/*
 * Encodes and decodes sync status as three optional elements: lastSyncEverythingAt, a nullable
 * date handled by DateSerializer, and the uploads and deletes lists, whose serializers come from
 * SyncStatus.serializers. On encode, each element is omitted when it holds its default (null or an
 * empty list) unless the format asks for defaults. Decoding reads the elements in any order and
 * tracks them in a mask. It then fills a new SyncStatus, putting null or a fresh empty list in
 * place of each element that never appeared.
 */
package app.models;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.sync2.AppDateTime;
import app.sync2.DateSerializer;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

public final class SyncStatusSerializer implements GeneratedSerializer {

    public static final SyncStatusSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    public SyncStatusSerializer() {
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SyncStatus serializable = (SyncStatus) value;
        PluginGeneratedSerialDescriptor descriptor = SyncStatusSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // The date defaults to null, so only a set timestamp is written unless defaults are
        // requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || serializable.lastSyncEverythingAt != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, DateSerializer.INSTANCE, serializable.lastSyncEverythingAt);
        }
        boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        // Entries 1 and 2 of this array serve the two lists; entry 0 is not read here, since the
        // date uses DateSerializer directly.
        KSerializer[] childSerializers = SyncStatus.serializers;
        List uploads = serializable.uploads;
        // Equality with a new empty list decides omission, so an empty uploads list and a missing
        // one decode the same way.
        if (encodeDefaults || !Intrinsics.areEqual(uploads, new ArrayList<>())) {
            compositeEncoder.encodeSerializableElement(descriptor, 1, childSerializers[1], uploads);
        }
        boolean encodeDefaults2 = compositeEncoder.shouldEncodeElementDefault(descriptor, 2);
        List deletes = serializable.deletes;
        if (encodeDefaults2 || !Intrinsics.areEqual(deletes, new ArrayList<>())) {
            compositeEncoder.encodeSerializableElement(descriptor, 2, childSerializers[2], deletes);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = SyncStatusSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        KSerializer[] childSerializers = SyncStatus.serializers;
        AppDateTime appDateTime = null;
        boolean running = true;
        List list = null;
        List list2 = null;
        // Bits 1, 2 and 4 stand for lastSyncEverythingAt, uploads and deletes; input with only
        // deletes gives seen=4.
        int seen = 0;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                // An explicit null date still sets bit 1 and gives the same result as an absent
                // one.
                appDateTime = (AppDateTime) compositeDecoder.decodeNullableSerializableElement(descriptor, 0, DateSerializer.INSTANCE, appDateTime);
                seen |= 1;
            } else if (index == 1) {
                list = (List) compositeDecoder.decodeSerializableElement(descriptor, 1, childSerializers[1], list);
                seen |= 2;
            } else {
                if (index != 2) {
                    // Any index beyond 2 lies outside the descriptor.
                    throw new UnknownFieldException(index);
                }
                list2 = (List) compositeDecoder.decodeSerializableElement(descriptor, 2, childSerializers[2], list2);
                seen |= 4;
            }
        }
        compositeDecoder.endStructure(descriptor);
        SyncStatus serializable = new SyncStatus();
        // Each unset bit picks the default, null for the date or a new ArrayList for a list, so
        // decoded instances do not share one default list.
        if ((seen & 1) == 0) {
            serializable.lastSyncEverythingAt = null;
        } else {
            serializable.lastSyncEverythingAt = appDateTime;
        }
        if ((seen & 2) == 0) {
            serializable.uploads = new ArrayList<>();
        } else {
            serializable.uploads = list;
        }
        // With seen=4, the first two branches pick defaults and only deletes keeps the decoded
        // list.
        if ((seen & 4) == 0) {
            serializable.deletes = new ArrayList<>();
        } else {
            serializable.deletes = list2;
        }
        return serializable;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] childSerializers = SyncStatus.serializers;
        // Entry 0 is the nullable DateSerializer, matching the nullable encode and decode of the
        // date.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(DateSerializer.INSTANCE), childSerializers[1], childSerializers[2]};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        SyncStatusSerializer syncStatusSerializer = new SyncStatusSerializer();
        INSTANCE = syncStatusSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrenia.common.models.SyncStatus", syncStatusSerializer, 3);
        // All three elements are optional, which is why deserialize never rejects a missing
        // element.
        serialDescriptor.addElement("lastSyncEverythingAt", true);
        serialDescriptor.addElement("uploads", true);
        serialDescriptor.addElement("deletes", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
