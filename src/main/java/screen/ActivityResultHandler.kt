/*
 * Each instance is registered for one launcher kind and acts on that launcher's result. Kind 2
 * acts on any result; every other kind first needs RESULT_OK. Imports from kind 3 run on the IO
 * dispatcher, one uri at a time, and the view models are refreshed on the main thread when all of
 * them are done.
 */
package screen

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.album.DocumentExportTask
import app.album.SaveFileJob
import app.settings.util.queryFileMetadata
import app.sync2.Repository
import com.fendavo.AppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * What AppActivity does with each launcher's result: 0 a recorded video and 4 a taken photo are
 * imported, 1 the chosen folder receives the pending export, 2 the export cache is cleared once the
 * shared or opened file is done with, 3 the picked documents are imported.
 */
class ActivityResultHandler(private val activity: AppActivity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Checked before the result code because closing a shared or opened file can end with any
        // result, and the cache is cleared in every case.
        if (kind == 2) {
            activity.lifecycleScope.launch { app.album.reloadActivityCoroutine() }
            return
        }
        // A cancelled or failed camera, folder or document pick does nothing.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        when (kind) {
            0 -> activity.saveCameraMedia(activity.cameraFilePath, true)
            4 -> activity.saveCameraMedia(activity.cameraFilePath, false)
            1 -> {
                // With no chosen folder or no pending files, nothing is exported and pendingUris
                // is kept.
                val folder = result.data?.data ?: return
                val files = activity.pendingUris ?: return
                // Cleared before the export starts so that a later folder result cannot export the
                // same files a second time.
                activity.pendingUris = null
                @Suppress("UNCHECKED_CAST")
                val task = DocumentExportTask(activity, files, folder, activity, Ref.BooleanRef(), Ref.ObjectRef<String>().apply { element = "" }, Ref.BooleanRef(), null)
                    as suspend CoroutineScope.() -> Unit
                activity.lifecycleScope.launch(block = task)
            }
            3 -> {
                val data = result.data ?: return
                val clip = data.clipData
                // A multi-select pick comes back as clipData (three picked files give itemCount 3
                // and so three uris); a single pick comes in data, and no pick at all gives an
                // empty list.
                val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
                // The album is fixed here, so every file from this pick goes to the album that was
                // current when the result arrived.
                val repository = Repository.instance ?: return
                val albumId = repository.getCurrentAlbum().albumId
                // Launched in the activity's lifecycleScope, so the import stops if the activity
                // is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    for (uri in uris) {
                        importDocument(repository, albumId, uri)
                    }
                    // Switches to the main thread because the view models drive the UI.
                    launch(Dispatchers.Main) { activity.refreshViewModels() }
                }
            }
        }
    }

    private suspend fun importDocument(repository: Repository, albumId: java.util.UUID?, uri: Uri) {
        val metadata = queryFileMetadata(activity, uri)
        // The name falls back from the provider's display name to the uri's last path segment, and
        // then to "file".
        val name = metadata[OpenableColumns.DISPLAY_NAME] ?: uri.lastPathSegment ?: "file"
        val mimeType = activity.contentResolver.getType(uri) ?: "application/octet-stream"
        @Suppress("UNCHECKED_CAST")
        val job = SaveFileJob(repository, activity, albumId, uri, mimeType, File(name), null) as suspend CoroutineScope.() -> Unit
        // Runs the save job with a new IO scope as its receiver and waits for it to finish, so the
        // files are imported one after another.
        CoroutineScope(Dispatchers.IO).job()
    }
}
