package app.album

import app.sync2.RepositoryAlbum
import app.sync2.RepositoryFile
import com.fendavo.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun moveAlbumCoroutine(activity: AppActivity, mediaView: AppActivity,
    media: RepositoryFile?, albums: List<RepositoryAlbum>?) {
    // The loading state brackets the export; if the export throws, stopLoading is never reached.
    activity.getMediaViewModel().startLoading()
    withContext(Dispatchers.IO, ExportFilesCoroutine(activity, mediaView, media, null, albums) as suspend CoroutineScope.() -> Unit)
    activity.getMediaViewModel().stopLoading()
}
