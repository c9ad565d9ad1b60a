/*
 * Clears the export cache for the currently tracked activity on the IO dispatcher; the !! throws
 * if none is tracked.
 */
package app.album

import tracking.ActivityTracker
import app.sync2.ClearExportCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reloadActivityCoroutine() {
    val current = ActivityTracker.instance.currentActivity!!
    withContext(Dispatchers.IO) {
        (ClearExportCache(current, null) as suspend CoroutineScope.() -> Any?)(this)
    }
}
