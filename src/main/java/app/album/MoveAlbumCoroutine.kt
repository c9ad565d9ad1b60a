package app.album

import app.sync2.RepositoryAlbum
import app.sync2.RepositoryFile
import com.fendavo.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun moveAlbumCoroutine(activity: AppActivity, mediaView: AppActivity,
    media: RepositoryFile?, albums: List<RepositoryAlbum>?) {
    // The loading state brackets the export; stopLoading is reached even if the export throws.
    activity.getMediaViewModel().startLoading()
    try {
        withContext(Dispatchers.IO, ExportFilesCoroutine(activity, mediaView, media, null, albums) as suspend CoroutineScope.() -> Unit)
    } finally {
        activity.getMediaViewModel().stopLoading()
    }
}
