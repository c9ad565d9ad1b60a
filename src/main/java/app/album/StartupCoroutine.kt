package app.album

import android.app.Activity
import app.core.ActivityTracker
import app.sync2.ClearExportCache
import com.fendavo.AppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun startupCoroutine(activity: AppActivity) {
    withContext(Dispatchers.IO) {
        CameraCacheCleaner(activity, activity).deleteUnusedCache()
    }
    // Read only after the cache clean finishes; throws if no activity is tracked at that moment.
    val current: Activity = ActivityTracker.activity!!
    withContext(Dispatchers.IO) {
        ClearExportCache(current).clearExports()
    }
}
