/*
 * Exports one repository file. It marks the host ImportExportViewModel as exporting, calls
 * AppActivity.exportFile with the flag false on the IO dispatcher, and resets the view model once
 * that call returns.
 */
package app.reflow

import app.album.ImportExportViewModel
import app.sync2.RepositoryFile
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.fendavo.AppActivity
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun reflowLoading(fragment: ReflowFragment, repositoryFile: RepositoryFile) {
    (fragment.hostViewModel as ImportExportViewModel).startExport()
    withContext(Dispatchers.IO) {
        val activity = fragment.requireActivity() as AppActivity
        AppActivity.exportFile(repositoryFile, false, fragment.requireContext())
    }
    (fragment.hostViewModel as ImportExportViewModel).reset()
}
