/*
 * Opens a dialog prefilled with WebApiServer.instance's current access code. Pressing OK stores
 * the trimmed text as the new code, and Cancel leaves it unchanged.
 */
package listeners

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.ads.WebApiServer
import com.ixrenia.common.R
import com.ixrenia.common.ui.settings.RepositoryWebFragment

/** The web screen's button (kind 9): sets the access code that a browser logs in with. */
class ClickListenerAdapter(private val kind: Int, private val fragment: RepositoryWebFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val state = WebApiServer.instance
        // Prefilled so the person edits the existing code instead of retyping it from nothing.
        val input = EditText(fragment.requireContext()).apply { setText(state.accessCode) }
        // The new value is written only from the OK handler, and leading and trailing spaces are
        // trimmed before it is stored.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.web_access_code)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> state.accessCode = input.text.toString().trim() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
