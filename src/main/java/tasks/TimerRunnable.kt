package tasks

import app.ads.PeriodicFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithPasswordFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithPinFragment

/**
 * The screens' once-a-second ticks; [kind] selects the screen: 8 a PeriodicFragment's onTick, 11
 * and 12 the lockout countdown of the password and PIN unlock screens. Each run posts the next one
 * on the screen's own handler, which removes it on pause.
 */
class TimerRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as PeriodicFragment).let { it.onTick(); it.mainHandler.postDelayed(this, it.delayMillis) }
            11 -> (target as RepositoryOpenWithPasswordFragment).let { it.refreshLockoutState(); it._mainHandler.postDelayed(this, it.delayMillis) }
            else -> (target as RepositoryOpenWithPinFragment).let { it.refreshLockoutState(); it._mainHandler.postDelayed(this, it.delayMillis) }
        }
    }
}
