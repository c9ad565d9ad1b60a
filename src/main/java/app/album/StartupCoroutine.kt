/*
 * Runs the camera cache cleaner, then clears the export cache, each on the IO dispatcher; the
 * second step starts only after the first returns.
 */
package app.album

import android.app.Activity
import tracking.ActivityTracker
import app.sync2.ClearExportCache
import com.fendavo.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startupCoroutine(activity: AppActivity) {
    withContext(Dispatchers.IO) {
        (CameraCacheCleaner(activity, activity, null) as suspend CoroutineScope.() -> Any?)(this)
    }
    // Read after the cleaner finishes, so this may not be the activity passed in.
    val current: Activity = ActivityTracker.instance.currentActivity!!
    withContext(Dispatchers.IO) {
        (ClearExportCache(current, null) as suspend CoroutineScope.() -> Any?)(this)
    }
}
