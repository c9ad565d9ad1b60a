/*
 * Supplies two callbacks for the password open fragment, picked by the kind given at construction;
 * each branch casts arg to its own type, so a mismatched argument throws ClassCastException.
 */
package app.login

import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixrenia.common.R
import com.ixrenia.common.ui.login.RepositoryOpenWithPasswordFragment
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.IconicsDrawable as IconDrawable
import com.mikepenz.iconics.utils.sizePx
import com.mikepenz.iconics.utils.paddingDp

// kind 0 styles the icon drawable, any other kind handles the back press
class PasswordOpenCallback(val fragment: RepositoryOpenWithPasswordFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                arg as IconDrawable;
                arg.colorInt = ContextCompat.getColor(fragment.requireContext(), R.color.text_primary)
                // The icon takes the line height of the use-password radio button, and binding is
                // asserted non-null, so this must run while the fragment's view exists.
                arg.sizePx = fragment.binding!!.openUsePasswordRadio.lineHeight
                arg.paddingDp = 1
            }
            else -> {
                arg as OnBackPressedCallback
                Log.d("RepositoryOpenWithPwdFragment", "onBackPressed")
                (fragment.activity as AppCompatActivity).moveTaskToBack(true)
            }
        }
    }
}
