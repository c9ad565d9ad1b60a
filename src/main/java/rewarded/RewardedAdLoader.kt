package rewarded

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.concurrent.atomic.AtomicBoolean

/** Loads the rewarded ad of adUnitId once beforeLoad gives no reason to wait. */
class RewardedAdLoader(val activity: Activity, val adUnitId: String, val beforeLoad: () -> Any?) {
    val loading = AtomicBoolean(false)
    var rewardedAd: RewardedAd? = null

    fun load() {
        if (beforeLoad() != null || rewardedAd != null || !loading.compareAndSet(false, true)) {
            return
        }
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                loading.set(false)
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading.set(false)
                rewardedAd = null
            }
        })
    }
}
