/*
 * Each press joins the album's selection, read as RepositoryFile items and empty when null, with
 * the timeline's selected files, album items first. It then hands that one list to the activity
 * action that kind picks.
 */
package screen

import android.view.View
import app.sync2.RepositoryFile
import com.fendavo.AppActivity

/** The selection bar's buttons: 5 shares, 6 moves to an album, 7 deletes the selected files. */
class BottomBarClickListener(private val activity: AppActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        val files = (activity.getAlbumViewModel().getSelectedItems() as List<RepositoryFile>?).orEmpty() +
            activity.getTimelineViewModel().getSelectedFiles()
        // Any kind other than 5 or 6, not only 7, leads to the delete confirmation.
        when (kind) {
            5 -> activity.uploadFiles(files)
            6 -> activity.showChoiceDialog(files)
            else -> activity.showDeleteConfirm(files)
        }
    }
}
