package startup

import android.app.Activity
import app.sync2.AppSettings
import app.sync2.SessionManager2
import tracking.ActivityTracker

/**
 * Runs before an activity's onCreate: the activity tracker is registered once, and the stored
 * settings and session are read back before any screen reads them.
 */
object StartupHooks {
    private var installed = false

    @JvmStatic
    fun install(activity: Activity) {
        ActivityTracker.instance.currentActivity = activity
        if (installed) {
            return
        }
        installed = true
        activity.application.registerActivityLifecycleCallbacks(ActivityTracker.instance)
        AppSettings.load(activity)
        SessionManager2.INSTANCE.loadSession(activity)
    }
}
