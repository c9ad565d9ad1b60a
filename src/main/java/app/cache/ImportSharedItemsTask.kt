/*
 * Imports every URI held by the cache view model into the given repository album, one at a time,
 * then shows an alert dialog. For each URI it reads file metadata, falls back to the intent's MIME
 * type and a resource string when type or name are missing, runs ImportItem.importItem on the IO
 * dispatcher, and toasts any returned exception. Progress goes into the view model after each
 * item, and the state moves from Idle to Import and back to Idle in the finally block. The loop
 * stops early when the fragment sets pendingRefresh.
 */
package app.cache

import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.album2.AlbumListViewModel
import tracking.ActivityTracker
import app.settings.util.logCursorColumns
import app.settings.util.queryFileMetadata
import app.share.ImportState
import app.sync2.Repository
import com.fendavo.AppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

suspend fun importSharedItemsTask(fragment: CacheFragment, album: Repository, albumId: UUID?) {
    val viewModel = fragment.cacheViewModel
    val selectedItems = viewModel.uris

    viewModel.total = selectedItems.size

    // An import may only start from the idle state
    val currentState = viewModel.state.value
    // A failed require throws before the state changes and before the try, so the finally is not
    // reached and an import already running keeps its Import state.
    require(currentState == null || currentState == ImportState.Idle)

    viewModel.state.value = ImportState.Import

    try {
        var index = 0
        for (uri in selectedItems) {
            Log.d("ShareFragment", "selected item uri: $uri")
            // Touches the companion so that AppActivity is initialized
            AppActivity.Companion
            // load file metadata
            logCursorColumns(fragment.requireContext(), uri)
            // The map is copied so the MIME fallback can be added without touching the queried
            // result.
            val metadata = queryFileMetadata(fragment.requireContext(), uri).toMutableMap()
            if (!metadata.containsKey("mime_type")) {
                val intentType = viewModel.mimeType
                // A null or empty intent type leaves mime_type absent, so mimeType below becomes
                // "".
                if (intentType != null && intentType.length > 0) {
                    metadata.put("mime_type", intentType)
                }
            }
            val mimeType = metadata["mime_type"] as String? ?: ""
            val displayName = metadata["_display_name"] as String? ?: run {
                val activity = ActivityTracker.instance.currentActivity
                activity?.getString(2132017353) ?: ""
            }

            // import item in background
            val result = withContext(Dispatchers.IO) {
                // A non-null return marks only this item as failed; the loop goes on to the next
                // URI.
                ImportItem.importItem(album, fragment, albumId, uri, mimeType, displayName)
            }

            val exception = result
            if (exception != null) {
                Toast.makeText(fragment.requireContext(), exception.toString(), Toast.LENGTH_LONG).show()
            }

            ++index

            // The import must still be running and within its item count
            val currentState2 = viewModel.state.value
            // If the state changed during the import, this throws, the finally resets to Idle, and
            // the dialog below is never shown.
            require(currentState2 == ImportState.Import)

            val totalItems = viewModel.total
            require(totalItems > 0)

            // The old value is checked before it is overwritten: with 3 items, after the second
            // item index is 2 while current is still 1.
            require(viewModel.current <= totalItems)

            viewModel.current = index

            viewModel.progress.value = index

            // The break comes after progress is recorded, so the item just imported is counted.
            if (fragment.pendingRefresh) {
                break
            }
        }

        // index is above 0 once any importItem call finished, including one that returned an
        // exception.
        if (index > 0) {
            (fragment.itemsViewModel0.value as AlbumListViewModel).load()
        }
    } finally {
        viewModel.state.value = ImportState.Idle
    }

    val activity = ActivityTracker.instance.currentActivity
    val dialog = AlertDialog.Builder(fragment.requireContext())
        .setTitle(activity?.getString(2132017384) ?: "")
    // Kind 2 reaches the else branch of ShareDialogClickListener, which finishes the activity.
    dialog.setPositiveButton(fragment.getString(android.R.string.ok), ShareDialogClickListener(fragment, 2))
    dialog.create().show()
}
