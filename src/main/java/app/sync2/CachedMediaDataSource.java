/*
 * Lets a MediaDataSource reader play one cached file. cacheFile and cacheKey select the entry,
 * getSize reports that file's length, and readAt hands each read to RepositoryFile.readChunk. Both
 * fields are dereferenced without checks, so they need to be set before a player calls in. close
 * releases nothing.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaDataSource;

import java.io.IOException;

public final class CachedMediaDataSource extends MediaDataSource {
    public RepositoryFile cacheFile;
    public FileVariant cacheKey;

    @Override // android.media.MediaDataSource
    public final synchronized void close() {
    }

    @Override // android.media.MediaDataSource
    public final synchronized long getSize() {
        RepositoryFile file = this.cacheFile;
        FileVariant key = this.cacheKey;
        file.getClass();
        Intrinsics.checkNotNullParameter(key, "name");
        // File.length returns 0 for a file that does not exist, so a missing cache entry reports
        // size 0 rather than failing.
        return file.getFile(key).length();
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return this.cacheFile.readChunk(this.cacheKey, position, buffer, offset, size);
    }
}
