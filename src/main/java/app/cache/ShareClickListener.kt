/*
 * Button click listener whose behaviour is chosen by kind. Kind 0 finishes the activity. Kind 1
 * opens an album-name dialog unless SessionManager2 reports the limit is exceeded. Any other kind
 * checks the repository count: with none it launches the app's main activity and finishes this
 * one; otherwise it either shows FingerprintPrompt wired to ShareFragmentCallback and
 * ShareActionHandler, or opens the interval dialog.
 */
package app.cache

import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import biometric.FingerprintPrompt
import tracking.ActivityTracker
import app.sync2.AppSettings
import app.sync2.SessionManager2
import androidx.appcompat.app.AlertDialog
import com.ixrenia.common.databinding.DialogAlbumNameBinding

class ShareClickListener(
    val fragment: CacheFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (fragment.activity as AppCompatActivity).finish()
            }
            1 -> {
                // Create a new album
                if (SessionManager2.INSTANCE.isOverLimit()) {
                    com.bumptech.glide.f_2.z(fragment.requireContext())
                } else {
                    val binding = DialogAlbumNameBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                    // The view is cast to EditText, so the layout field must be one or this
                    // throws.
                    val nameInput = binding.editDialogCreateAlbumName as EditText
                    val activity = ActivityTracker.instance.currentActivity
                    val title = activity?.getString(2132017201) ?: ""

                    val dialog = AlertDialog.Builder(fragment.requireContext())
                        .setTitle(title)
                        .setView(binding.root)

                    // The listener gets the input field and fragment; Cancel has no listener, so
                    // it only dismisses the dialog.
                    val dialogListener = AlbumNameDialogListener(nameInput, fragment, 0)
                    dialog.setPositiveButton(fragment.getString(android.R.string.ok), dialogListener)
                    dialog.setNegativeButton(fragment.getString(android.R.string.cancel), null)
                    dialog.create().show()
                }
            }
            else -> {
                // Without repositories, fall back to the main app activity
                val repoCount = com.bumptech.glide.e_2.f(fragment.requireContext())
                if (repoCount > 0) {
                    if (com.bumptech.glide.e_2.G(fragment.requireContext())) {
                        val pairHandler = ShareFragmentCallback(fragment, 0)
                        val actionHandler = ShareActionHandler(fragment, 1)
                        // ShareActionHandler kind 1 receives the Result<FingerprintDatabase> from
                        // this prompt.
                        FingerprintPrompt.show(
                            fragment.requireActivity() as AppCompatActivity,
                            true,
                            pairHandler,
                            actionHandler
                        )
                    } else {
                        val defaultSettings = AppSettings.DEFAULT
                        // The default settings' notificationsEnabled flag is passed on unchanged.
                        fragment.showIntervalDialog(defaultSettings.notificationsEnabled)
                    }
                } else {
                    // The component name is the package name plus ".AppActivity", so that class
                    // must sit at the package root.
                    val intent = Intent.makeMainActivity(
                        ComponentName(
                            fragment.requireContext(),
                            fragment.requireContext().packageName + ".AppActivity"
                        )
                    )
                    // The current activity is finished right after the launch, so Back does not
                    // return to it.
                    fragment.startActivity(intent)
                    (fragment.activity as AppCompatActivity).finish()
                }
            }
        }
    }
}
