/*
 * Handles clicks on the password creation fragment: kind 0 checks the two password fields and
 * creates a repository from the password, and any other kind navigates to the onboarding open
 * screen. On success the repository is loaded, stored in Repository.instance, the shared default
 * settings are changed and saved, the host activity is told, and the back stack is popped, in that
 * order.
 */
package app.login

import android.view.View
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.e_2
import com.ixrenia.common.R
import com.ixrenia.common.ui.login.RepositoryCreateWithPasswordFragment
import com.fendavo.AppActivity
import app.sync2.AppSettings
import app.sync2.Repository

class PasswordCreateClickListener(val fragment: RepositoryCreateWithPasswordFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.showError("")
                val pass = fragment.binding!!.passwordLayout.editText?.text.toString()
                val confirm = fragment.binding!!.confirmLayout.editText?.text.toString()
                // Creation starts only when the password is not blank and both fields match; "abc"
                // against "abd" does nothing, and the error cleared just above stays empty.
                if (pass.isNotBlank() && pass == confirm) {
                    e_2.g(fragment.requireContext(), pass)
                        .onSuccess { repository ->
                            repository.load()
                            Repository.instance = repository
                            val settings = AppSettings.DEFAULT
                            val context = fragment.requireContext()
                            // A password-protected repository does not use a PIN
                            settings.notificationsEnabled = false
                            settings.saveSettings(context)
                            (fragment.activity as AppActivity).onRepositoryReady()
                            fragment.findNavController().popBackStack(2131362351, false)
                        }
                        .onFailure { e -> fragment.showError(e.toString()) }
                }
            }
            else -> fragment.findNavController().navigate(R.id.action_passwordCreateFragment_to_onboardingOpenFragment)
        }
    }
}
