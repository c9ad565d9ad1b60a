/*
 * Describes sync state: the time of the last full sync and two lists of strings for uploads and
 * deletes. serializers holds list serializers for uploads and deletes at positions 1 and 2,
 * matching field order. equals, hashCode and toString cover all three fields.
 */
package app.models;

import app.sync2.AppDateTime;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SyncStatus {

    /**
     * May be null; hashCode counts a null here as 0.
     */
    public AppDateTime lastSyncEverythingAt;

    public List<String> uploads;
    public List<String> deletes;

    public static final SyncStatusCompanion Companion = new SyncStatusCompanion();

    // cached child serializers; null where no cached one is kept
    public static final KSerializer<?>[] serializers = new KSerializer[]{
            null,
            new ArrayListSerializer<>(StringSerializer.INSTANCE),
            new ArrayListSerializer<>(StringSerializer.INSTANCE)};

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof app.models.SyncStatus)) return false;

        final app.models.SyncStatus other = (app.models.SyncStatus) o;
        if (!Intrinsics.areEqual(lastSyncEverythingAt, other.lastSyncEverythingAt)) return false;
        if (!Intrinsics.areEqual(uploads, other.uploads)) return false;
        if (!Intrinsics.areEqual(deletes, other.deletes)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the time's hash, or 0 when null, then folds in each list's element-based
        // hash with multiplier 31. Two statuses with equal times and equal lists in equal order
        // therefore hash alike.
        int result = lastSyncEverythingAt == null ? 0 : lastSyncEverythingAt.hashCode();
        result = 31 * result + uploads.hashCode();
        result = 31 * result + deletes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Output has the shape SyncStatus(lastSyncEverythingAt=..., uploads=..., deletes=...).
        StringBuilder result = new StringBuilder("SyncStatus(lastSyncEverythingAt=");
        result.append(lastSyncEverythingAt + ", uploads=" + uploads + ", deletes=");
        return result.append(deletes).append(')').toString();
    }

}
