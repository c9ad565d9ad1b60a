package app.sync2

import android.content.Context
import android.util.Log
import app.config.BuildInfo
import app.models.SyncStatus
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

class CacheRepository(val provider: CloudProvider) {
    var state: SyncStatus
    val mutex = F9.e_2.a()
    val syncing = AtomicBoolean(false)

    val putCount = AtomicInteger(0)
    val deleteCount = AtomicInteger(0)
    val listCount = AtomicInteger(0)
    val objectCount = AtomicInteger(0)

    init {
        state = SyncStatus().apply {
            lastSyncEverythingAt = null
            uploads = ArrayList()
            deletes = ArrayList()
        }
    }

    /**
     * A missing state file or undecodable JSON leaves the current state unchanged, which is the
     * empty state from init on first run. Serialization errors from kotlinx extend
     * IllegalArgumentException.
     */
    fun loadState(context: Context) {
        try {
            val fis = FileInputStream(getStateFile(context))
            state = syncJson.decodeFromString(
                SyncStatus.serializer(),
                String(fis.readBytes(), Charset.forName("UTF-8"))
            )
        } catch (e: FileNotFoundException) {

        } catch (e: IllegalArgumentException) {

        }
    }

    /**
     * Overwrites the whole file with the current state.
     */
    fun saveState(context: Context) {
        getStateFile(context).let {
            syncJson.encodeToString(SyncStatus.serializer(), state).toByteArray().let { payload ->
                it.writeBytes(payload)
            }
        }
    }

    /**
     * One state file per provider, so switching provider never reads the other provider's upload
     * and delete lists.
     */
    fun getStateFile(context: Context) = context.filesDir.let { it ->
        File(it, "sync").apply { mkdir() }.let { r ->
            File(r, when (provider) {
                CloudProvider.AWS -> "aws.json"
                CloudProvider.TENCENT -> "tencent.json"
            })
        }
    }

    /**
     * Keys are paths relative to filesDir/repositories; relativeTo throws if the file cannot be
     * expressed relative to that directory. A key moves from uploads to deletes without creating
     * duplicates, and the change is saved at once.
     */
    fun removeFile(context: Context, file: File) {
        context.filesDir.let { it ->
            File(it, "repositories").apply { mkdir() }.let { r ->
                val key = file.relativeTo(r).toString()
                state.uploads.remove(key)
                if (!state.deletes.contains(key)) {
                    state.deletes.add(key)
                }
                saveState(context)
            }
        }
    }

    /**
     * Adds the key to uploads only if absent, then saves immediately.
     */
    fun excludeFile(context: Context, file: File) {
        context.filesDir.let { it ->
            File(it, "repositories").apply { mkdir() }.let { r ->
                val key = file.relativeTo(r).toString()
                if (!state.uploads.contains(key)) {
                    state.uploads.add(key)
                }
                saveState(context)
            }
        }
    }

    fun startSync(context: Context) {
        x9.A_2.p(
            x9.A_2.a(
                N1.f_2.t(x9.A_2.b(), C9.n_2.a)
            ), null, CloudSyncStart(context, this, null), 3
        )
    }

    suspend fun runExclusive(context: Context): String? {
        // The flag is true only while withClient runs; withClient catches runtime and I/O
        // failures, so those still reset it.
        syncing.set(true)
        val result = withClient(SyncClientTask(context, this, null))
        syncing.set(false)
        return result
    }

    /**
     * Deletes every object listed under the prefix. The key is rebuilt from name and checksum in
     * the same form listObjects parsed it from.
     */
    suspend fun verifyChecksums(session: d2.a_2, prefix: String) = listObjects(session, prefix)
        .forEach {
            deleteObject(session, "${it.name}.checksum-sha256-${it.checksum}")
        }

