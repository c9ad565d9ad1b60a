/*
 * Saves a new password on click when the password and confirmation fields match and are not blank,
 * then shows a success toast and navigates up, or shows an error toast when saving fails.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.sync2.Repository
import com.ixrenia.common.R
import com.ixrenia.common.ui.settings.RepositorySettingsPasswordFragment

/** The change-password screen's confirm button (kind 8): the open vault takes the new password. */
class ClickListener(private val kind: Int, private val fragment: RepositorySettingsPasswordFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = fragment.binding ?: return
        val password = binding.passwordLayout.editText?.text.toString()
        if (password.isBlank() || password != binding.passwordConfirmLayout.editText?.text.toString()) return
        // A null Repository.instance makes this comparison false, so that case also shows the
        // error toast.
        if (Repository.instance?.savePassword(password) == true) {
            Toast.makeText(fragment.requireContext(), R.string.password_changed, Toast.LENGTH_LONG).show()
            NavHostFragment.findNavController(fragment).navigateUp()
        } else {
            Toast.makeText(fragment.requireContext(), R.string.login_error, Toast.LENGTH_LONG).show()
        }
    }
}
