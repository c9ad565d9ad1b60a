/*
 * Turns each speed-dial action into an import or capture step on AppActivity, then closes the
 * dial. Media and file picks go through the activity's read permission request, with a flag
 * telling media from files. Photo and video capture build a camera permission request on the first
 * tap and keep it on the activity. Each later tap sends that kept request again.
 */
package actions

import android.Manifest
import app.album.PermissionResultHandler
import com.fendavo.AppActivity
import com.fendavo.R
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import permissions.PermissionRequests

/** The import button's actions: pick photos and videos, pick files, take a photo, record a video. */
class SpeedDialActionHandler(private val kind: Int, private val activity: AppActivity) : SpeedDialView.OnActionSelectedListener {
    override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
        when (actionItem.id) {
            R.id.fab_import_media -> activity.requestReadPermission(true)
            R.id.fab_import_files -> activity.requestReadPermission(false)
            R.id.fab_take_photo -> {
                // The request is built only when none is kept, so its PermissionResultHandler
                // (kind 0 for photo) is added once and not again on each tap.
                val request = activity.secondaryRequest
                    ?: PermissionRequests.of(activity, Manifest.permission.CAMERA).build().also {
                        it.listeners.add(PermissionResultHandler(activity, 0))
                        activity.secondaryRequest = it
                    }
                request.send()
            }
            R.id.fab_record_video -> {
                val request = activity.tertiaryRequest
                    ?: PermissionRequests.of(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).build().also {
                        it.listeners.add(PermissionResultHandler(activity, 1))
                        activity.tertiaryRequest = it
                    }
                request.send()
            }
            else -> return false
        }
        // Reached only for the four known ids; any other id has already returned false without
        // closing the dial.
        activity.binding.appBarMain.fab.close()
        return true
    }
}
