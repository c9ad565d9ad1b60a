package app.album2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.sync2.Repository
import app.sync2.RepositoryAlbum

/** The open vault's albums, shared by the activity and the album screens. */
class AlbumListViewModel(application: Application) : AndroidViewModel(application) {
    val items = MutableLiveData<List<RepositoryAlbum>>()

    /** Reads the album list of the open vault again; with no vault open, the list is empty. */
    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        items.value = (Repository.instance?.albums as List<RepositoryAlbum>?)?.toList() ?: emptyList()
    }

    fun loadAlbums() = refresh()

    fun load() = refresh()

    fun reset() {
        items.value = emptyList()
    }
}
