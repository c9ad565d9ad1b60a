package nativead

import admob.RewardedInterstitialAdLoadCallback
import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import java.util.concurrent.atomic.AtomicBoolean

/** Loads the rewarded-interstitial ad of adUnitId once beforeLoad gives no reason to wait. */
class NativeAdLoader(val activity: Activity, val adUnitId: String, val beforeLoad: () -> Any?) {
    @JvmField val loading = AtomicBoolean(false)
    var rewardedAd: RewardedInterstitialAd? = null

    /** Why no ad can be shown now, or null when one can; [reload] asks for the next one. */
    fun loadError(reload: Boolean): String? {
        if (reload) load()
        return if (rewardedAd != null) null else "AD_NOT_READY"
    }

    fun load() {
        if (beforeLoad() != null || rewardedAd != null || !loading.compareAndSet(false, true)) {
            return
        }
        RewardedInterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), RewardedInterstitialAdLoadCallback(this))
    }
}
