// Stand-in for the Google Mobile Ads SDK: the state after initialising, with no mediation adapters.
package com.google.android.gms.ads.initialization

class InitializationStatus {
    /** Each mediation adapter's state by its class name: none here. */
    fun getAdapterStatusMap(): Map<String, AdapterStatus> = emptyMap()
}
