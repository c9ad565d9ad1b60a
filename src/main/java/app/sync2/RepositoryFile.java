/*
 * Represents one stored file. Its data, thumbnail and metadata sit side by side under parentPath
 * as the id followed by .data, .thumb and .meta. Content uses AES-256 in CTR mode with the key and
 * IV from each variant's crypto record in metaEncrypted. Because CTR can start at any byte offset,
 * CryptoChunk can handle any slice, and DecryptingInputStream, readChunk and copyTo all rely on
 * this. copyTo and writeStream return a Kotlin Result failure value instead of throwing
 * exceptions.
 */
package app.sync2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.config.AppHelpers;
import app.config.AppUtils;
import app.ads.util.AesCtr;
import app.models.RepositoryFileMeta;
import app.models.RepositoryFileMetaEncrypted;
import app.models.RepositoryFileMetaEncryptedCrypto;

import app.encoding.Base64Codec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;

import org.cryptonode.jncryptor.CryptorException;

public final class RepositoryFile {
    public final UUID fileId;
    public final File parentPath;
    /**
     * Plain part written to the .meta file. Its encrypted field carries metaEncrypted after
     * saveMeta.
     */
    public final RepositoryFileMeta meta;
    /**
     * Holds the name, MIME type, dates, duration and per-variant crypto records, and is stored
     * only in encrypted form.
     */
    public final RepositoryFileMetaEncrypted metaEncrypted;

    public RepositoryFile(UUID uuid, File file, RepositoryFileMeta meta, RepositoryFileMetaEncrypted metaEncrypted) {
        Intrinsics.checkNotNullParameter(metaEncrypted, "metaEncrypted");
        this.fileId = uuid;
        this.parentPath = file;
        this.meta = meta;
        this.metaEncrypted = metaEncrypted;
    }

    public final String getUri() {
        Repository repository = Repository.instance;
        if (repository != null) {
            // Each call asks the shared repository, if one exists, to refresh its current day.
            repository.refreshToday();
        }
        // getThumbUrl adds a thumb query to this same URI.
        return "repository_file:" + this.fileId;
    }

