/*
 * Holds the album screen's files as ListItemState wrappers in LiveData, along with a separate
 * selectedCount that must stay in step with the wrappers' selected flags. loadItems publishes a
 * fresh list from the current album and zeroes the count. toggleItem and clearSelection change
 * flags in place without posting a new value, so they do not notify observers of items.
 */
package app.album2;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import android.app.Application;


import app.sync2.Repository;
import app.sync2.RepositoryFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.ListItemState;

public final class AlbumViewModel extends AndroidViewModel {
    public final MutableLiveData<List<ListItemState>> items = new MutableLiveData<>();
    /**
     * The number of selected items. It is changed here by loadItems, toggleItem and
     * clearSelection, and outside callers also write it directly.
     */
    public int selectedCount = 0;

    public AlbumViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the RepositoryFile of each selected entry in list order, or null when no list has
     * been published yet. Each entry's item is cast to RepositoryFile, so every selected entry
     * must wrap one.
     */
    public final ArrayList getSelectedItems() {
        List list = (List) this.items.getValue();
        if (list == null) {
            return null;
        }
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((ListItemState) obj).selected) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            arrayList2.add((RepositoryFile) ((ListItemState) iterator.next()).item);
        }
        return arrayList2;
    }

    public final void loadItems() {
        Repository repository = Repository.instance;
        if (repository != null) {
            ArrayList files = repository.getCurrentAlbum().getFiles();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(files, 10));
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                arrayList.add(new ListItemState((RepositoryFile) iterator.next()));
            }
            // The count is reset together with the new list, so the count from the previous list
            // does not carry over.
            this.selectedCount = 0;
            this.items.setValue(arrayList);
        }
    }

    /**
     * Flips one entry and moves the count by one. Toggling an unselected item when the count is 2
     * gives 3, and toggling it again gives 2.
     */
    public final void toggleItem(ListItemState item) {
        if (item.selected) {
            item.selected = false;
            this.selectedCount--;
            return;
        }
        item.selected = true;
        this.selectedCount++;
    }

    /**
     * Clears every flag and sets the count to 0, even when no list exists yet.
     */
    public final void clearSelection() {
        List list = (List) this.items.getValue();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((ListItemState) iterator.next()).selected = false;
            }
        }
        this.selectedCount = 0;
    }
}
