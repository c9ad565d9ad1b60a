package app.album

import android.app.Activity
import android.content.DialogInterface
import com.fendavo.AppActivity

/**
 * The positive button of the "why this permission" dialogs: the request is asked again, kind 0 for
 * reading the media to import, 1 for recording a video, 2 for taking a photo.
 */
class PermissionDialogListener(private val host: Activity, private val activity: AppActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> activity.readPermissionRequest
            1 -> activity.tertiaryRequest
            else -> activity.secondaryRequest
        }?.send()
    }
}
