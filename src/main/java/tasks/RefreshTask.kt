package tasks

import app.sync2.Repository
import com.fendavo.AppActivity
import navhelper.NavHelpers

/**
 * Runs every refreshDelayMillis while AppActivity is resumed: once the open vault's auto-lock time
 * has run out, the vault is closed and the unlock screen shown.
 */
class RefreshTask(private val kind: Int, private val activity: AppActivity) : Runnable {
    override fun run() {
        val repository = Repository.instance
        if (repository != null && repository.getCacheSecondsLeft() == 0L) {
            Repository.instance = null
            val navController = NavHelpers.navController(activity)
            navController.popBackStack(com.fendavo.R.id.nav_timeline, false)
            navController.navigate(activity.getMenuResId(), null, null)
        }
        activity._mainHandler.postDelayed(this, activity.refreshDelayMillis)
    }
}