    suspend fun listObjects(
        session: d2.a_2,
        prefix: String
    ) = mutableListOf<j2.y_2>()
        .apply { fetchFrom(session, prefix, null) }
        .mapNotNull { it ->
            it.c?.let { key ->
                it.g?.let { size ->
                    // Object keys have the form <name>.checksum-sha256-<checksum>
                    val regex = """^(.*)\.checksum-sha256-(.*)$"""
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
                        // Keys without the checksum suffix, and entries lacking a key or size, are
                        // dropped and not counted in objectCount.
                        null
                    }
                }
            }
        }

    /**
     * Appends every page of listing results to the receiver. The first call passes a null
     * continuation; each later call passes the token from the previous response. Because it is
     * tailrec, a long run of pages becomes a loop rather than a deep stack.
     */
    private tailrec suspend fun MutableList<j2.y_2>.fetchFrom(
        session: d2.a_2,
        prefix: String,
        continuation: String?
    ) {
        // Debug builds page one key at a time
        val maxKeys = when (BuildInfo.buildType == "debug") {
            true -> 1
            else -> 1000
        }
        val request = j2.v_2(d7.X_2(3).apply {
            c = bucketName
            d = continuation
            b = maxKeys
            e = prefix
        })
        val op = F5.f_2(j2.v_2::class, j2.x_2::class)
        op.f = B1.b_2(7)
        op.g = B1.a_2(6)
        op.a = "ListObjectsV2"
        op.b = "S3"
        val config = session.a_4
        val operationContext = op.e as j5.n_2
        operationContext.v(config.V)
        operationContext.f = session.g
        operationContext.u(session.h)
        val attributes = G2.b_2.p()
        attributes.a(y2.a_2("rpc.system"), "aws-api")
        operationContext.d = attributes
        val execution = op.h as R5.c_2
        execution.f = L2.u_2(session.f, session.e, session.d)
        execution.g = e2.c_2(config, 2)
        execution.h(config.b.b as V2.o_2)
        execution.g(config.T)
        val operation = op.a()
        val operationAttributes = operation.b
        session.a(operationAttributes)
        operation.a(Z1.a_2())
        val interceptors = operation.g
        interceptors.add(Y1.d_2.b)
        interceptors.add(i2.a_2.c)
        interceptors.add(Y1.d_2(2))
        operationAttributes.a(d2.b_2.b, session)
        request.a?.let { operationAttributes.a(d2.b_2.a, it) }
        interceptors.add(Y1.d_2(1))
        R5.l_2(session.i).C(operation)
        R5.l_2(26).C(operation)
        interceptors.addAll(config.R)
        val response = Ca.i_2.G(operation, session.c, request) as j2.x_2
        response.b?.let { addAll(it) }
        // A missing continuation token ends paging. Otherwise the next page is fetched with that
        // token, so a 2500-key prefix takes 3 calls normally and 2500 calls in debug builds.
        val next = response.j ?: return
        fetchFrom(session, prefix, next)
    }

    suspend fun putFile(
        session: d2.a_2,
        file: File,
        key: String,
    ) {
        Log.d("S3", "cloud put begin: ${key}")
        val builder = j2.W_2()
        PutRequestSetup(0, this, file, key).b(builder)
        val request = j2.X_2(builder)
        val op = F5.f_2(j2.X_2::class, j2.Y_2::class)
        op.f = B1.b_2(8)
        op.g = B1.a_2(7)
        op.a = "PutObject"
        op.b = "S3"
        val config = session.a_4
        val operationContext = op.e as j5.n_2
        operationContext.v(config.V)
        operationContext.f = session.g
        operationContext.u(session.h)
        val attributes = G2.b_2.p()
        attributes.a(y2.a_2("rpc.system"), "aws-api")
        operationContext.d = attributes
        val execution = op.h as R5.c_2
        execution.f = L2.u_2(session.f, session.e, session.d)
        execution.g = e2.c_2(config, 2)
        execution.h(config.b.b as V2.o_2)
        execution.g(config.T)
        val operation = op.a()
        val operationAttributes = operation.b
        session.a(operationAttributes)
        operation.a(Z1.a_2())
        val interceptors = operation.g
        interceptors.add(Y1.d_2.b)
        interceptors.add(J2.i_2(B0.m_2(17, request)))
        config.f?.let { interceptors.add(J2.d_2(it.toLong())) }
        interceptors.add(i2.a_2.c)
        interceptors.add(Y1.d_2(2))
        operationAttributes.a(d2.b_2.b, session)
        request.b?.let { operationAttributes.a(d2.b_2.a, it) }
        interceptors.add(i2.a_2.b)
        interceptors.add(Y1.d_2(1))
        R5.l_2(session.i).C(operation)
        R5.l_2(26).C(operation)
        interceptors.addAll(config.R)
        (Ca.i_2.G(operation, session.c, request) as j2.Y_2).also {
            Log.d("S3", "cloud put success: ${key}, eTag: ${it.f}")
        }
    }

    suspend fun deleteObject(session: d2.a_2, key: String) {
        val request = G1.b_2().apply {
            a = bucketName
            b = key
        }.let { j2.j(it) }
        val op = F5.f_2(j2.j::class, j2.k_2::class)
        op.f = B1.b_2(5)
        op.g = B1.a_2(5)
        op.a = "DeleteObject"
        op.b = "S3"
        val config = session.a_4
        val operationContext = op.e as j5.n_2
        operationContext.v(config.V)
        operationContext.f = session.g
        operationContext.u(session.h)
        val attributes = G2.b_2.p()
        attributes.a(y2.a_2("rpc.system"), "aws-api")
        operationContext.d = attributes
        val execution = op.h as R5.c_2
        execution.f = L2.u_2(session.f, session.e, session.d)
        execution.g = e2.c_2(config, 2)
        execution.h(config.b.b as V2.o_2)
        execution.g(config.T)
        val operation = op.a()
        val operationAttributes = operation.b
        session.a(operationAttributes)
        operation.a(Z1.a_2())
        val interceptors = operation.g
        interceptors.add(Y1.d_2.b)
        interceptors.add(i2.a_2.c)
        interceptors.add(Y1.d_2(2))
        operationAttributes.a(d2.b_2.b, session)
        request.a?.let { operationAttributes.a(d2.b_2.a, it) }
        interceptors.add(Y1.d_2(1))
        R5.l_2(session.i).C(operation)
        R5.l_2(26).C(operation)
        interceptors.addAll(config.R)
        Ca.i_2.G(operation, session.c, request) as j2.k_2
        Log.d("S3", "cloud delete: ${key}")
    }

    private suspend fun createSession(): d2.a_2 {
        val credentialsBuilder = u1.V_2()
        H9.d_2(5, this).b(credentialsBuilder)
        val accessKeyId = credentialsBuilder.a
        val secretAccessKey = credentialsBuilder.b
        // Both credentials are required. The resulting IllegalArgumentException is a
        // RuntimeException, so withClient reports it as a message instead of letting it propagate.
        if (accessKeyId == null || secretAccessKey == null) {
            throw IllegalArgumentException("StaticCredentialsProvider - accessKeyId and secretAccessKey must not be null")
        }
        val credentialsProvider = u1.o_2(K5.a_2.h(accessKeyId, secretAccessKey, null, "Static", null, 8))
        return d2.c_2()
            .apply {
                d = endpoint
                g = credentialsProvider
                if (provider == CloudProvider.TENCENT) {
                    h = T2.m_2.a("https://cos." + endpoint + ".myqcloud.com")
                    i = true
                }
                // Inserted at index 0 so it comes before any entries already in the list.
                j.add(0, q2.e_2())
            }
            .let { it ->
                d2.a_2(it.a() as d2.d_2)
            }
    }

    /**
     * Returns null on success and discards the block's result. Returns the exception message on
     * failure; a null message becomes the string "null", so callers still see a non-null failure.
     * The session is closed by use on both paths.
     */
    suspend fun <R> withClient(block: suspend (d2.a_2) -> R): String? = try {
        createSession().use { block.invoke(it) }
        null
    } catch (e: RuntimeException) {
        Log.d("S3", "RuntimeException ${e.message}")
        e.message.toString()
    } catch (e: IOException) {
        Log.d("S3", "IOException ${e.message}")
        e.message.toString()
    }

    // Region of the selected provider
    val endpoint: String get() {
        // Falls back to an empty string when the setting is null.
        return when (provider) {
            CloudProvider.AWS -> AppSettings.DEFAULT.awsRegion
            CloudProvider.TENCENT -> AppSettings.DEFAULT.cloudRegion
        } ?: ""
    }

    val bucketName get() = when (provider) {
        CloudProvider.AWS -> AppSettings.DEFAULT.sessionId
        CloudProvider.TENCENT -> AppSettings.DEFAULT.cloudBucket
    } ?: ""

    fun startUpload(context: Context, repositoryRoot: File, insertAtFront: Boolean) {
        x9.A_2.p(
            x9.A_2.a(
                N1.f_2.t(x9.A_2.b(), C9.n_2.a)
            ), null, RepositoryResetLauncher(this, context, repositoryRoot, insertAtFront, null), 3
        )
    }

    fun startRemove(context: Context, file: File, recursive: Boolean) {
        x9.A_2.p(
            x9.A_2.a(
                N1.f_2.t(x9.A_2.b(), C9.n_2.a)
            ), null, ExpiryCheckLauncher(this, context, file, recursive, null), 3
        )
    }

    companion object {
        @JvmStatic
        fun sha256(file: File): String {
            // Draining the DigestInputStream feeds every byte into the digest; the loop body is
            // empty because reading is the work.
            val digest = MessageDigest.getInstance("SHA256")
            FileInputStream(file).use { stream ->
                val input: InputStream = DigestInputStream(stream, digest)
                val buffer = ByteArray(8192)
                while (input.read(buffer) >= 0) {
                }
            }
            // Each byte becomes two lowercase hex digits, with negative bytes shown as 80–ff,
            // giving a 64-character string.
            return digest.digest().joinToString("") { "%02x".format(it) }
        }
    }
}
