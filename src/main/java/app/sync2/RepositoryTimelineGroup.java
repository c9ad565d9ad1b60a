/*
 * Groups timeline entries under a day string and a type string. The day and type make up its
 * identity, while the entry list is filled in after construction.
 */
package app.sync2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryTimelineGroup {
    /**
     * The reference is final, but the list itself stays mutable, so callers add entries after
     * construction.
     */
    public final ArrayList entries;
    public final String timelineDay;
    public final String type;

    public RepositoryTimelineGroup(String timelineDay, String type) {
        this.timelineDay = timelineDay;
        this.type = type;
        this.entries = new ArrayList();
    }

    /**
     * Two groups are equal when both day and type match; entries play no part, so groups with
     * different contents can be equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RepositoryTimelineGroup)) {
            return false;
        }
        RepositoryTimelineGroup repositoryTimelineGroup = (RepositoryTimelineGroup) other;
        return Intrinsics.areEqual(this.timelineDay, repositoryTimelineGroup.timelineDay) && Intrinsics.areEqual(this.type, repositoryTimelineGroup.type);
    }

    /**
     * Uses the same two fields as equals, so equal groups hash alike; unlike equals, it needs both
     * fields to be non-null.
     */
    @Override
    public int hashCode() {
        return (this.timelineDay.hashCode() * 31) + this.type.hashCode();
    }

    /**
     * Prints only the day and type, not the entries.
     */
    @Override
    public String toString() {
        return new StringBuilder("RepositoryTimelineGroup(_timelineDay=").append(this.timelineDay).append(", _type=").append(this.type).append(')').toString();
    }
}
