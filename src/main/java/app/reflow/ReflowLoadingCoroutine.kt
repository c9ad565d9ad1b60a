package app.reflow

import app.album.ImportExportViewModel
import app.sync2.RepositoryFile
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.fendavo.AppActivity
import kotlinx.coroutines.withContext
import x9.I_2

/**
 * Exports with the flag false. reset runs only after the export finishes; if the export throws,
 * reset is skipped.
 */
internal suspend fun reflowLoading(fragment: ReflowFragment, repositoryFile: RepositoryFile) {
    (fragment.hostViewModel.value as ImportExportViewModel).startExport()
    withContext(I_2.b) {
        val activity = fragment.h() as AppActivity
        AppActivity.exportRepositoryFile(repositoryFile, false, fragment.P())
    }
    (fragment.hostViewModel.value as ImportExportViewModel).reset()
}
