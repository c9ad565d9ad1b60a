// Stand-in for the Google Mobile Ads SDK: how one mediation adapter started.
package com.google.android.gms.ads.initialization

interface AdapterStatus {
    fun getDescription(): String
    fun getLatency(): Int
}
