// Stand-in for the Google Mobile Ads SDK: why an ad did not load.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String)
