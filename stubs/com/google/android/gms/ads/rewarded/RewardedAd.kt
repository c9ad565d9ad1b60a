// Stand-in for the Google Mobile Ads SDK, whose ad service cannot be reached here: a rewarded ad
// loads at once.
package com.google.android.gms.ads.rewarded

import android.content.Context
import com.google.android.gms.ads.AdRequest

class RewardedAd private constructor(val adUnitId: String) {
    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            callback.onAdLoaded(RewardedAd(adUnitId))
        }
    }
}
