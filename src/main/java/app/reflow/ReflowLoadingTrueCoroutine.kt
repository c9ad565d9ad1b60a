package app.reflow

import app.album.ImportExportViewModel
import app.sync2.RepositoryFile
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.fendavo.AppActivity
import kotlinx.coroutines.withContext
import x9.I_2

/**
 * Same as reflowLoading, but with the flag true. If the export throws, reset is skipped.
 */
internal suspend fun reflowLoadingTrue(fragment: ReflowFragment, repositoryFile: RepositoryFile) {
    (fragment.hostViewModel.value as ImportExportViewModel).startExport()
    withContext(I_2.b) {
        val activity = fragment.h() as AppActivity
        AppActivity.exportRepositoryFile(repositoryFile, true, fragment.P())
    }
    (fragment.hostViewModel.value as ImportExportViewModel).reset()
}
