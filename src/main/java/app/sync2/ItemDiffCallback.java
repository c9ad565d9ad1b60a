/*
 * Tells RecyclerView's DiffUtil whether two rows stand for the same item and whether that row's
 * visible contents changed. Item identity relies on stable ids: album id plus type, file id, or a
 * per-kind key for list entries. Content equality checks only the selected flag for states and
 * entries, and full equals for albums. RepositoryAlbum.DIFF_CALLBACK is the mode 0 instance.
 */
package app.sync2;

import androidx.recyclerview.widget.DiffUtil;

import app.ads.ItemKind;
import app.ads.ListEntry;
import app.ads.ListItemState;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

// mode 0: albums, 1: list item states, otherwise: list entries
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Each callback handles one item type. Passing items of another type fails the casts with
     * ClassCastException.
     */
    public final int mode;

    public ItemDiffCallback(int i) {
        this.mode = i;
    }

    @Override // DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.mode) {
            case 0:
                RepositoryAlbum oldAlbum = (RepositoryAlbum) oldItem;
                RepositoryAlbum newAlbum = (RepositoryAlbum) newItem;
                // RepositoryAlbum.equals ignores the file list, so files being added or removed do
                // not count as a content change.
                return oldAlbum.equals(newAlbum);
            case 1:
                ListItemState oldState = (ListItemState) oldItem;
                ListItemState newState = (ListItemState) newItem;
                // Only the selection is compared, so a row is rebound only when its selected flag
                // flips.
                return oldState.selected == newState.selected;
            default:
                ListEntry oldEntry = (ListEntry) oldItem;
                ListEntry newEntry = (ListEntry) newItem;
                return oldEntry.selected == newEntry.selected;
        }
    }

    @Override // DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        int i = this.mode;
        boolean z = false;
        Object newGroupDay = null;
        Object newFileId = null;
        switch (i) {
            case 0:
                RepositoryAlbum oldAlbum = (RepositoryAlbum) oldItem;
                RepositoryAlbum newAlbum = (RepositoryAlbum) newItem;
                return Intrinsics.areEqual(oldAlbum.albumId, newAlbum.albumId) && Intrinsics.areEqual(oldAlbum.type, newAlbum.type);
            case 1:
                ListItemState oldState = (ListItemState) oldItem;
                ListItemState newState = (ListItemState) newItem;
                // Each state's item is cast to RepositoryFile and matched by fileId alone. Changes
                // to the meta do not break identity.
                return Intrinsics.areEqual(((RepositoryFile) oldState.item).fileId, ((RepositoryFile) newState.item).fileId);
            default:
                ListEntry oldEntry = (ListEntry) oldItem;
                ListEntry newEntry = (ListEntry) newItem;
                // Entries of different kinds never match, because z stays false.
                if (oldEntry.kind == newEntry.kind) {
                    int isFile = oldEntry.kind == ItemKind.FILE ? 1 : 0;
                    int isFileOrTitle = isFile;
                    if (oldEntry.kind == ItemKind.TITLE) {
                        isFileOrTitle = 1;
                    }
                    int isKnownKind = isFileOrTitle;
                    if (oldEntry.kind == ItemKind.SEPARATOR) {
                        isKnownKind = 1;
                    }
                    // Only the FILE, TITLE and SEPARATOR kinds can match. Any other kind returns
                    // false, even when compared with itself.
                    if (isKnownKind != 0) {
                        // Two separators count as the same item without any further check.
                        z = true;
                        if (oldEntry.kind == ItemKind.FILE) {
                            RepositoryFile oldFile = (RepositoryFile) oldEntry.item;
                            UUID oldFileId = oldFile != null ? oldFile.fileId : null;
                            RepositoryFile newFile = (RepositoryFile) newEntry.item;
                            if (newFile != null) {
                                newFileId = newFile.fileId;
                            }
                            // File rows match by fileId. If both entries have a null item, both
                            // ids are null and the rows count as the same.
                            z = Intrinsics.areEqual(oldFileId, newFileId);
                        } else if (oldEntry.kind == ItemKind.TITLE) {
                            RepositoryTimelineGroup oldGroup = (RepositoryTimelineGroup) oldEntry.extra;
                            String oldGroupDay = oldGroup != null ? oldGroup.timelineDay : null;
                            RepositoryTimelineGroup newGroup = (RepositoryTimelineGroup) newEntry.extra;
                            if (newGroup != null) {
                                newGroupDay = newGroup.timelineDay;
                            }
                            // Title rows match when their groups have equal timelineDay strings. A
                            // missing group on both sides also matches.
                            z = Intrinsics.areEqual(oldGroupDay, newGroupDay);
                        }
                    }
                }
                return z;
        }
    }
}
