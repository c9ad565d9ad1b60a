// Stand-in for Google's User Messaging Platform (consent) SDK (see FormError.kt).
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
