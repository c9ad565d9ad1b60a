/*
 * Handles three buttons of the PIN creation fragment, chosen by kind: kind 0 moves from first
 * entry to confirmation, kind 1 checks the confirmed PIN and creates a repository from it, and any
 * other kind navigates to onboarding creation. Creation runs the same steps in the same order as
 * the password flow, except that notificationsEnabled is set to true. A mismatch sends the user
 * back to the first-entry phase.
 */
package app.login

import android.view.View
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.e_2
import com.ixrenia.common.R
import com.ixrenia.common.ui.login.RepositoryCreateWithPinFragment
import com.fendavo.AppActivity
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.SessionManager2.INSTANCE as SessionManager
import tracking.ActivityTracker

class PinCreateClickListener(val fragment: RepositoryCreateWithPinFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val pin = fragment.binding!!.pinView.pinCode
                // Pressing it again while already confirming changes nothing.
                if (!fragment.isConfirmingPin) {
                    // Remember the first entry and ask for it again
                    fragment.pinInput = pin
                    fragment.isConfirmingPin = true
                    fragment.updateTitleAndButtons()
                }
            }
            1 -> {
                // Another repository may only be created when the session check allows it
                if (e_2.f(fragment.requireContext()) > 0 && !SessionManager.isOverLimit) {
                    val message = fragment.getString(R.string.configEncryption)
                    fragment.showToast(message)
                    return;
                }
                val pin = fragment.binding!!.pinView.pinCode
                if (pin.isNotBlank() && pin == fragment.pinInput) {
                    e_2.g(fragment.requireContext(), pin)
                        .onSuccess { repository ->
                            repository.load()
                            Repository.instance = repository
                            val settings = AppSettings.DEFAULT
                            val context = fragment.requireContext()
                            settings.notificationsEnabled = true
                            settings.saveSettings(context)
                            (fragment.activity as AppActivity).onRepositoryReady()
                            fragment.findNavController().popBackStack(2131362351, false)
                        }
                        .onFailure { e -> fragment.showToast(e.toString()) }
                } else {
                    fragment.showToast(ActivityTracker.instance.currentActivity?.getString(2132017602, *arrayOf<Any>()) ?: "")
                    // Leaving confirm mode means the next kind 0 press overwrites pinInput with a
                    // fresh first entry.
                    fragment.isConfirmingPin = false
                    fragment.updateTitleAndButtons()
                }
            }
            else -> fragment.findNavController().navigate(R.id.action_pinCreateFragment_to_onboardingCreateFragment)
        }
    }
}
