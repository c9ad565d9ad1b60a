package support

import android.view.View
import com.fendavo.AppActivity
import com.leinardi.android.speeddial.SpeedDialView

/** The import button opens its actions; while they show, the hint that points at it is hidden. */
class SpeedDialChangeHandler(private val kind: Int, private val activity: AppActivity) : SpeedDialView.OnChangeListener {
    override fun onMainActionSelected(): Boolean = false

    override fun onToggleChanged(isOpen: Boolean) {
        if (isOpen) {
            activity.binding.appBarMain.hintText.visibility = View.GONE
        }
    }
}
