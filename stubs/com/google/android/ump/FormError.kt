// Stand-in for Google's User Messaging Platform (consent) SDK, whose service cannot be reached here:
// only the members that the app calls. Consent is never required, so no form is ever shown.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
