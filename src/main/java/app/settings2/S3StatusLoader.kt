/*
 * Reads the endpoint config's checksum on the IO dispatcher and stores the result as the
 * fragment's error message, refreshing the fragment's state before and after the read.
 */
package app.settings2

import com.ixrenia.common.ui.settings.RepositorySyncS3Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class S3StatusLoader(
    private val fragment: RepositorySyncS3Fragment
) {
    suspend fun load() {
        fragment.refreshState()
        val config = fragment.endpointConfig
        val context = fragment.requireContext()
        fragment.errorMessage = withContext(Dispatchers.IO) {
            config.readChecksum(context)
        }
        fragment.refreshState()
    }
}
