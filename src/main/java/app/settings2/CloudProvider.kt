package app.settings2

import com.ixrenia.common.ui.settings.RepositorySyncS3Fragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The sync button's work (S3FragmentClickListener's last kind): one whole sync, then the screen shows how it went. */
class CloudProvider(private val fragment: RepositorySyncS3Fragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext()
        fragment.errorMessage = withContext(Dispatchers.IO) { fragment.getEndpointConfig().runExclusive(context) }
        if (fragment.isAdded) fragment.refreshState()
    }
}
