package app.timeline

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ads.ItemKind
import app.ads.ListEntry
import app.sync2.Repository
import app.sync2.RepositoryFile
import app.sync2.RepositoryTimelineGroup

/**
 * The timeline: the open vault's files by day, a head row first, then per day its title row and
 * its files. It also holds the selection and whether the empty-state text shows.
 */
class PickerViewModel(application: Application) : AndroidViewModel(application) {
    val items = MutableLiveData<List<ListEntry>>()
    val emptyState = MutableLiveData<Boolean>()
    var selectedCount = 0

    fun loadItems() {
        val entries = ArrayList<ListEntry>()
        val groups = Repository.instance?.dateGroups ?: ArrayList<Any>()
        if (groups.isNotEmpty()) {
            entries.add(ListEntry().apply { kind = ItemKind.SEPARATOR })
        }
        for (group in groups) {
            group as RepositoryTimelineGroup
            entries.add(ListEntry().apply { kind = ItemKind.TITLE; extra = group })
            for (file in group.entries) {
                entries.add(ListEntry().apply { kind = ItemKind.FILE; item = file as RepositoryFile; extra = group })
            }
        }
        selectedCount = 0
        items.value = entries
    }

    fun reload() = loadItems()

    fun refresh() = loadItems()

    fun reset() {
        selectedCount = 0
        items.value = emptyList()
    }

    /** The files of the selected rows. */
    fun getSelectedFiles(): List<RepositoryFile> =
        items.value.orEmpty().filter { it.kind == ItemKind.FILE && it.selected }.mapNotNull { it.item }
}
