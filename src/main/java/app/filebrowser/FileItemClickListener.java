/*
 * Handles row clicks for three holder types, chosen by kind at construction. Kind 0 expects a
 * FileViewHolder and a FileEntry, kind 1 a RepositoryItemViewHolder and a Callback, and any other
 * value an ItemViewHolder and a Callback; a mismatched pair fails with ClassCastException on
 * click. For files, clicking a directory lists it into the holder's FileAdapter and reports the
 * new path, while clicking a file moves the single selection to that row. The other kinds pass the
 * RepositoryAlbum stored as the row's tag to the callback.
 */
package app.filebrowser;

import sorting.FileSortComparator;

import recycler.ItemListAdapter;
import recycler.UserProfileSerializer;

import model.FileEntry;

import browser.FileBrowserCallback;

import app.album2.RepositoryItemViewHolder;
import app.cache.ItemViewHolder;
import app.sync2.RepositoryAlbum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import functions.Callback;

public final class FileItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and, with it, the types that owner and item are cast to.
     */
    public final int kind;
    public final UserProfileSerializer owner;
    public final Object item;

    public FileItemClickListener(UserProfileSerializer owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FileViewHolder fileHolder = (FileViewHolder) this.owner;
                FileEntry fileEntry = (FileEntry) this.item;
                // Throws NullPointerException straight away when owner is null.
                fileHolder.getClass();
                File file = fileEntry.file;
                // A directory click mirrors FileAdapter.navigateUp for the clicked folder: it
                // sorts with FileSortComparator(4), filters by foldersOnly, replaces files and
                // notifies the adapter.
                if (file.isDirectory()) {
                    FileAdapter fileAdapter = fileHolder.adapter;
                    ArrayList entries = new ArrayList();
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        Arrays.sort(listFiles, new FileSortComparator(4));
                        if (fileAdapter.foldersOnly) {
                            int length = listFiles.length;
                            for (int i = 0; i < length; i++) {
                                File child = listFiles[i];
                                if (child.isDirectory()) {
                                    entries.add(new FileEntry(child));
                                }
                            }
                        } else {
                            int length2 = listFiles.length;
                            for (int i2 = 0; i2 < length2; i2++) {
                                entries.add(new FileEntry(listFiles[i2]));
                            }
                        }
                        fileAdapter.files = entries;
                        fileAdapter.notifyDataSetChanged();
                    }
                    // currentPath and the listener are updated after the listing block, and the
                    // method returns without touching selection.
                    String path = file.getPath();
                    fileAdapter.currentPath = path;
                    ((FileBrowserCallback) fileAdapter.listener).onPathChanged(path);
                    return;
                }
                FileAdapter fileAdapter2 = fileHolder.adapter;
                List entryList = fileAdapter2.files;
                // adapter position of this holder, or -1 when it has none
                int position = -1;
                ItemListAdapter itemListAdapter = fileHolder.itemAdapter;
                if (itemListAdapter != null) {
                    RecyclerView recyclerView = fileHolder.recyclerView;
                    if (recyclerView != null) {
                        ItemListAdapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // The value is kept only when it is not -1 and the holder's own
                            // adapter is the one the RecyclerView currently holds.
                            int p = fileHolder.recyclerView.J(fileHolder);
                            if (p != -1 && fileHolder.itemAdapter == adapter) {
                                position = p;
                            }
                        }
                    }
                }
                // Every selected entry is cleared and its row notified, and then the clicked row
                // is set. With entry 1 selected and row 3 clicked, rows 1 and 3 are notified.
                // Clicking the row that is already selected clears it and sets it again, so it
                // stays selected. With position -1, every entry is still cleared and nothing ends
                // up selected.
                int index = 0;
                while (index < entryList.size()) {
                    if (((FileEntry) entryList.get(index)).selected) {
                        ((FileEntry) entryList.get(index)).selected = false;
                        fileAdapter2.notifyItemChanged(index);
                    }
                    index++;
                }
                if (position != -1) {
                    ((FileEntry) entryList.get(position)).selected = true;
                    fileAdapter2.notifyItemChanged(position);
                }
                return;
            case 1:
                RepositoryItemViewHolder repositoryHolder = (RepositoryItemViewHolder) this.owner;
                Callback onClick = (Callback) this.item;
                // Only a RepositoryAlbum tag reaches the callback; a null tag or a tag of another
                // type makes the click do nothing.
                Object tag = repositoryHolder.rootLayout.getTag();
                RepositoryAlbum review = tag instanceof RepositoryAlbum ? (RepositoryAlbum) tag : null;
                if (review != null) {
                    onClick.onClick(review);
                    return;
                }
                return;
            default:
                // Works like kind 1, but for ItemViewHolder rows.
                ItemViewHolder itemHolder = (ItemViewHolder) this.owner;
                Callback onClick2 = (Callback) this.item;
                Object tag2 = itemHolder.rootLayout.getTag();
                RepositoryAlbum review2 = tag2 instanceof RepositoryAlbum ? (RepositoryAlbum) tag2 : null;
                if (review2 != null) {
                    onClick2.onClick(review2);
                    return;
                }
                return;
        }
    }
}
