package screen

import app.album.DialogButtonListener
import app.sync2.RepositoryFile
import checks.PermissionStatus
import com.fendavo.AppActivity
import com.fendavo.R
import permission.PermissionResultListener
import androidx.appcompat.app.AlertDialog

/**
 * The answer to the storage-write request: granted, the files are saved (to Pictures or a chosen
 * folder); refused, the reason is shown with a way to ask again or to open the app's settings.
 */
class WritePermissionListener(
    private val activity: AppActivity,
    private val toPictures: Boolean,
    private val files: List<RepositoryFile>,
) : PermissionResultListener {
    override fun invoke(statuses: ArrayList<PermissionStatus>) {
        activity.writePermissionDialog?.cancel()
        when {
            PermissionStatus.allGranted(statuses) -> if (toPictures) activity.saveToPictures(files) else activity.openFolderPicker(files)
            PermissionStatus.anyShouldShowRationale(statuses) ->
                AlertDialog.Builder(activity)
                    .setTitle(R.string.permissions_request_storage)
                    .setPositiveButton(R.string.permissions_request_positive, DialogButtonListener(activity, 2))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            PermissionStatus.anyPermanentlyDenied(statuses) ->
                AlertDialog.Builder(activity)
                    .setTitle(R.string.permissions_request_storage)
                    .setPositiveButton(R.string.permissions_request_negative, DialogButtonListener(activity, 0))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }
    }
}
