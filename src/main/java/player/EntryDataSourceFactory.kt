/*
 * The factory gives ExoPlayer a fresh source over one vault entry each time it asks. open works
 * out how many bytes the requested range spans, and read hands out that many through
 * entry.readChunk, moving a position forward as it goes. The transfer callbacks are called in the
 * order BaseDataSource expects.
 */
package player

import android.net.Uri
import app.sync2.FileVariant
import app.sync2.RepositoryFile
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec

/** ExoPlayer reads a vault file's data through this: each read decrypts its chunk in place. */
class EntryDataSourceFactory(private val entry: RepositoryFile) : DataSource.Factory {
    override fun createDataSource(): DataSource = EntryDataSource(entry)

    /**
     * The false tells BaseDataSource that this source does not read from the network.
     */
    private class EntryDataSource(private val entry: RepositoryFile) : BaseDataSource(false) {
        private var uri: Uri? = null
        private var position = 0L
        // Bytes left in the opened range; read stops at zero even if the file goes on past it.
        private var remaining = 0L

        override fun open(dataSpec: DataSpec): Long {
            transferInitializing(dataSpec)
            uri = dataSpec.uri
            val size = entry.getFile(FileVariant.data).length()
            position = dataSpec.position
            // If no length is given, the range runs to the end of the data file; for example, with
            // size 1000 and position 200, remaining is 800.
            remaining = if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length else size - position
            transferStarted(dataSpec)
            return remaining
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            // A zero-length request returns 0 before the end-of-input check, so it never signals
            // the end of the stream.
            if (length == 0) return 0
            if (remaining <= 0) return C.RESULT_END_OF_INPUT
            // Never asks for more than is left; for example, with 100 bytes remaining and a
            // 4096-byte request, it reads 100.
            val count = entry.readChunk(FileVariant.data, position, buffer, offset, minOf(length.toLong(), remaining).toInt())
            // A chunk that yields nothing also ends the stream, so a short file cannot make the
            // player loop on zero reads.
            if (count <= 0) return C.RESULT_END_OF_INPUT
            position += count
            remaining -= count
            bytesTransferred(count)
            return count
        }

        override fun getUri(): Uri? = uri

        override fun close() {
            // transferEnded is reported only after a successful open, and only once even if close
            // is called again.
            if (uri != null) {
                uri = null
                transferEnded()
            }
        }
    }
}
