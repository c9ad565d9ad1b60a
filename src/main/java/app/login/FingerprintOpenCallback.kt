/*
 * Reacts to two events, chosen by kind: kind 0 handles a back press by sending the whole task to
 * the background rather than popping the fragment, and any other kind takes a FingerprintDatabase
 * result and either shows a status text or opens an account list dialog. Each branch casts arg to
 * the type it expects, so passing the wrong type throws ClassCastException.
 */
package app.login

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.e_2
import com.ixrenia.common.ui.login.RepositoryOpenWithFingerprintFragment
import dialogs.AccountListDialog
import app.dispatch.ThunkAction
import app.models.FingerprintDatabase
import tracking.ActivityTracker

class FingerprintOpenCallback(val fragment: RepositoryOpenWithFingerprintFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                arg as OnBackPressedCallback
                Log.d("RepositoryOpenWithFingerprintFragment", "onBackPressed")
                (fragment.activity as AppCompatActivity).moveTaskToBack(true)
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val arg = Result.success(arg) as Result<FingerprintDatabase>
                val e = arg.exceptionOrNull()
                if (e != null) {
                    fragment.showStatus(e.message ?: "")
                } else {
                    val fpInfo = arg.getOrThrow()
                    val accounts = e_2.U(fragment.requireContext(), fpInfo.fingerprintKey)
                    if (accounts.isEmpty()) {
                        // With no current activity the status is set to an empty string instead of
                        // being skipped.
                        fragment.showStatus(ActivityTracker.instance.currentActivity?.getString(2132017594, *arrayOf<Any>()) ?: "")
                    } else {
                        AccountListDialog.show(fragment.requireContext(), accounts, ThunkAction(4, fragment))
                    }
                }
            }
        }
    }
}
