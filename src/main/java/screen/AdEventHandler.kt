package screen

import callbacks.ReadyCallback
import com.fendavo.AppActivity

/** Once the ad SDK is ready, the rewarded and the rewarded-interstitial ads are loaded. */
class AdEventHandler(private val activity: AppActivity, private val kind: Int) : ReadyCallback {
    override fun onReady() {
        activity.rewardedAd?.load()
        activity.nativeAd?.load()
    }
}
