package app.album

import app.core.ActivityTracker
import app.sync2.ClearExportCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun reloadActivityCoroutine() {
    // Throws if no activity is tracked; the clearing then runs on the IO dispatcher.
    val current = ActivityTracker.activity!!
    withContext(Dispatchers.IO) {
        ClearExportCache(current).clearExports()
    }
}
