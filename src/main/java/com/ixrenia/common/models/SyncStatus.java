/*
 * Records the time of the last full sync as text and keeps two string lists, uploads and deletes.
 * The getters return the lists themselves rather than copies, so callers add and remove entries in
 * place, and equality compares the timestamp and both lists element by element.
 */
package com.ixrenia.common.models;

import java.util.ArrayList;
import java.util.List;

import core.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class SyncStatus {
    private String lastSyncEverythingAt;
    private List<String> uploads;
    private List<String> deletes;

    public SyncStatus() {
        lastSyncEverythingAt = null;
        // Both lists start empty and mutable, so callers can add to them through the getters
        // without a null check.
        uploads = new ArrayList<>();
        deletes = new ArrayList<>();
    }

    @Override
    public final String toString() {
        return "SyncStatus(lastSyncEverythingAt=" + lastSyncEverythingAt + ", uploads=" + uploads + ", deletes="
                + deletes + ')';
    }

    public final List<String> getDeletes() {
        return deletes;
    }

    public final List<String> getUploads() {
        return uploads;
    }

    public final DateTime getLastSyncEverythingAtDate() {
        // Parses the stored text on each call rather than caching a DateTime, so a later
        // setLastSyncEverythingAt is seen at once.
        return DateTime.Companion.parse(lastSyncEverythingAt);
    }

    public final void setLastSyncEverythingAt(String lastSyncEverythingAt) {
        this.lastSyncEverythingAt = lastSyncEverythingAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyncStatus)) {
            return false;
        }
        SyncStatus status = (SyncStatus) o;
        if (!Intrinsics.areEqual(lastSyncEverythingAt, status.lastSyncEverythingAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(uploads, status.uploads)) {
            return false;
        }
        if (!Intrinsics.areEqual(deletes, status.deletes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String lastSyncEverythingAt = this.lastSyncEverythingAt;
        // The timestamp starts as null, so it is guarded and counts as 0; the lists, created in
        // the constructor, are hashed directly.
        int result = (lastSyncEverythingAt == null ? 0 : lastSyncEverythingAt.hashCode()) * 31;
        result = (uploads.hashCode() + result) * 31;
        return deletes.hashCode() + result;
    }
}
