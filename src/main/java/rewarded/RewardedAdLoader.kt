package rewarded

import admob.RewardedAdLoadCallback
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import java.util.concurrent.atomic.AtomicBoolean

/** Loads the rewarded ad of adUnitId once beforeLoad gives no reason to wait. */
class RewardedAdLoader(val activity: Activity, val adUnitId: String, val beforeLoad: () -> Any?) {
    @JvmField val loading = AtomicBoolean(false)
    @JvmField var rewardedAd: RewardedAd? = null

    fun load() {
        if (beforeLoad() != null || rewardedAd != null || !loading.compareAndSet(false, true)) {
            return
        }
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), RewardedAdLoadCallback(this))
    }

    /**
     * Shows the loaded ad, marked for the server's reward check with [userId] and [customData].
     * [onResult] gets (null, null, reward amount) once the reward is earned, or the reason
     * ("AD_IS_LOADING", "AD_NOT_READY") when no ad is ready; then the next ad is loaded.
     */
    fun startAuth(userId: String, customData: String, onResult: (Any?, Any?, Any?) -> Any?) {
        val ad = rewardedAd
        if (ad == null) {
            onResult(if (loading.get()) "AD_IS_LOADING" else "AD_NOT_READY", null, null)
        } else {
            rewardedAd = null
            ad.setServerSideVerificationOptions(ServerSideVerificationOptions.Builder().setUserId(userId).setCustomData(customData).build())
            ad.show(activity) { reward -> onResult(null, null, reward.getAmount()) }
        }
        load()
    }
}