    public final File getFile(FileVariant fileVariant) {
        Intrinsics.checkNotNullParameter(fileVariant, "name");
        // Ordinal 0 is data and 1 is the thumbnail. The else branch can only be reached if a
        // constant is added to FileVariant.
        int ordinal = fileVariant.ordinal();
        if (ordinal == 0) {
            return new File(this.parentPath, this.fileId + ".data");
        } else if (ordinal == 1) {
            return new File(this.parentPath, this.fileId + ".thumb");
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final File getMetaFile() {
        return new File(this.parentPath, this.fileId + ".meta");
    }

    public final boolean saveMeta(Repository repository) {
        RepositoryFileMeta meta = this.meta;
        Intrinsics.checkNotNullParameter(repository, "repo");
        Json json = JsonConfig.json;
        try {
            // aesGcmCrypt throws CryptorException without declaring it
            if (false) {
                throw (CryptorException) null;
            }
            json.getClass();
            // metaEncrypted is serialized to JSON, encrypted with AES-GCM under the index key and
            // the meta IV, and Base64-encoded into meta.encrypted. This happens before the write,
            // so meta keeps the new value even if the write later fails.
            meta.encrypted = Base64Codec.encode(AppHelpers.aesGcmCrypt(json.encodeToString(RepositoryFileMetaEncrypted.Companion.serializer(), this.metaEncrypted).getBytes(Charsets.UTF_8), AppUtils.hexToBytes(repository.index.indexAesKey), AppUtils.hexToBytes(meta.metaCryptoIv), 1));
        } catch (IllegalArgumentException | CryptorException e) {
            // An encryption failure returns false before anything is written to disk.
            return false;
        }
        try {
            // writeBytes throws FileNotFoundException without declaring it
            if (false) {
                throw (FileNotFoundException) null;
            }
            String metaJson = json.encodeToString(RepositoryFileMeta.Companion.serializer(), meta);
            File metaFile = getMetaFile();
            byte[] bytes = metaJson.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            FilesKt.writeBytes(metaFile, bytes);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        } catch (FileNotFoundException e) {
            // The meta file is deleted when the write cannot open it, and false is returned.
            getMetaFile().delete();
            return false;
        }
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RepositoryFile) {
                RepositoryFile repositoryFile = (RepositoryFile) obj;
                // All four fields must be equal here, whereas ItemDiffCallback matches files by
                // fileId alone.
                return Intrinsics.areEqual(this.fileId, repositoryFile.fileId) && Intrinsics.areEqual(this.parentPath, repositoryFile.parentPath) && Intrinsics.areEqual(this.meta, repositoryFile.meta) && Intrinsics.areEqual(this.metaEncrypted, repositoryFile.metaEncrypted);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.metaEncrypted.hashCode() + ((this.meta.hashCode() + ((this.parentPath.hashCode() + (this.fileId.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        UUID uuid = this.fileId;
        File file = this.parentPath;
        RepositoryFileMeta meta = this.meta;
        return "RepositoryFile(id=" + uuid + ", parentPath=" + file + ", meta=" + meta + ", metaEncrypted=" + this.metaEncrypted + ")";
    }

    public final String getDurationText() {
        Long l = this.metaEncrypted.duration;
        long longValue = l != null ? l.longValue() : 0L;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Hours are not wrapped. For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and
        // 3725 % 60 = 5 seconds, which is "01:02:05". A null duration gives "00:00:00".
        return String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(timeUnit.toHours(longValue)), Long.valueOf(timeUnit.toMinutes(longValue) % TimeUnit.HOURS.toMinutes(1L)), Long.valueOf(timeUnit.toSeconds(longValue) % TimeUnit.MINUTES.toSeconds(1L))}, 3));
    }

    public final String getMimeType(FileVariant fileVariant) {
        int ordinal = fileVariant.ordinal();
        if (ordinal == 0) {
            return this.metaEncrypted.mimeType;
        }
        if (ordinal == 1) {
            // Thumbnails are always reported as JPEG, whatever the data's own type is.
            return "image/jpeg";
        }
        throw new NoWhenBranchMatchedException();
    }

    public final String getName() {
        int i;
        String str = this.metaEncrypted.name;
        // Keeps only the text after the last slash, but a slash at index 0 is kept: "dir/a.jpg"
        // gives "a.jpg", while "/a.jpg" stays as it is.
        i = str.lastIndexOf("/");
        if (i > 0) {
            str = str.substring(i + 1);
            Intrinsics.checkNotNullExpressionValue(str, "substring(...)");
        }
        return str;
    }

    public final Object copyTo(OutputStream outputStream) {
        Object result;
        FileVariant fileVariant = FileVariant.data;
        try {
            DecryptingInputStream decryptingInputStream = new DecryptingInputStream(this, fileVariant);
            try {
                byte[] buffer = new byte[65536];
                while (true) {
                    // FilterInputStream.read(byte[]) calls the overridden three-argument read, so
                    // every block arrives decrypted.
                    int read = decryptingInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                // After draining, the decrypted byte count must equal the size on disk. A mismatch
                // throws IOException, which becomes the failure result.
                if (decryptingInputStream.bytesRead != getFile(fileVariant).length()) {
                    throw new IOException("stream get different size");
                }
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                // closeFinally closes the stream and attaches any close failure to th before th is
                // rethrown.
                CloseableKt.closeFinally(decryptingInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(decryptingInputStream, null);
        } catch (Exception re) {
            // Any Exception, including a failure to open the file, becomes a Result failure. On
            // success the result is Unit.
            result = ResultKt.createFailure(re);
        }
        return result;
    }

    public final String getThumbUrl() {
        return getUri() + "?thumb=1";
    }

    public final String getDateString() {
        AppDateTime localDate = this.metaEncrypted.createdAt;
        // Without a creation time the date string is empty.
        return localDate != null ? AppDateTime.formatWithDefault(localDate, "yyyyMMdd", 2) : "";
    }

    // decrypts in place the chunk of the given variant that starts at position
    public final void CryptoChunk(FileVariant fileVariant, long position, byte[] buffer, int offset, int length) {
        RepositoryFileMetaEncryptedCrypto repositoryFileMetaEncryptedCrypto;
        Intrinsics.checkNotNullParameter(fileVariant, "name");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // A zero or negative length does nothing, so a -1 from readChunk passes through untouched.
        if (length > 0) {
            int ordinal = fileVariant.ordinal();
            if (ordinal == 0) {
                repositoryFileMetaEncryptedCrypto = this.metaEncrypted.dataCrypto;
            } else if (ordinal == 1) {
                repositoryFileMetaEncryptedCrypto = this.metaEncrypted.thumbCrypto;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            String str = repositoryFileMetaEncryptedCrypto.cryptoAlgorithm;
            RepositoryFileMetaEncryptedCrypto.Companion.getClass();
            // Only AES256CTR is accepted. Any other algorithm throws before the key and IV are
            // decoded.
            if (!Intrinsics.areEqual(str, "AES256CTR")) {
                throw new IllegalArgumentException("cryptoAlgorithm unsupported");
            }
            // position is the file offset of buffer[offset], and output goes to the same range, so
            // the bytes change in place. A slice at offset 100 uses the keystream from byte 100
            // on.
            AesCtr.aesCtrTransform(position, buffer, offset, length, buffer, offset, AppUtils.hexToBytes(repositoryFileMetaEncryptedCrypto.cryptoKey), AppUtils.hexToBytes(repositoryFileMetaEncryptedCrypto.cryptoIv), 2);
        }
    }

    public final int readChunk(FileVariant fileVariant, long position, byte[] buffer, int offset, int length) throws IOException {
        Intrinsics.checkNotNullParameter(fileVariant, "name");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // A fresh handle is opened and seeked for every call. The read may return fewer bytes than
        // length.
        RandomAccessFile randomAccessFile = new RandomAccessFile(getFile(fileVariant), "r");
        try {
            randomAccessFile.seek(position);
            int read = randomAccessFile.read(buffer, offset, length);
            CryptoChunk(fileVariant, position, buffer, offset, read);
            return read;
        } finally {
            // The handle is closed even when decryption throws.
            randomAccessFile.close();
        }
    }

    // encrypts the stream into the file of the given variant; expectedSize must match the bytes read
    public final Object writeStream(FileVariant fileVariant, InputStream inputStream, long expectedSize) {
        RepositoryFileMetaEncryptedCrypto repositoryFileMetaEncryptedCrypto;
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        try {
            int ordinal = fileVariant.ordinal();
            if (ordinal == 0) {
                repositoryFileMetaEncryptedCrypto = this.metaEncrypted.dataCrypto;
            } else if (ordinal == 1) {
                repositoryFileMetaEncryptedCrypto = this.metaEncrypted.thumbCrypto;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            String str = repositoryFileMetaEncryptedCrypto.cryptoAlgorithm;
            RepositoryFileMetaEncryptedCrypto.Companion.getClass();
            if (!Intrinsics.areEqual(str, "AES256CTR")) {
                throw new IllegalArgumentException("cryptoAlgorithm unsupported");
            }
            byte[] cryptoKey = AppUtils.hexToBytes(repositoryFileMetaEncryptedCrypto.cryptoKey);
            byte[] cryptoIv = AppUtils.hexToBytes(repositoryFileMetaEncryptedCrypto.cryptoIv);
            // Opening the output stream truncates any existing file of this variant.
            FileOutputStream fileOutputStream = new FileOutputStream(getFile(fileVariant));
            try {
                int read = 0;
                long written = 0;
                byte[] buffer = new byte[65536];
                do {
                    int filled = 0;
                    while (true) {
                        read = inputStream.read(buffer, filled, 65536 - filled);
                        // The inner loop gathers data until more than 32768 bytes are buffered or
                        // the input ends. For example, with 20000-byte reads, the first read
                        // leaves 20000 and the loop continues, then the second brings 40000 and
                        // the loop stops. Each read asks for at most 65536 minus filled, so the
                        // buffer never overflows.
                        if (read == -1 || (filled = filled + read) > 32768) {
                            break;
                        }
                    }
                    // Passing the running written count keeps the keystream continuous across
                    // blocks, so the file matches what CryptoChunk expects at any offset.
                    AesCtr.aesCtrTransform(written, buffer, 0, filled, buffer, 0, cryptoKey, cryptoIv, 1);
                    fileOutputStream.write(buffer, 0, filled);
                    written += filled;
                } while (read != -1);
                // The size check runs after all bytes are written. On a mismatch the written file
                // stays on disk and a failure result is returned.
                if (written != expectedSize) {
                    throw new IOException("stream get different size");
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            Unit unit = Unit.INSTANCE;
            CloseableKt.closeFinally(fileOutputStream, null);
            return unit;
        } catch (Exception e) {
            // Any Exception, such as an unsupported algorithm or a file that cannot be opened,
            // becomes a Result failure.
            return ResultKt.createFailure(e);
        }
    }
}
