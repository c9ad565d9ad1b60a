/*
 * Wraps a file stream over one variant of a RepositoryFile so that callers receive plaintext.
 * Every read goes through read(byte[], int, int). That method passes the new bytes to
 * RepositoryFile.CryptoChunk along with bytesRead, their offset in the file, and then advances
 * bytesRead. This counter is the only state kept between calls, and it must match the file
 * position exactly.
 */
package app.sync2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

// reads a repository file and decrypts each chunk as it is read
public final class DecryptingInputStream extends FilterInputStream {

    public final RepositoryFile repositoryFile;
    public final FileVariant variant;
    public final Long limit = null;
    /**
     * Offset in the file of the next byte to be returned. copyTo compares its final value with the
     * file length.
     */
    public long bytesRead = 0;
    public DecryptingInputStream(RepositoryFile repositoryFile, FileVariant fileVariant) throws FileNotFoundException {
        // The variant's file is opened right away, so a missing file makes construction fail with
        // FileNotFoundException.
        super(new FileInputStream(repositoryFile.getFile(fileVariant)));
        Intrinsics.checkNotNullParameter(repositoryFile, "repositoryFile");
        this.repositoryFile = repositoryFile;
        this.variant = fileVariant;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        Long l = this.limit;
        int available = this.in.available();
        return l != null ? Math.min(available, (int) (l.longValue() - this.bytesRead)) : available;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            this.in.close();
        } catch (Throwable thrown) {
            // Any failure while closing is rethrown unchecked, because this override declares no
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        // Rewinding the underlying stream would leave bytesRead ahead of the real position, and
        // later chunks would be decrypted at the wrong offset.
        throw new UnsupportedOperationException();
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        byte[] buffer = new byte[1];
        // Uses the array read so that the byte gets decrypted. Masking with 0xFF gives 0 to 255,
        // so a 0xFF byte is never mistaken for -1.
        return read(buffer, 0, 1) != -1 ? buffer[0] & 0xFF : -1;
    }

    @Override // java.io.InputStream
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long j) throws IOException {
        long skip = this.in.skip(j);
        // Skipped bytes still count, so the chunks read afterwards are decrypted at their true
        // offset.
        this.bytesRead += skip;
        return skip;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Long l = this.limit;
        int read = l != null ? this.bytesRead >= l.longValue() ? -1 : this.in.read(buffer, offset, Math.min(length, (int) (l.longValue() - this.bytesRead))) : this.in.read(buffer, offset, length);
        if (read > length) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (read > 0) {
            // Decrypts at the old offset before advancing it. For example, after 10 bytes, a
            // 5-byte chunk is decrypted at position 10 and bytesRead becomes 15.
            this.repositoryFile.CryptoChunk(this.variant, this.bytesRead, buffer, offset, read);
            this.bytesRead += read;
            return read;
        } else {
            // Both -1 and 0 are returned as they are, with no decryption and no change to the
            // count.
            return read;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
