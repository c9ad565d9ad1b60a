package app.cache

import android.app.ProgressDialog
import androidx.lifecycle.Observer
import app.share.ImportState

/** The share screen's progress dialog: kind 0 shows the items done, 1 opens and closes it with the import. */
class CacheStateObserver(private val fragment: CacheFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("DEPRECATION")
    override fun onChanged(value: Any?) {
        val viewModel = fragment.cacheViewModel
        when (kind) {
            0 -> fragment.progressDialog?.setMessage("${viewModel.current}/${viewModel.total}")
            else -> if (value == ImportState.Import) {
                fragment.progressDialog = ProgressDialog.show(fragment.requireContext(), null, "0/${viewModel.total}", true, false)
            } else {
                fragment.progressDialog?.dismiss()
                fragment.progressDialog = null
            }
        }
    }
}
