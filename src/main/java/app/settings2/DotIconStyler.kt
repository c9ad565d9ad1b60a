package app.settings2

import androidx.core.content.ContextCompat
import com.ixrenia.common.ui.settings.RepositorySettingsPasswordResetFragment
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.paddingDp
import com.mikepenz.iconics.utils.sizePx

/** Styles the bullet icon of the recovery screen's requirement lines, sized to their text. */
class DotIconStyler(private val fragment: RepositorySettingsPasswordResetFragment, private val kind: Int) : (IconicsDrawable) -> Unit {
    override fun invoke(icon: IconicsDrawable) {
        icon.colorInt = ContextCompat.getColor(fragment.requireContext(), 2131099781)
        icon.sizePx = fragment.binding!!.requirementTextView1.lineHeight
        icon.paddingDp = 1
    }
}
