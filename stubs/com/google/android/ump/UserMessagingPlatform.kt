// Stand-in for Google's User Messaging Platform (consent) SDK (see FormError.kt).
package com.google.android.ump

import android.app.Activity

object UserMessagingPlatform {
    /** Consent is not required here, so there are no privacy options to show: the listener hears that at once. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(FormError(FORM_NOT_REQUIRED, "Privacy options form is not required."))
    }

    /** The error code that the SDK gives when no privacy options form is required. */
    const val FORM_NOT_REQUIRED = 3
}
