/*
 * Launches a view intent for an APK URI from the tracked current activity, granting the receiver
 * read access to that URI; with no current activity, the call returns quietly.
 */
package app.core

import android.content.Intent
import android.net.Uri
import tracking.ActivityTracker

/** Hands a downloaded APK to Android's package installer. */
object ApkInstaller {
    @JvmStatic
    fun install(uri: Uri) {
        val activity = ActivityTracker.instance.currentActivity ?: return
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
