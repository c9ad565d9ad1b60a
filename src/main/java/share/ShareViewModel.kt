package share

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.share.ImportState

/**
 * The items shared to AppShareActivity: their URIs and the share intent's MIME type, and their
 * import into the vault (state, items done of total).
 */
class ShareViewModel : ViewModel() {
    var uris: List<Uri> = emptyList()
    var mimeType: String? = null
    var total = 0
    var current = 0
    val state = MutableLiveData(ImportState.Idle)
    /** The same object as state: observers of result see every change of the import's state. */
    val result: LiveData<ImportState> = state
    val progress = MutableLiveData(0)
}
