/*
 * Wraps a small set of fragment actions as a zero-argument function object, so a caller can hold
 * one instance and run it later. The constructor fixes an integer kind and a target. invoke
 * switches on kind, casts target to the fragment type that branch expects, and performs that
 * branch's navigation, settings or view-model update, returning Unit. Any kind not listed falls
 * through to the purchase-screen branch, so the target must then be a PurchaseFragment.
 */
package app.dispatch

import android.widget.TextView
import kotlin.Pair as ValuePair
import androidx.core.os.bundleOf
import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithFingerprintFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithPasswordFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithPinFragment
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.ixrenia.common.ui.settings.PurchaseFragment
import com.fendavo.AppActivity
import androidx.navigation.fragment.NavHostFragment as Navigator
import app.sync2.AppSettings

/** Zero-argument callbacks; [kind] selects the action performed on [target]. */
class ThunkAction(val kind: Int, val target: Any) : () -> Any? {
    /**
     * Each branch casts target without a check, so pairing a kind with the wrong target type
     * throws ClassCastException when invoked, not when constructed.
     */
    override fun invoke(): Any? = when (kind) {
        // popBackStack with inclusive false pops down to the given destination but keeps that
        // destination on the stack. Bottom navigation is hidden first, which needs the host
        // activity to be an AppActivity.
        3 -> { val b = target as RepositoryForgetPasswordFragment; (b.activity as AppActivity).hideBottomNav(); Navigator.findNavController(b).popBackStack(2131362351, false); Unit }
        // binding is asserted non-null, so this must run only while the fragment's view binding
        // exists. The status text gets its string and colour before the back stack is popped.
        4 -> { val b = target as RepositoryOpenWithFingerprintFragment; (b.binding!!.statusText as TextView).text = b.getString(2132017371); (b.binding!!.statusText as TextView).setTextColor(b.resources.getColor(2131099682, null)); (b.activity as AppActivity).hideBottomNav(); Navigator.findNavController(b).popBackStack(2131362351, false); Unit }
        // Resets retryCount and lastSyncTime on the shared default settings, turns
        // notificationsEnabled off, and saves before popping back. requireContext throws if the
        // fragment is detached.
        5 -> { val b = target as RepositoryOpenWithPasswordFragment; val settings = AppSettings.DEFAULT; val context = b.requireContext(); settings.retryCount = 0; settings.lastSyncTime = null; settings.notificationsEnabled = false; settings.saveSettings(context); (b.activity as AppActivity).hideBottomNav(); Navigator.findNavController(b).popBackStack(2131362351, false); Unit }
        // Same sequence as kind 5, except that notificationsEnabled is set to true.
        6 -> { val b = target as RepositoryOpenWithPinFragment; val settings = AppSettings.DEFAULT; val context = b.requireContext(); settings.retryCount = 0; settings.lastSyncTime = null; settings.notificationsEnabled = true; settings.saveSettings(context); (b.activity as AppActivity).hideBottomNav(); Navigator.findNavController(b).popBackStack(2131362351, false); Unit }
        // ThunkFunction kind 9 builds this kind with a ReflowFragment target.
        7 -> { val b = target as ReflowFragment; b.reflowViewModel.loading.value = true; Unit }
        else -> { val b = target as PurchaseFragment; val bundle = bundleOf(ValuePair("title", "会员服务协议"), ValuePair("item", "terms-of-use-members"), ); Navigator.findNavController(b).navigate(2131362329, bundle, null); Unit }
    }
}
