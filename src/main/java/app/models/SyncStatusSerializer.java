package app.models;

import app.sync2.AppDateTime;
import app.sync2.DateSerializer;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;

/**
 * Serializer for SyncStatus. All three elements are optional: a nullable date, plus uploads and
 * deletes lists that default to empty.
 */
public final class SyncStatusSerializer implements L9.D_2 {

    public static final SyncStatusSerializer INSTANCE;
    public static final L9.e0 descriptor;

    public SyncStatusSerializer() {
    }

    @Override
    public final void a(N9.s_2 encoder, Object value) {
        SyncStatus serializable = (SyncStatus) value;
        L9.e0 descriptor = SyncStatusSerializer.descriptor;
        N9.s_2 compositeEncoder = encoder.a(descriptor);
        // The date is skipped when null unless w returns true. It is written through n because it
        // may be null.
        if (compositeEncoder.w(descriptor) || serializable.lastSyncEverythingAt != null) {
            compositeEncoder.n(descriptor, 0, DateSerializer.INSTANCE, serializable.lastSyncEverythingAt);
        }
        boolean encodeDefaults = compositeEncoder.w(descriptor);
        H9.a_2[] childSerializers = SyncStatus.$childSerializers;
        List uploads = serializable.uploads;
        // Each list is left out when empty unless w returns true. w is asked separately for each
        // field.
        if (encodeDefaults || !Intrinsics.areEqual(uploads, new ArrayList<>())) {
            compositeEncoder.p(descriptor, 1, childSerializers[1], uploads);
        }
        boolean encodeDefaults2 = compositeEncoder.w(descriptor);
        List deletes = serializable.deletes;
        if (encodeDefaults2 || !Intrinsics.areEqual(deletes, new ArrayList<>())) {
            compositeEncoder.p(descriptor, 2, childSerializers[2], deletes);
        }
        compositeEncoder.u(descriptor);
    }

    @Override
    public final Object b(K9.b_2 decoder) {
        L9.e0 descriptor = SyncStatusSerializer.descriptor;
        K9.a_2 compositeDecoder = decoder.t(descriptor);
        H9.a_2[] childSerializers = SyncStatus.$childSerializers;
        AppDateTime appDateTime = null;
        boolean running = true;
        List list = null;
        List list2 = null;
        int seen = 0;
        // Bits: date 1, uploads 2, deletes 4. For example, deletes alone gives seen = 4.
        while (running) {
            int index = compositeDecoder.o(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                appDateTime = (AppDateTime) compositeDecoder.w(descriptor, 0, DateSerializer.INSTANCE, appDateTime);
                seen |= 1;
            } else if (index == 1) {
                list = (List) compositeDecoder.f(descriptor, 1, childSerializers[1], list);
                seen |= 2;
            } else {
                if (index != 2) {
                    // An index above 2 throws instead of being ignored.
                    throw new UnknownFieldException(index);
                }
                list2 = (List) compositeDecoder.f(descriptor, 2, childSerializers[2], list2);
                seen |= 4;
            }
        }
        compositeDecoder.d(descriptor);
        SyncStatus serializable = new SyncStatus();
        // A missing date stays null. Missing lists become fresh empty ArrayLists, so uploads and
        // deletes are never null after decoding.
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
        if ((seen & 4) == 0) {
            serializable.deletes = new ArrayList<>();
        } else {
            serializable.deletes = list2;
        }
        return serializable;
    }

    @Override
    public final H9.a_2[] c() {
        H9.a_2[] childSerializers = SyncStatus.$childSerializers;
        // Index 0 is wrapped by L2.L_2.h because it is the nullable one. The lists come from
        // $childSerializers.
        return new H9.a_2[]{L2.L_2.h(DateSerializer.INSTANCE), childSerializers[1], childSerializers[2]};
    }

    @Override
    public final J9.g_2 d() {
        return descriptor;
    }

    static {
        SyncStatusSerializer syncStatusSerializer = new SyncStatusSerializer();
        INSTANCE = syncStatusSerializer;
        // Three elements, all flagged true, matching the defaults b fills in.
        L9.e0 serialDescriptor = new L9.e0("com.ixrenia.common.models.SyncStatus", syncStatusSerializer, 3);
        serialDescriptor.m("lastSyncEverythingAt", true);
        serialDescriptor.m("uploads", true);
        serialDescriptor.m("deletes", true);
        descriptor = serialDescriptor;
    }
}
