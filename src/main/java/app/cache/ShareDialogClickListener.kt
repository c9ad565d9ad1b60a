/*
 * Dialog button listener that ignores which button was pressed: kind 0 and 1 open the interval
 * dialog with false and true, any other kind finishes the activity.
 */
package app.cache

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity

class ShareDialogClickListener(
    val fragment: CacheFragment,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                fragment.showIntervalDialog(false)
            }
            1 -> {
                fragment.showIntervalDialog(true)
            }
            else -> {
                (fragment.activity as AppCompatActivity).finish()
            }
        }
    }
}
