/*
 * Handles the back press, PIN changes and error messages on the PIN open fragment, chosen by kind;
 * each branch casts arg to the type it needs.
 */
package app.login

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.ixrenia.common.ui.login.RepositoryOpenWithPinFragment
import app.sync2.AppSettings

class PinOpenCallback(val fragment: RepositoryOpenWithPinFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                arg as OnBackPressedCallback
                Log.d("RepositoryOpenWithPinFragment", "onBackPressed")
                (fragment.activity as AppCompatActivity).moveTaskToBack(true)
            }
            1 -> {
                arg as String;
                val context = fragment.requireContext()
                AppSettings.DEFAULT.run {
                    // Only when computeSyncDelay returns exactly 0 is lastSyncTime cleared and the
                    // settings saved; any other delay leaves them as they are.
                    if (computeSyncDelay() == 0L) {
                        lastSyncTime = null
                        saveSettings(context)
                    }
                }
                fragment.binding!!.pinView.setErrorVisible(false)
            }
            else -> {
                arg as String;
                // Here arg is the message text itself, shown unchanged.
                fragment.showError(arg)
            }
        }
    }
}
