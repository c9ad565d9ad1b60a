package actions

import app.sync2.RepositoryFile
import com.fendavo.AppActivity

/** SaveLocationDialog's OK: exports the files into the chosen folder. */
class FolderExportAction(private val activity: AppActivity, private val kind: Int, private val files: List<RepositoryFile>) : (String) -> Unit {
    override fun invoke(path: String) {
        activity.exportFiles(path, files)
    }
}
