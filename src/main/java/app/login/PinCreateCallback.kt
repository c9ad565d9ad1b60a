/*
 * Reacts to PIN entry events and the back press on the PIN creation fragment, chosen by kind. The
 * fragment works in two phases tracked by isConfirmingPin: first the PIN is typed, then it is
 * typed again and compared with the stored pinInput. Kinds 0 and 1 read the PIN from the view
 * rather than from arg and only toggle buttons and the error text.
 */
package app.login

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.ixrenia.common.ui.login.RepositoryCreateWithPinFragment
import tracking.ActivityTracker

class PinCreateCallback(val fragment: RepositoryCreateWithPinFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                arg as String;
                fragment.binding!!.pinView.setErrorVisible(false)
                val pin = fragment.binding!!.pinView.pinCode
                if (fragment.isConfirmingPin) {
                    // In the confirm phase Create is enabled only for an exact, non-blank match,
                    // such as "1234" typed against a stored "1234".
                    fragment.binding!!.createButton.isEnabled = pin.isNotBlank() && pin == fragment.pinInput
                } else {
                    fragment.binding!!.nextButton.isEnabled = pin.isNotBlank()
                }
            }
            1 -> {
                arg as String;
                val pin = fragment.binding!!.pinView.pinCode
                if (fragment.isConfirmingPin) {
                    if (pin == fragment.pinInput) {
                        fragment.binding!!.pinView.setErrorVisible(false)
                        fragment.binding!!.createButton.isEnabled = true
                    } else {
                        fragment.binding!!.pinView.setErrorVisible(true)
                        fragment.binding!!.pinView.setErrorText(ActivityTracker.instance.currentActivity?.getString(2132017602, *arrayOf<Any>()) ?: "")
                    }
                }
            }
            else -> {
                arg as OnBackPressedCallback
                Log.d("RepositoryCreateWithPinFragment", "onBackPressed")
                (fragment.activity as AppCompatActivity).moveTaskToBack(true)
            }
        }
    }
}
