/*
 * Models one album of a repository. A timeline album shows the repository's whole item list. Any
 * other album keeps its own file list, sorted by creation date. Adding and removing files is
 * allowed only on non-timeline albums. Lookups go through getFiles, so they work for every type.
 * Equality and hashing use the repository, type and album id only, which matches how
 * ItemDiffCallback mode 0 identifies albums.
 */
package app.sync2;

import android.app.Activity;

import app.models.RepositoryKeyEncryptedAlbum;
import com.fendavo.R;
import tracking.ActivityTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryAlbum {
    public final String type;
    public final UUID albumId;
    /**
     * Stays empty for a timeline album, because addFile and removeFile refuse that type.
     */
    public final ArrayList files;
    public final Repository repository;
    /**
     * One shared callback in album mode for list adapters that show albums.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(0);

    public RepositoryAlbum(Repository repository, String str, UUID uuid) {
        Intrinsics.checkNotNullParameter(repository, "_repository");
        this.repository = repository;
        this.type = str;
        this.albumId = uuid;
        this.files = new ArrayList();
    }

    public final boolean isTimeline() {
        return Intrinsics.areEqual(this.type, "timeline");
    }

    // the timeline album shows every file of the repository
    public final ArrayList<RepositoryFile> getFiles() {
        ArrayList arrayList = this.files;
        if (isTimeline()) {
            // Returns the repository's items field itself, so any change to that list shows up
            // here at once.
            return this.repository.items;
        }
        return arrayList;
    }

    public final int getFileCount() {
        return getFiles().size();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RepositoryAlbum) {
            RepositoryAlbum repositoryAlbum = (RepositoryAlbum) obj;
            return Intrinsics.areEqual(this.repository, repositoryAlbum.repository) && Intrinsics.areEqual(this.type, repositoryAlbum.type) && Intrinsics.areEqual(this.albumId, repositoryAlbum.albumId);
        }
        return false;
    }

    public final void addFile(RepositoryFile repositoryFile) {
        // A timeline album accepts no direct changes. The requirement fails with
        // IllegalArgumentException.
        if (!(!isTimeline())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        ArrayList arrayList = this.files;
        arrayList.add(repositoryFile);
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        // keep the files ordered by date, oldest first
        if (arrayList.size() > 1) {
            // The whole list is sorted again after each add. A single element needs no ordering.
            CollectionsKt.sortWith(arrayList, new SortComparator(1));
        }
    }

    public final void removeFile(RepositoryFile repositoryFile) {
        int index;
        if (!(!isTimeline())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        ArrayList arrayList = this.files;
        Iterator it = arrayList.iterator();
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(((RepositoryFile) it.next()).fileId, repositoryFile.fileId)) {
                index = position;
                break;
            } else {
                position++;
            }
        }
        if (index != -1) {
            // Only the first match is removed. A file that is not in the list is ignored.
            arrayList.remove(index);
        }
    }

    /**
     * Returns the position of the file in getFiles, or null when it is absent. For example, an id
     * held by the third file gives 2.
     */
    public final Integer indexOfFile(UUID uuid) {
        int index;
        Intrinsics.checkNotNullParameter(uuid, "id");
        ArrayList files = getFiles();
        Iterator it = files.iterator();
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(((RepositoryFile) it.next()).fileId, uuid)) {
                index = position;
                break;
            } else {
                position++;
            }
        }
        int result = -1;
        if (index != -1) {
            result = index;
        }
        Integer valueOf = Integer.valueOf(result);
        // The -1 sentinel is turned into null, so callers never see a negative index.
        if (valueOf.intValue() == -1) {
            valueOf = null;
        }
        return valueOf;
    }

    public final int hashCode() {
        // Uses the same fields as equals. A null albumId adds 0.
        int hashCode = (this.repository.hashCode() * 31) + this.type.hashCode();
        UUID uuid = this.albumId;
        return (hashCode * 31) + (uuid == null ? 0 : uuid.hashCode());
    }

    public final String toString() {
        Repository repository = this.repository;
        return "RepositoryAlbum(_repository=" + repository + ", _type=" + this.type + ", _albumID=" + this.albumId + ")";
    }

    public final String getTitle() {
        Object obj;
        // The main album gets a localized string through the currently tracked activity. When no
        // activity is tracked, the title is empty.
        if (Intrinsics.areEqual(this.type, "main")) {
            Object[] formatArgs = new Object[0];
            Activity activity = ActivityTracker.instance.currentActivity;
            return activity != null ? activity.getString(R.string.albumTypeTypeAll, formatArgs) : "";
        } else if (isTimeline()) {
            // Timeline albums have no title.
            return "";
        } else {
            // Other albums look up their name by id in the repository index. A missing entry or a
            // null name gives an empty title.
            Iterator it = ((Iterable) this.repository.index.albums).iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((RepositoryKeyEncryptedAlbum) obj).id, this.albumId)) {
                    break;
                }
            }
            RepositoryKeyEncryptedAlbum repositoryKeyEncryptedAlbum = (RepositoryKeyEncryptedAlbum) obj;
            String str = repositoryKeyEncryptedAlbum != null ? repositoryKeyEncryptedAlbum.name : null;
            return str == null ? "" : str;
        }
    }
}
