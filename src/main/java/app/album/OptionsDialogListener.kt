/*
 * Handles a click on one of two dialogs: it either moves a set of files into an album picked from
 * a list, or saves slideshow options and switches the reflow view model into slideshow mode. Each
 * constructor fills only the fields its mode uses and leaves the rest null. onClick dereferences
 * those fields with !!, so the mode and the fields it reads must match.
 */
package app.album

import android.content.DialogInterface
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.RepositoryAlbum
import app.sync2.RepositoryFile
import app.reflow.ReflowMode
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fendavo.AppActivity

class OptionsDialogListener : DialogInterface.OnClickListener {
    // 0 moves the files into the chosen album, 1 applies the slideshow options
    private val mode: Int
    private val albumList: List<RepositoryAlbum>?
    private val repository: Repository?
    private val files: List<RepositoryFile>?
    private val activity: AppActivity
    /**
     * Set only by the slideshow constructor; its progress sets the column and page count.
     */
    private val seekBar: SeekBar?
    private val switchShuffle: SwitchMaterial?
    private val switchRepeat: SwitchMaterial?

    constructor(albums: List<RepositoryAlbum>,
        repository: Repository,
        media: List<RepositoryFile>, context: AppActivity) {
        mode = 0
        albumList = albums
        this.repository = repository
        files = media
        activity = context
        this.seekBar = null
        this.switchShuffle = null
        this.switchRepeat = null
    }

    constructor(
        seek: SeekBar,
        shuffle: SwitchMaterial,
        repeat: SwitchMaterial,
        context: AppActivity) {
        mode = 1
        seekBar = seek
        switchShuffle = shuffle
        switchRepeat = repeat
        activity = context
        this.albumList = null
        this.repository = null
        this.files = null
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            1 -> {
                // Progress is offset by one, so a progress of 3 gives 4 columns and 4 pages.
                val columns = seekBar!!.progress + 1
                val loaded = switchShuffle!!.isChecked
                val paused = switchRepeat!!.isChecked
                // The values are written into AppSettings.DEFAULT and saved, then copied into the
                // reflow view model before the mode changes.
                val settings = AppSettings.DEFAULT
                settings.viewColumns = columns
                settings.showThumbnails = loaded
                settings.compactLayout = paused
                settings.saveSettings(activity)
                val reflow = activity.getReflowViewModel()
                reflow.pageCount = columns
                reflow.loaded = loaded
                reflow.paused = paused
                reflow.setMode(ReflowMode.Slideshow)
            }
            else -> {
                val alert = dialog as AlertDialog
                val selected = alert.listView.checkedItemPosition
                // checkedItemPosition is negative when no row is checked; any out-of-range
                // position skips the move and keeps the selection.
                if (selected >= 0 && selected < albumList!!.size) {
                    val album = albumList[selected]
                    for (media in files!!) {
                        // The old album must be looked up before albumID is overwritten, or the
                        // lookup would find the target album instead. A null result only skips the
                        // removal.
                        val oldAlbum = repository!!.findAlbumById(media.metaEncrypted.albumID)
                        media.metaEncrypted.albumID = album.albumId
                        media.saveMeta(repository)
                        oldAlbum?.removeFile(media)
                        album.addFile(media)
                    }
                    activity.getAlbumViewModel().clearSelection()
                }
            }
        }
    }

}
