package data

import app.sync2.SessionManager2
import com.fendavo.AppActivity

/**
 * Ads waiting to be shown when AppActivity comes back to the front. Users with VIP see none.
 */
class PendingAds {
    var interstitialPending = false
    var rewardedPending = false
    val interstitial = Pending { it.interstitialAd?.load(); interstitialPending = false }
    val rewarded = Pending { it.rewardedAd?.load(); rewardedPending = false }

    fun interstitialEnabled() = !SessionManager2.INSTANCE.isExpired()

    fun rewardedEnabled() = !SessionManager2.INSTANCE.isExpired()

    class Pending(private val show: (AppActivity) -> Unit) {
        fun showIfReady(activity: AppActivity) = show(activity)
    }

    companion object {
        @JvmField
        val shared = PendingAds()
    }
}
