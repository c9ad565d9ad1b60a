/*
 * Mirrors the files under filesDir/repositories into an S3-compatible bucket on one of two
 * providers. Pending changes sit in a per-provider JSON state file as upload and delete queues. A
 * sync pass runs on an IO coroutine under a mutex and opens a client with credentials from app
 * settings. It then either compares the whole folder with a bucket listing or replays the queued
 * uploads and deletes. Each object key carries the file's SHA-256, so a listing alone shows which
 * content is stored, and atomic counters tally requests and listed objects.
 */
package app.sync2

import android.content.Context
import android.util.Log
import app.models.SyncStatus
import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.s3.S3Client
import aws.sdk.kotlin.services.s3.deleteObject
import aws.sdk.kotlin.services.s3.listObjectsV2
import aws.sdk.kotlin.services.s3.model.ObjectCannedAcl
import aws.sdk.kotlin.services.s3.putObject
import aws.smithy.kotlin.runtime.content.asByteStream
import aws.smithy.kotlin.runtime.net.url.Url
import com.fendavo.BuildConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.DigestInputStream
import java.security.MessageDigest
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CacheRepository(val provider: StorageProvider) {
    /**
     * Holds both queues and the first-pass marker; loadState replaces it wholesale and saveState
     * writes it back.
     */
    var state: SyncStatus
    /**
     * Held by startSync, startUpload and startRemove, so passes and queue edits launched through
     * them run one after another.
     */
    val mutex = Mutex()
    /**
     * True while runExclusive is inside withClient.
     */
    @JvmField val syncing = AtomicBoolean(false)

    /**
     * Each counter grows by one after a request returns; nothing here resets them.
     */
    @JvmField val putCount = AtomicInteger(0)
    @JvmField val deleteCount = AtomicInteger(0)
    @JvmField val listCount = AtomicInteger(0)
    @JvmField val objectCount = AtomicInteger(0)

    init {
        // Starts with no lastSyncEverythingAt, so without a saved state the next syncAll does the
        // full compare.
        state = SyncStatus().apply {
            lastSyncEverythingAt = null
            uploads = ArrayList()
            deletes = ArrayList()
        }
    }

    fun loadState(context: Context) {
        // A missing file, or JSON that does not decode (kotlinx SerializationException is an
        // IllegalArgumentException), leaves the current state unchanged.
        try {
            val fis = FileInputStream(getStateFile(context))
            state = JsonConfig.json.decodeFromString(
                SyncStatus.Companion.serializer(),
                String(fis.use { it.readBytes() }, Charset.forName("UTF-8"))
            )
        } catch (e: FileNotFoundException) {

        } catch (e: IllegalArgumentException) {

        }
    }

    /**
     * Overwrites the whole file, so each call persists every queue change made so far.
     */
    fun saveState(context: Context) {
        getStateFile(context).let {
            JsonConfig.json.encodeToString(SyncStatus.Companion.serializer(), state).toByteArray().let { payload ->
                it.writeBytes(payload)
            }
        }
    }

    /**
     * Resolves to filesDir/sync/aws.json or filesDir/sync/tencent.json, so each provider keeps its
     * own queues and first-pass marker.
     */
    fun getStateFile(context: Context) = context.filesDir.let { it ->
        File(it, "sync").apply { mkdir() }.let { r ->
            File(r, when (provider) {
                StorageProvider.aws -> "aws.json"
                StorageProvider.tencent -> "tencent.json"
            })
        }
    }

    fun removeFile(context: Context, file: File) {
        context.filesDir.let { it ->
            File(it, "repositories").apply { mkdir() }.let { r ->
                val key = file.relativeTo(r).toString()
                // Dropping a pending upload and adding the delete only once keeps the key in one
                // queue; repeated calls leave a single entry.
                state.uploads.remove(key)
                if (!state.deletes.contains(key)) {
                    state.deletes.add(key)
                }
                saveState(context)
            }
        }
    }

    fun excludeFile(context: Context, file: File) {
        context.filesDir.let { it ->
            File(it, "repositories").apply { mkdir() }.let { r ->
                val key = file.relativeTo(r).toString()
                // Mirrors removeFile: the key leaves the delete queue and joins the upload queue
                // once.
                state.deletes.remove(key)
                if (!state.uploads.contains(key)) {
                    state.uploads.add(key)
                }
                saveState(context)
            }
        }
    }

    fun startSync(context: Context) {
        // A fresh scope is made per call and not kept, so the launched pass cannot be cancelled
        // from here.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            mutex.withLock { runExclusive(context) }
        }
    }

    suspend fun runExclusive(context: Context): String? {
        syncing.set(true)
        // withClient yields null when the pass finishes and the error message when it throws.
        val result = withClient { syncAll(context, it) }
        syncing.set(false)
        return result
    }

    /**
     * Deletes every listed object whose name equals the prefix. The key is rebuilt from name and
     * checksum in the same form listObjects parsed it from.
     */
    suspend fun verifyChecksums(session: S3Client, prefix: String) = listObjects(session, prefix)
        .filter { it.name == prefix }
        .forEach {
            // For prefix "a.txt", a listed "a.txt.bak.checksum-sha256-…" has name "a.txt.bak" and
            // is kept, while every "a.txt.checksum-sha256-<any>" is deleted.
            deleteObject(session, "${it.name}.checksum-sha256-${it.checksum}")
        }

    suspend fun listObjects(
        session: S3Client,
        prefix: String
    ) = mutableListOf<aws.sdk.kotlin.services.s3.model.Object>()
        .apply { fetchFrom(session, prefix, null) }
        .mapNotNull { it ->
            it.key?.let { key ->
                it.size?.let { size ->
                    // Object keys have the form <name>.checksum-sha256-<checksum>
                    val regex = """^(.*)\.checksum-sha256-(.*)$"""
                    // The first group is greedy, so "x.checksum-sha256-y.checksum-sha256-z" gives
                    // name "x.checksum-sha256-y" and checksum "z"; keys without the suffix, and
                    // entries lacking key or size, are dropped.
                    val m = Pattern.compile(regex)
                    val matcher = m.matcher(key)
                    if (matcher.matches()) {
                        matcher.group(1)?.let { name ->
                            matcher.group(2)?.let { checksum ->
                                SyncObject(name, checksum, size)
                            }
                        }?.also { Log.d("S3", "cloud list (prefix=$prefix): ${it.name}, $size Bytes, checksum is ${it.checksum}") }
                            ?.also { objectCount.addAndGet(1) }
                    } else {
                        null
                    }
                }
            }
        }

    private tailrec suspend fun MutableList<aws.sdk.kotlin.services.s3.model.Object>.fetchFrom(
        session: S3Client,
        prefix: String,
        continuation: String?
    ) {
        // Debug builds page one key at a time
        val maxKeys = when (BuildConfig.BUILD_TYPE == "debug") {
            true -> 1
            else -> 1000
        }
        // An empty prefix lists the whole bucket.
        val response = session.listObjectsV2 {
            bucket = bucketName
            continuationToken = continuation
            this.maxKeys = maxKeys
            this.prefix = prefix
        }
        listCount.addAndGet(1)
        response.contents?.let { addAll(it) }
        // A null token ends paging; otherwise the tail call appends the next page to the same
        // list, so the result holds every page in order.
        val next = response.nextContinuationToken ?: return
        fetchFrom(session, prefix, next)
    }

    suspend fun putFile(
        session: S3Client,
        file: File,
        key: String,
    ) {
        Log.d("S3", "cloud put begin: ${key}")
        session.putObject {
            bucket = bucketName
            this.key = key
            acl = ObjectCannedAcl.Private
            // The body is streamed from the file; the key passed in already carries the checksum.
            body = file.asByteStream()
        }.also {
            putCount.addAndGet(1)
            Log.d("S3", "cloud put success: ${key}, eTag: ${it.eTag}")
        }
    }

    suspend fun deleteObject(session: S3Client, key: String) {
        session.deleteObject {
            bucket = bucketName
            this.key = key
        }
        deleteCount.addAndGet(1)
        Log.d("S3", "cloud delete: ${key}")
    }

    private suspend fun createSession(): S3Client {
        // Each provider reads its key pair from different settings fields.
        val accessKeyId = when (provider) {
            StorageProvider.aws -> AppSettings.DEFAULT.accessToken
            StorageProvider.tencent -> AppSettings.DEFAULT.cloudKey
        }
        val secretAccessKey = when (provider) {
            StorageProvider.aws -> AppSettings.DEFAULT.refreshToken
            StorageProvider.tencent -> AppSettings.DEFAULT.cloudSecret
        }
        // IllegalArgumentException is a RuntimeException, so withClient returns this message and
        // no request is sent.
        if (accessKeyId == null || secretAccessKey == null) {
            throw IllegalArgumentException("StaticCredentialsProvider - accessKeyId and secretAccessKey must not be null")
        }
        val credentialsProvider = StaticCredentialsProvider {
            this.accessKeyId = accessKeyId
            this.secretAccessKey = secretAccessKey
        }
        return S3Client {
            region = endpoint
            this.credentialsProvider = credentialsProvider
            if (provider == StorageProvider.tencent) {
                endpointUrl = Url.parse("https://cos." + endpoint + ".myqcloud.com")
                forcePathStyle = true
            }
            // A storage endpoint that the build sets (an S3-compatible server) takes the provider's place.
            if (BuildConfig.S3_ENDPOINT.isNotEmpty()) {
                endpointUrl = Url.parse(BuildConfig.S3_ENDPOINT)
                forcePathStyle = true
            }
        }
    }

    suspend fun <R> withClient(block: suspend (S3Client) -> R): String? = try {
        // use closes the client after the block, whether or not it throws; the block's result is
        // discarded and null means success.
        createSession().use { block.invoke(it) }
        null
    } catch (e: RuntimeException) {
        Log.d("S3", "RuntimeException ${e.message}")
        // A null message becomes the string "null".
        e.message.toString()
    } catch (e: IOException) {
        Log.d("S3", "IOException ${e.message}")
        e.message.toString()
    }

    // Region of the selected provider
    val endpoint: String get() {
        return when (provider) {
            StorageProvider.aws -> AppSettings.DEFAULT.tokenSecret
            StorageProvider.tencent -> AppSettings.DEFAULT.cloudRegion
        } ?: ""
    }

    /**
     * An unset bucket becomes an empty string, and the resulting request failure comes back
     * through withClient.
     */
    val bucketName get() = when (provider) {
        StorageProvider.aws -> AppSettings.DEFAULT.sessionId
        StorageProvider.tencent -> AppSettings.DEFAULT.cloudBucket
    } ?: ""

    // Queues the file for upload; with the provider turned on, a sync pass sends it at once.
    fun startUpload(context: Context, repositoryRoot: File, insertAtFront: Boolean) {
        // A pass runs only when insertAtFront is true; otherwise the key waits in the queue for a
        // later pass.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            mutex.withLock {
                excludeFile(context, repositoryRoot)
                if (insertAtFront) runExclusive(context)
            }
        }
    }

    // Queues the file's object for deletion; with the provider turned on, a sync pass deletes it.
    fun startRemove(context: Context, file: File, recursive: Boolean) {
        CoroutineScope(Job() + Dispatchers.IO).launch {
            mutex.withLock {
                removeFile(context, file)
                // A pass runs only when recursive is true; otherwise the delete waits in the
                // queue.
                if (recursive) runExclusive(context)
            }
        }
    }

    /**
     * One sync pass. The first pass (no lastSyncEverythingAt) compares every local file with the
     * bucket: it uploads what is missing or has another checksum and deletes objects whose file is
     * gone. Later passes send only the queued uploads and deletes. Every object key is the file's
     * path under filesDir/repositories with ".checksum-sha256-<sha256>" appended.
     */
    suspend fun syncAll(context: Context, session: S3Client) {
        // The saved file, not the in-memory state, decides which branch runs.
        loadState(context)
        val root = File(context.filesDir, "repositories").apply { mkdir() }
        if (state.lastSyncEverythingAt == null) {
            val remote = listObjects(session, "")
            // Maps relative path to file, e.g. "notes/a.md", matching the names parsed from object
            // keys.
            val local = root.walkTopDown().filter { it.isFile }.associateBy { it.relativeTo(root).toString() }
            for ((key, file) in local) {
                val checksum = sha256(file)
                // An object with the same name and checksum means no upload. Otherwise
                // verifyChecksums first deletes every older version, so one object per file
                // remains.
                if (remote.none { it.name == key && it.checksum == checksum }) {
                    verifyChecksums(session, key)
                    putFile(session, file, "$key.checksum-sha256-$checksum")
                }
            }
            // Deletes objects whose file is gone; remote is the listing taken before this loop, so
            // objects just uploaded are not in it.
            for (stale in remote.filter { !local.containsKey(it.name) }) {
                deleteObject(session, "${stale.name}.checksum-sha256-${stale.checksum}")
            }
            // The full compare has covered whatever was queued, so both queues are emptied before
            // the marker is set.
            state.uploads.clear()
            state.deletes.clear()
            state.lastSyncEverythingAt = AppDateTime.now()
            saveState(context)
            return
        }
        // Iterating a copy lets the loop remove keys. Saving after each key lets an interrupted
        // pass resume with the rest. A key whose file no longer exists is dropped without an
        // upload.
        for (key in state.uploads.toList()) {
            val file = File(root, key)
            if (file.isFile) {
                verifyChecksums(session, key)
                putFile(session, file, "$key.checksum-sha256-${sha256(file)}")
            }
            state.uploads.remove(key)
            saveState(context)
        }
        for (key in state.deletes.toList()) {
            // verifyChecksums removes every object for the key whatever its checksum, so the queue
            // needs no checksum.
            verifyChecksums(session, key)
            state.deletes.remove(key)
            saveState(context)
        }
    }

    companion object {
        @JvmStatic
        fun sha256(file: File): String {
            // DigestInputStream feeds each byte the read loop pulls into the digest; the buffer
            // contents are not used.
            val digest = MessageDigest.getInstance("SHA256")
            FileInputStream(file).use { stream ->
                val input: InputStream = DigestInputStream(stream, digest)
                val buffer = ByteArray(8192)
                while (input.read(buffer) >= 0) {
                }
            }
            // Two lowercase hex digits per byte, e.g. byte 10 gives "0a", so a 32-byte digest
            // becomes 64 characters.
            return digest.digest().joinToString("") { "%02x".format(it) }
        }
    }
}
