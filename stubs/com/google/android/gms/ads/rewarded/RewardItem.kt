// Stand-in for the Google Mobile Ads SDK, whose ad service cannot be reached here (see AdRequest.kt).
package com.google.android.gms.ads.rewarded

class RewardItem(private val amount: Int, private val type: String) {
    fun getAmount(): Int = amount
    fun getType(): String = type
}
