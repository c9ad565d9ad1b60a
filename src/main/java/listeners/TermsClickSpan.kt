package listeners

import android.view.View
import android.text.style.ClickableSpan
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.ixrenia.common.R
import com.ixrenia.common.ui.terms.AgreeTermsFragment

/** The links in the terms text: kind 0 opens the user terms, kind 1 the privacy policy, on the help page. */
class TermsClickSpan(private val kind: Int, private val fragment: AgreeTermsFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        val title = fragment.getString(if (kind == 0) R.string.app_terms_user else R.string.app_terms_privacy)
        val item = if (kind == 0) "terms-of-use" else "privacy-policy"
        NavHostFragment.findNavController(fragment).navigate(2131362329, bundleOf("title" to title, "item" to item), null)
    }
}
