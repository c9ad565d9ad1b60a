/*
 * Applies the choice made in a settings dialog once it is clicked, choosing its behaviour from the
 * kind given at construction. Kinds 0 to 3 read the trimmed text of an EditText target into one
 * field of the shared AppSettings.DEFAULT, save the settings and refresh the row at the given
 * position. Any other kind reads the dialog's checked list row, sets a repository's cache interval
 * and writes the config to options.json. The runtime types of target and owner must match the
 * kind, or the casts throw.
 */
package app.settings2

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.sync2.AppSettings
import app.sync2.Repository
import com.ixrenia.common.ui.settings.RepositorySyncConfigAwsFragment
import java.io.File

class SettingsDialogClickListener(
    private val target: Any,
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // Trimming means that spaces typed or pasted at either end of the field are not
                // stored.
                val token = (target as EditText).text.toString().trim()
                AppSettings.DEFAULT.accessToken = token
                // The field is set before saving so that the stored copy holds the new value, and
                // the row is then notified so it redraws with that value.
                val fragment = (owner as SettingsAdapter).fragment as RepositorySyncConfigAwsFragment
                AppSettings.DEFAULT.saveSettings(fragment.requireContext())
                fragment.recyclerViewAdapter.notifyItemChanged(position)
            }
            1 -> {
                val sessionName = (target as EditText).text.toString().trim()
                AppSettings.DEFAULT.sessionId = sessionName
                val fragment = (owner as SettingsAdapter).fragment as RepositorySyncConfigAwsFragment
                AppSettings.DEFAULT.saveSettings(fragment.requireContext())
                fragment.recyclerViewAdapter.notifyItemChanged(position)
            }
            2 -> {
                val refreshToken = (target as EditText).text.toString().trim()
                AppSettings.DEFAULT.refreshToken = refreshToken
                val fragment = (owner as SettingsAdapter).fragment as RepositorySyncConfigAwsFragment
                AppSettings.DEFAULT.saveSettings(fragment.requireContext())
                fragment.recyclerViewAdapter.notifyItemChanged(position)
            }
            3 -> {
                val secret = (target as EditText).text.toString().trim()
                AppSettings.DEFAULT.tokenSecret = secret
                val fragment = (owner as SettingsAdapter).fragment as RepositorySyncConfigAwsFragment
                AppSettings.DEFAULT.saveSettings(fragment.requireContext())
                fragment.recyclerViewAdapter.notifyItemChanged(position)
            }
            else -> {
                // Map the checked list row to an interval in seconds; the last row means -1
                val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
                // When nothing is checked, the list reports ListView's invalid position of -1,
                // which falls back to 300 like any unlisted row; row 2, for example, gives 120.
                val next = when (selectedPosition) {
                    0 -> 30L
                    1 -> 60L
                    2 -> 120L
                    3 -> 300L
                    4 -> -1L
                    else -> 300L
                }
                (target as Repository).config.cacheSeconds = next
                // In this branch owner must be a SettingsAdapter3, not the SettingsAdapter that
                // the other branches cast to.
                val fragment = (owner as SettingsAdapter3).fragment
                (target as Repository).config.saveTo(fragment.requireContext(), File(target.rootDir, "options.json"))
                fragment.recyclerViewAdapter.notifyItemChanged(position)
            }
        }
    }
}
