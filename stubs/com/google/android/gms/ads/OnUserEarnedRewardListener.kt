// Stand-in for the Google Mobile Ads SDK, whose ad service cannot be reached here (see AdRequest.kt).
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}
