package app.ads

import android.content.Context
import app.album.ProxyFunction
import app.config.AppHelpers
import app.sync2.FileVariant
import app.sync2.Repository
import java.io.InputStream
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.UUID
import org.http4k.core.Method
import org.http4k.core.Request
import org.http4k.core.Response
import org.http4k.core.Status
import org.http4k.routing.RoutingHttpHandler
import org.http4k.routing.bind
import org.http4k.server.Http4kServer
import org.json.JSONObject

/**
 * The Wi-Fi transfer server's state, one per process (the web screen calls it ServerState): the
 * access code that a browser logs in with, the session token, whether the vault is open to the
 * browser, and the running server with its host and port.
 */
class WebApiServer {
    /** The code a browser logs in with; empty until the person sets one on the web screen. */
    @JvmField var accessCode = ""
    @JvmField var webDisabled = false
    /** The token of the browser that logged in last; empty when nobody is logged in. */
    @JvmField var token = ""
    @JvmField var userName = ""
    /** True while the web screen is not showing: the browser is refused. */
    @JvmField var locked = true
    @JvmField var port = 0
    @JvmField var host = ""
    @JvmField var isRunning = false
    @JvmField var server: Http4kServer? = null
    private var tokenExpiresAt = 0L

    /** The web screen is showing: the vault is open to the browser again. */
    fun prepare() {
        locked = false
    }

    /** Starts a new session: a new random token that lasts [TOKEN_MILLIS] from its last use. */
    fun renewToken() {
        val bytes = ByteArray(24).also { SecureRandom().nextBytes(it) }
        token = bytes.joinToString("") { "%02x".format(it) }
        tokenExpiresAt = System.currentTimeMillis() + TOKEN_MILLIS
    }

    /** Null when [token] is the session's and the vault is open to the browser, else the reply that refuses. */
    fun checkToken(token: String?): Response? {
        if (locked) {
            return errorResponse(Status.FORBIDDEN, "Locked", "")
        }
        if (token.isNullOrEmpty() || token != this.token || System.currentTimeMillis() > tokenExpiresAt) {
            return errorResponse(Status.UNAUTHORIZED, "InvalidToken", "")
        }
        tokenExpiresAt = System.currentTimeMillis() + TOKEN_MILLIS
        return null
    }

    /**
     * One variant of a vault file ("thumb", or "file" for its data), decrypted: whole, or the byte
     * range that a Range header asks for. [disposition] is "inline" or "attachment".
     */
    fun serveFile(request: Request, type: String, disposition: String): Response {
        checkToken(request.query("token"))?.let { return it }
        val id = try {
            UUID.fromString(request.query("id") ?: "")
        } catch (e: IllegalArgumentException) {
            return errorResponse(Status.BAD_REQUEST, "InvalidId", "Invalid ID！")
        }
        val file = Repository.instance?.findItem(id) ?: return errorResponse(Status.NOT_FOUND, "NotFound", "File Not Found！")
        val variant = if (type == "thumb") FileVariant.thumb else FileVariant.data
        // AES-CTR keeps the length, so the stored file is as long as its content.
        val length = file.getFile(variant).length()
        val range = request.header("Range")?.let { AppHelpers.parseRange(length, it) }
        val start = range?.start ?: 0L
        val end = range?.end ?: (length - 1)
        val count = (end - start + 1).coerceAtLeast(0)
        // The content is decrypted a chunk at a time as the browser reads it.
        val stream = object : InputStream() {
            var done = 0L
            override fun read(): Int {
                val one = ByteArray(1)
                return if (read(one, 0, 1) <= 0) -1 else one[0].toInt() and 0xff
            }
            override fun read(b: ByteArray, off: Int, len: Int): Int {
                if (len == 0) return 0
                if (done >= count) return -1
                val read = file.readChunk(variant, start + done, b, off, minOf(len.toLong(), count - done).toInt())
                if (read <= 0) return -1
                done += read
                return read
            }
        }
        val name = URLEncoder.encode(file.getName(), "utf-8")
        val response = Response(if (range != null) Status.PARTIAL_CONTENT else Status.OK)
            .header("Content-Type", file.getMimeType(variant))
            .header("Accept-Ranges", "bytes")
            .header("Content-Disposition", "$disposition;filename=\"$name\"")
            .body(stream, count)
        return if (range != null) response.header("Content-Range", "bytes $start-$end/$length") else response
    }

    companion object {
        /** How long a session lasts without a request. */
        const val TOKEN_MILLIS = 30 * 60 * 1000L

        @JvmField
        val instance = WebApiServer()

        @JvmStatic
        fun jsonResponse(json: String?): Response =
            Response(Status.OK).header("Content-Type", "application/json; charset=utf-8").body(json ?: "")

        /** A refusal as the web page reads it: {"error": code, "message": text}. */
        @JvmStatic
        fun errorResponse(status: Status, error: String, message: String): Response =
            Response(status).header("Content-Type", "application/json; charset=utf-8")
                .body(JSONObject().put("error", error).put("message", message).toString())

        /**
         * The web page's own files: each file of assets/[folder] (assets/web when empty) at
         * [prefix]/name, and its index.html at [prefix]/ too.
         */
        @JvmStatic
        fun webRoutes(context: Context, prefix: String, folder: String): List<RoutingHttpHandler> {
            val dir = folder.ifEmpty { "web" }
            val names = context.assets.list(dir).orEmpty()
            // ProxyFunction kind 1 answers with one asset file.
            fun asset(name: String) = ProxyFunction("$dir/$name", 1, context) as (Request) -> Response
            val routes = names.map { "$prefix/$it" bind Method.GET to asset(it) }
            return if ("index.html" in names) routes + ("$prefix/" bind Method.GET to asset("index.html")) else routes
        }
    }
}
