/*
 * Represents one stored item of a repository as three sibling files named by its UUID under
 * parentPath (.data, .thumb, .meta), and moves bytes into and out of them through AES-256-CTR
 * using the key and IV held in metaEncrypted. Each content call picks its target with
 * RepositoryFileName: data selects the .data file with dataCrypto, and any other value selects the
 * .thumb file with thumbCrypto. The streaming methods run on Dispatchers.IO, work in 64 KiB blocks
 * and pass the running byte offset to the cipher, so every block continues the same keystream.
 * saveMeta seals metaEncrypted as JSON into meta.encrypted and then writes meta to the .meta file,
 * so metaEncrypted must hold its final values before that call.
 */
package com.fendavo.data

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import q8.e_2

/**
 * 存储库 内的文件
 */
class RepositoryFile(
    val id: UUID, // basename

    /**
     * 父路径
     */
    val parentPath: File,

    private val meta: RepositoryFileMeta,
    val metaEncrypted: RepositoryFileMetaEncrypted
) {
    companion object {
        private const val TAG = "RepositoryFile"
        const val PATH_SEP = "/"
        /**
         * Chunk size in bytes (65,536) for the streaming import and export loops; the cipher
         * offsets advance by the bytes actually read, not by this value.
         */
        const val FILE_BLOCK_SIZE = 64 * 1024

        /**
         * Prefix of the strings returned by getUri and getThumbnailUri, e.g. "repository_file:"
         * followed by the UUID.
         */
        const val REPOSITORY_FILE_URI_PREFIX = "repository_file:"

        /**
         * Items count as the same when their ids match, and as unchanged only when equals matches
         * all four constructor fields.
         */
        val DiffCallback = object : DiffUtil.ItemCallback<RepositoryFile>() {
            override fun areItemsTheSame(oldItem: RepositoryFile, newItem: RepositoryFile): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: RepositoryFile, newItem: RepositoryFile): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Decrypts bytes in place. offset is the position of bytes[0] within the stored stream, so the
     * CTR counter lines up with how that region was encrypted. Returns false and leaves bytes
     * untouched when the algorithm is not the default one.
     */
    fun decryptInto(targetFile: RepositoryFileName, bytes: ByteArray, offset: Long): Boolean {
        val cryptoData = if (targetFile == RepositoryFileName.data) {
            metaEncrypted.dataCrypto
        } else {
            metaEncrypted.thumbCrypto
        }

        if (cryptoData.cryptoAlgorithm == RepositoryFileMetaEncryptedCrypto.defaultCryptoAlgorithm) {
            val key = CryptoGeneral.hexToBytes(cryptoData.cryptoKey)
            val iv = CryptoGeneral.hexToBytes(cryptoData.cryptoIv)
            val decrypted = CryptoAES256CTR.decrypt(bytes, key, iv, offset)
            decrypted.copyInto(bytes)
            return true
        }

        return false
    }

    /**
     * A null duration counts as 0 and gives "00:00:00". For 3,725,000 ms: 1 hour, 62 % 60 = 2
     * minutes, 3725 % 60 = 5 seconds, giving "01:02:05". Hours do not wrap, so 100 hours prints as
     * "100".
     */
    @SuppressLint("DefaultLocale")
    fun formatDuration(): String {
        val durationMS = metaEncrypted.duration ?: 0
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(durationMS),
            TimeUnit.MILLISECONDS.toMinutes(durationMS) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(durationMS) % TimeUnit.MINUTES.toSeconds(1)
        )
    }

    /**
     * Resolves albumID against the current repository; the safe call yields null when no
     * repository is current.
     */
    fun getAlbum(): RepositoryAlbum? {
        return Repositories.getInstance().getCurrentRepository()?.findAlbumById(metaEncrypted.albumID)
    }

    /***
     * 去掉虚拟路径前缀后的文件名
     */
    val fileName: String
        get() {
            // Drops everything up to and including the first "/" only when the slash is not at
            // index 0: "a/b/c.jpg" becomes "b/c.jpg", while "/x" and "x" stay as they are.
            var albumName: String = metaEncrypted.name
            val i = metaEncrypted.name.indexOf(PATH_SEP)
            if (i > 0) {
                albumName = metaEncrypted.name.substring(i + PATH_SEP.length)
            }
            return albumName
        }

    /***
     * uri string
     */
    fun getUri(): String {
        // The repository must be ready before a URI is handed out; the URI is built from id alone,
        // so parentPath plays no part in it.
        Repositories.getInstance().ensureReady()
        return REPOSITORY_FILE_URI_PREFIX + id
    }

    /***
     * thumbFile uri string
     */
    fun getThumbnailUri(): String {
        Repositories.getInstance().ensureReady()
        // The same id URI with a "?thumb=1" query marks a request for the thumbnail instead of the
        // data.
        return REPOSITORY_FILE_URI_PREFIX + id + "?thumb=1"
    }

    fun getMimeType(): String {
        return metaEncrypted.mimeType
    }

    fun getThumbCrypto(): RepositoryFileMetaEncryptedCrypto {
        return metaEncrypted.thumbCrypto
    }

    fun getDataCrypto(): RepositoryFileMetaEncryptedCrypto {
        return metaEncrypted.dataCrypto
    }

    /**
     * The data, thumb and meta files all share the "<uuid>.<ext>" naming inside parentPath.
     */
    fun getDataFile(): File {
        return File(parentPath, "$id.data")
    }

    fun getThumbFile(): File {
        return File(parentPath, "$id.thumb")
    }

    fun getMetaFile(): File {
        return File(parentPath, "$id.meta")
    }

    /**
     * Reads the whole file into memory and decrypts it from offset 0. A missing file throws from
     * FileInputStream, and an unsupported algorithm throws IllegalArgumentException.
     */
    @Throws(Exception::class)
    fun readContent(targetFile: RepositoryFileName): ByteArray  {
        val file = if (targetFile == RepositoryFileName.data) {
            getDataFile()
        } else {
            getThumbFile()
        }

        val cryptoData = if (targetFile == RepositoryFileName.data) {
            getDataCrypto()
        } else {
            getThumbCrypto()
        }

        if (cryptoData.cryptoAlgorithm == RepositoryFileMetaEncryptedCrypto.defaultCryptoAlgorithm) {
            val key = CryptoGeneral.hexToBytes(cryptoData.cryptoKey)
            val iv = CryptoGeneral.hexToBytes(cryptoData.cryptoIv)
            return FileInputStream(file).use {
                CryptoAES256CTR.decrypt(it.readBytes(), key, iv, 0)
            }
        }

        throw IllegalArgumentException("cryptoAlgorithm unsupported")
    }
    /**
     * Replaces the target file with the encrypted bytes and returns the plaintext length. Every
     * exception, including an unsupported algorithm, comes back as a failure instead of being
     * thrown.
     */
    fun writeContent(targetFile: RepositoryFileName, bytes: ByteArray): Result<Long> {
        val file = if (targetFile == RepositoryFileName.data) {
            getDataFile()
        } else {
            getThumbFile()
        }

        val cryptoData = if (targetFile == RepositoryFileName.data) {
            getDataCrypto()
        } else {
            getThumbCrypto()
        }

        try {
            if (cryptoData.cryptoAlgorithm == RepositoryFileMetaEncryptedCrypto.defaultCryptoAlgorithm) {
                val key = CryptoGeneral.hexToBytes(cryptoData.cryptoKey)
                val iv = CryptoGeneral.hexToBytes(cryptoData.cryptoIv)
                val encrypted = CryptoAES256CTR.encrypt(bytes, key, iv, 0)
                file.writeBytes(encrypted)
            } else {
                throw IllegalArgumentException("cryptoAlgorithm unsupported")
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return Result.success(bytes.size.toLong())
    }

    /**
     * Same whole-buffer overwrite as writeContent, but on the IO dispatcher. Key parsing and
     * encryption happen outside the try, so their exceptions escape the coroutine, and only the
     * write itself is turned into a failure.
     */
    suspend fun writeContentAsync(targetFile: RepositoryFileName, bytes: ByteArray): Result<Long> = withContext(Dispatchers.IO) {
        val file = if (targetFile == RepositoryFileName.data) {
            getDataFile()
        } else {
            getThumbFile()
        }

        val cryptoData = if (targetFile == RepositoryFileName.data) {
            getDataCrypto()
        } else {
            getThumbCrypto()
        }

        val key: ByteArray
        val iv: ByteArray
        var writeOffset: Long = 0L
        var encrypted: ByteArray

        if (cryptoData.cryptoAlgorithm == RepositoryFileMetaEncryptedCrypto.defaultCryptoAlgorithm) {
            key = CryptoGeneral.hexToBytes(cryptoData.cryptoKey)
            iv = CryptoGeneral.hexToBytes(cryptoData.cryptoIv)
            encrypted = CryptoAES256CTR.encrypt(bytes, key, iv, 0)
        } else {
            return@withContext Result.failure(IllegalArgumentException("cryptoAlgorithm unsupported"))
        }

        try {
            file.writeBytes(encrypted)
            writeOffset += encrypted.size
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }

        Result.success(writeOffset)
    }

    /**
     * Streams the source URI in blocks, encrypts each block at its stream offset and appends it to
     * the target, so any existing content is kept. A null stream from the resolver writes nothing
     * and gives success(0). For a 150,000-byte source the blocks start at offsets 0, 65,536 and
     * 131,072, and the last is 18,928 bytes, so the result is 150,000.
     */
    suspend fun writeContentAsync(targetFile: RepositoryFileName, uri: Uri, contentResolver: ContentResolver): Result<Long> = withContext(Dispatchers.IO) {
        val file = if (targetFile == RepositoryFileName.data) {
            getDataFile()
        } else {
            getThumbFile()
        }

        val cryptoData = if (targetFile == RepositoryFileName.data) {
            getDataCrypto()
        } else {
            getThumbCrypto()
        }

        val key: ByteArray
        val iv: ByteArray
        var writeOffset: Long = 0L

        if (cryptoData.cryptoAlgorithm == RepositoryFileMetaEncryptedCrypto.defaultCryptoAlgorithm) {
            key = CryptoGeneral.hexToBytes(cryptoData.cryptoKey)
            iv = CryptoGeneral.hexToBytes(cryptoData.cryptoIv)
        } else {
            return@withContext Result.failure(IllegalArgumentException("cryptoAlgorithm unsupported"))
        }

        try {
            val buffer = ByteArray(FILE_BLOCK_SIZE)
            var n = 0
            val writeFd = contentResolver.openInputStream(uri)
            if (writeFd != null) {
                writeFd.use { inputStream ->
                    while (inputStream.read(buffer).also { n = it } != -1) {
                        // A short read is copied down to n bytes so that stale bytes from the
                        // previous block are never encrypted or appended.
                        val encrypted: ByteArray = if (n == buffer.size) {
                            CryptoAES256CTR.encrypt(buffer, key, iv, writeOffset)
                        } else {
                            CryptoAES256CTR.encrypt(buffer.copyOfRange(0, n), key, iv, writeOffset)
                        }

                        // The offset advances only after encryption, so each block uses its own
                        // start position, even when read returns fewer bytes in the middle of the
                        // stream.
                        writeOffset += n

                        file.appendBytes(encrypted)
                    }
                }
            }
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }

        Result.success(writeOffset)
    }

    @Throws(Exception::class)
    fun saveMeta(repo: Repository): Boolean {
        val gson = Gson()
        try {
            val metaEncryptedJson = gson.toJson(metaEncrypted)
            val metaEncryptedData = metaEncryptedJson.toByteArray(Charsets.UTF_8)
            val encrypted = CryptoAESGCM.encrypt(
                metaEncryptedData,
                CryptoGeneral.hexToBytes(repo.getRepositoryKeyEncrypted().cryptoIv),
                CryptoGeneral.hexToBytes(meta.metaCryptoIv)
            )
            // This changes meta in memory, so it also affects equals and hashCode, and it stays
            // changed even if the file write below fails.
            meta.encrypted = encodeBase64(encrypted)
        } catch (e: e_2) {
            return false
        }

        // Only FileNotFoundException is handled here, by removing the meta file and returning
        // false; other I/O exceptions reach the caller, as the @Throws annotation declares.
        return try {
            val metaFileJson = gson.toJson(meta)
            getMetaFile().writeBytes(metaFileJson.toByteArray(Charsets.UTF_8))
            true
        } catch (e: FileNotFoundException) {
            getMetaFile().delete()
            false
        }
    }

    /***
     * 获取 yyyyMMdd 格式的创建日期
     */
    fun getDateString(): String {
        // Returns an empty string when createdDate is null.
        return metaEncrypted.createdDate?.format("yyyyMMdd") ?: ""
    }

    /***
     * 导出文件名 下的 数据 到 指定的导出路径 [exportFile]
     * path|filename [exportFile]
     */
    suspend fun exportContentAsync(targetFile: RepositoryFileName, exportFile: File): Result<Long> = withContext(Dispatchers.IO) {
        // Mirror of the URI import: it reads the stored file in 64 KiB blocks, decrypts each block
        // at its offset and appends the plaintext to exportFile, which keeps any earlier content.
        // The result is the total number of bytes read. Failures after some blocks have been
        // written leave a partial export behind.
        val file = if (targetFile == RepositoryFileName.data) {
            getDataFile()
        } else {
            getThumbFile()
        }

        val cryptoData = if (targetFile == RepositoryFileName.data) {
            getDataCrypto()
        } else {
            getThumbCrypto()
        }

        val key: ByteArray
        val iv: ByteArray
        var writeOffset: Long = 0L

        if (cryptoData.cryptoAlgorithm == RepositoryFileMetaEncryptedCrypto.defaultCryptoAlgorithm) {
            key = CryptoGeneral.hexToBytes(cryptoData.cryptoKey)
            iv = CryptoGeneral.hexToBytes(cryptoData.cryptoIv)
        } else {
            return@withContext Result.failure(IllegalArgumentException("cryptoAlgorithm unsupported"))
        }

        try {
            val buffer = ByteArray(FILE_BLOCK_SIZE)
            var n = 0
            FileInputStream(file).use { inputStream ->
                while (inputStream.read(buffer).also { n = it } != -1) {
                    // A short final read is trimmed to n bytes, so the exported file is exactly as
                    // long as the stored one.
                    val decrypted: ByteArray = if (n == buffer.size) {
                        CryptoAES256CTR.decrypt(buffer, key, iv, writeOffset)
                    } else {
                        CryptoAES256CTR.decrypt(buffer.copyOfRange(0, n), key, iv, writeOffset)
                    }

                    writeOffset += n

                    exportFile.appendBytes(decrypted)
                }
            }
        } catch (e: Exception) {
            return@withContext Result.failure(e)
        }

        Result.success(writeOffset)
    }

    /**
     * Compares all four constructor fields, so two objects with the same id but different metadata
     * are not equal, and DiffCallback then reports a content change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RepositoryFile) return false

        if (id != other.id) return false
        if (parentPath != other.parentPath) return false
        if (meta != other.meta) return false
        if (metaEncrypted != other.metaEncrypted) return false

        return true
    }

    /**
     * Combines the same four fields in the same order as equals, which keeps hashing consistent
     * with equality.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + parentPath.hashCode()
        result = 31 * result + meta.hashCode()
        result = 31 * result + metaEncrypted.hashCode()
        return result
    }

    /**
     * Prints all four fields, including the metadata objects as rendered by their own toString.
     */
    override fun toString(): String {
        return "RepositoryFile(id=$id, parentPath=$parentPath, meta=$meta, metaEncrypted=$metaEncrypted)"
    }
}
