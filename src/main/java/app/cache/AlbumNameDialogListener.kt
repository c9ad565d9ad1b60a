package app.cache

import android.content.DialogInterface
import android.widget.EditText
import app.album2.AlbumListViewModel
import app.sync2.Repository

/** The share screen's new-album dialog (kind 0): the typed name becomes an album of the open vault. */
class AlbumNameDialogListener(private val input: EditText, private val fragment: CacheFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val name = input.text.toString()
        if (name.isBlank()) return
        Repository.instance?.createAlbum(fragment.requireContext(), name)
        (fragment.itemsViewModel0.value as AlbumListViewModel).load()
    }
}
