// Stand-in for the Google Mobile Ads SDK: the state after initialising, with no mediation adapters.
package com.google.android.gms.ads.initialization

class InitializationStatus
