// Stand-in for the Google Mobile Ads SDK: told when initialising is done.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
