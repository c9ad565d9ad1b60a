package app.sync2;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// mode 0: timeline groups by day, newest first; 1: files by date, oldest first; otherwise: files by date, newest first
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        switch (this.mode) {
            case 0:
                // The arguments are swapped here and in the default branch to give newest-first
                // order.
                return ComparisonsKt.compareValues(((RepositoryTimelineGroup) b).timelineDay, ((RepositoryTimelineGroup) a).timelineDay);
            case 1:
                return ComparisonsKt.compareValues(((RepositoryFile) a).metaEncrypted.createdAt, ((RepositoryFile) b).metaEncrypted.createdAt);
            default:
                return ComparisonsKt.compareValues(((RepositoryFile) b).metaEncrypted.createdAt, ((RepositoryFile) a).metaEncrypted.createdAt);
        }
    }
}
