// Stand-in for the Google Mobile Ads SDK: told whether a rewarded interstitial ad loaded.
package com.google.android.gms.ads.rewardedinterstitial

import com.google.android.gms.ads.LoadAdError

abstract class RewardedInterstitialAdLoadCallback {
    open fun onAdLoaded(ad: RewardedInterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
