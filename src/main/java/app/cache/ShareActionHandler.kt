/*
 * Function object that routes a callback result by kind. Kind 0 takes a picked RepositoryAlbum and
 * launches importSharedItemsTask in the fragment's lifecycleScope, so the import is cancelled when
 * that lifecycle is destroyed. Kind 1 takes a Result<FingerprintDatabase>, as produced for
 * ShareClickListener's FingerprintPrompt call, and either lists entries in an AccountListDialog or
 * shows a toast. Any other kind finishes the hosting activity.
 */
package app.cache

import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import tracking.ActivityTracker
import dialogs.AccountListDialog
import app.models.FingerprintDatabase
import app.sync2.Repository
import app.sync2.RepositoryAlbum
import kotlinx.coroutines.launch

class ShareActionHandler(
    val fragment: CacheFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // Import the shared items into the picked album
                val item = result as RepositoryAlbum
                val repo = Repository.instance
                // With no Repository instance the pick is dropped without any message.
                if (repo != null) {
                    val albumId = item.albumId
                    fragment.lifecycleScope.launch {
                        importSharedItemsTask(fragment, repo, albumId)
                    }
                }
            }
            1 -> {
                // Show the matching entries of the loaded result, or report its error
                val taskResult = result as Result<FingerprintDatabase>
                val exception = taskResult.exceptionOrNull()
                if (exception == null) {
                    // getOrThrow cannot throw here because exceptionOrNull returned null.
                    val db = taskResult.getOrThrow()
                    val matches = com.bumptech.glide.e_2.U(fragment.requireContext(), db.fingerprintKey)

                    // An empty list gives a toast; otherwise the dialog reports choices to
                    // ShareFragmentCallback kind 1.
                    if (matches.isEmpty()) {
                        val activity = ActivityTracker.instance.currentActivity
                        Toast.makeText(
                            fragment.requireContext(),
                            activity?.getString(2132017594) ?: "",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        AccountListDialog.show(fragment.requireContext(), matches, ShareFragmentCallback(fragment, 1))
                    }
                } else {
                    // An exception with no message produces an empty toast.
                    Toast.makeText(fragment.requireContext(), exception.message ?: "", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                // Back press closes the activity
                Log.d("ShareFragment", "onBackPressed")
                (fragment.activity as AppCompatActivity).finish()
            }
        }
    }
}
