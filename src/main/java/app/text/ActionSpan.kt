package app.text

import android.text.style.ClickableSpan
import android.view.View
import app.dispatch.ThunkAction
import com.ixrenia.common.ui.settings.PurchaseFragment

/** The link in the purchase screen's note (kind 2): it opens the members' agreement, as ThunkAction 8 does. */
class ActionSpan(private val kind: Int, private val fragment: PurchaseFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        ThunkAction(8, fragment).invoke()
    }
}
