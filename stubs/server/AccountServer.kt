// Stand-in for the app's account server, which cannot be had: keeps accounts and their profiles and
// answers the client's JSON POSTs on a loopback port. Started by the tests and the start command.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.UUID

class AccountServer(private val port: Int) {
    private var http: HttpServer? = null

    /** Accounts by their ID: each one's profile as the client reads it. */
    val accounts = LinkedHashMap<String, JSONObject>()

    /** The config that every login hands out. */
    val config = JSONObject().put("adRewardCoin", 5).put("coinPriceFile", 2).put("coinPriceAlbum", 3).put("coinPriceSafe", 4)

    fun start(): AccountServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> answer(exchange) }
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun newAccount(): JSONObject {
        val id = UUID.randomUUID().toString()
        return JSONObject().put("accountID", id).put("coins", 0).put("role", "user").also { accounts[id] = it }
    }

    private fun login(profile: JSONObject) = 200 to JSONObject().put("config", config).put("profile", profile)

    private fun route(path: String, body: JSONObject): Pair<Int, JSONObject> = when (path) {
        "account/login/auto" -> login(accounts[body.optString("accountID")] ?: newAccount())
        "account/login/account_id" -> accounts[body.optString("accountID")]?.let { login(it) }
            ?: (400 to JSONObject().put("message", "account not found"))
        else -> 404 to JSONObject().put("message", "not found: $path")
    }

    private fun answer(exchange: HttpExchange) {
        val body = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8).ifBlank { "{}" })
        val (code, reply) = synchronized(this) { route(exchange.requestURI.path.removePrefix("/"), body) }
        val bytes = reply.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
