// Stand-in for the app's account server, which cannot be had: keeps accounts and their profiles and
// answers the client's JSON POSTs on a loopback port. Started by the tests and the start command.
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.cryptonode.jncryptor.AES256JNCryptor
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.UUID

class AccountServer(private val port: Int, private val signKey: String) {
    private val random = java.security.SecureRandom()

    private var http: HttpServer? = null

    /** Accounts by their ID: each one's profile as the client reads it. */
    val accounts = java.util.concurrent.ConcurrentHashMap<String, JSONObject>()

    /** Codes sent by e-mail, by address: the code, when it expires, and whether it was used. */
    class SentCode(val code: String, var expiresAt: Long, var used: Boolean = false)

    val codes = java.util.concurrent.ConcurrentHashMap<String, SentCode>()

    /** The mails sent, as a mail sink keeps them: "address code". */
    val mailLog = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The vaults' server keys for e-mail password recovery, by account ID: repository ID -> key. */
    val vaultKeys = java.util.concurrent.ConcurrentHashMap<String, JSONObject>()

    /** The config that every login hands out. */
    val config = JSONObject().put("adRewardCoin", 5).put("coinPriceEmailUnlock", 6).put("coinPriceFile", 2).put("coinPriceAlbum", 3).put("coinPriceSafe", 4)
        .put("wechatPriceMonthCent", 1800).put("wechatPriceYearCent", 12800).put("wechatPriceLifetimeCent", 25800)

    companion object {
        /** How long a code sent by e-mail stays valid. */
        const val CODE_MILLIS = 10 * 60 * 1000L
    }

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
        return JSONObject().put("accountID", id).put("coins", 0).put("role", "user").put("limitEmailUnlockCount", 1)
            .put("limitFileCount", 20).put("limitAlbumCount", 10).put("limitSafeCount", 2)
            .put("createdAt", java.time.OffsetDateTime.now().toString()).also { accounts[id] = it }
    }

    private fun login(profile: JSONObject) = 200 to JSONObject().put("config", config).put("profile", profile)

    private fun error(message: String) = 400 to JSONObject().put("message", message)

    /** Checks the code sent to [email] and uses it up; null when it is right, else the error. */
    private fun useCode(email: String, code: String): Pair<Int, JSONObject>? {
        val sent = codes[email] ?: return error("CodeNotSent")
        return when {
            sent.used -> error("CodeAlreadyUsed")
            System.currentTimeMillis() > sent.expiresAt -> error("CodeExpired")
            sent.code != code -> error("CodeInvalid")
            else -> null.also { sent.used = true }
        }
    }

    private fun sendCode(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        val email = body.optString("email").ifBlank { profile.optString("email") }
        val code = (100000 + random.nextInt(900000)).toString()
        codes[email] = SentCode(code, System.currentTimeMillis() + CODE_MILLIS)
        mailLog.add("$email $code")
        println("AccountServer mail to $email: code $code")
        return 200 to JSONObject().put("interval", 60).put("profile", profile)
    }

    private fun bind(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        val email = body.optString("email")
        return useCode(email, body.optString("code")) ?: login(profile.put("email", email))
    }

    /**
     * Logs in to the account that the address is bound to. An address that no account holds is
     * bound to the account that asks: the app offers an account without an address only this login.
     */
    private fun emailLogin(body: JSONObject): Pair<Int, JSONObject> {
        val email = body.optString("email")
        val profile = accounts.values.firstOrNull { it.optString("email") == email }
            ?: accounts[body.optString("accountID")] ?: return error("account not found")
        return useCode(email, body.optString("code")) ?: login(profile.put("email", email))
    }

    /** Unbinds the account's address, with a code sent to that address. */
    private fun removeEmail(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        return useCode(profile.optString("email"), body.optString("code")) ?: login(profile.apply { remove("email") })
    }

    /** The accounts, for an admin account only. */
    private fun adminUsers(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        if (profile.optString("role") != "admin") return 403 to JSONObject().put("message", "admins only")
        val users = JSONArray()
        for (user in accounts.values) {
            users.put(JSONObject().put("id", user.getString("accountID")).put("email", user.optString("email", null))
                .put("role", user.optString("role", "user")).put("createdAt", user.optString("createdAt", java.time.OffsetDateTime.now().toString())))
        }
        return 200 to JSONObject().put("adminUsers", users)
    }

    /** Keeps the server key of one of the account's vaults. */
    private fun uploadKey(body: JSONObject): Pair<Int, JSONObject> {
        val id = body.optString("accountID")
        if (accounts[id] == null) return error("account not found")
        vaultKeys.getOrPut(id) { JSONObject() }.put(body.getString("repositoryID"), body.getString("serverKey"))
        return 200 to JSONObject().put("result", "ok")
    }

    /** Hands back the account's vault keys, with a code sent to its address; each use spends one e-mail unlock. */
    private fun retrieveKeys(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        val unlocks = profile.optInt("limitEmailUnlockCount")
        if (unlocks <= 0) return error("no e-mail unlocks left")
        useCode(profile.optString("email"), body.optString("code"))?.let { return it }
        profile.put("limitEmailUnlockCount", unlocks - 1)
        val keys = vaultKeys[profile.getString("accountID")] ?: JSONObject()
        val repositories = JSONArray()
        for (repositoryId in keys.keys()) repositories.put(JSONObject().put("id", repositoryId).put("serverKey", keys.getString(repositoryId)))
        return 200 to JSONObject().put("repositories", repositories)
    }

    /** The reward orders already paid out, so that one ad pays once. */
    val rewardOrders = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    /** Coins earned: a watched ad (on the coins screen or to unlock a file) pays the config's reward once per order. */
    private fun obtainCoins(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        if (body.optString("item") !in setOf("AdReward", "AdRewardInterstitial")) return error("unknown item")
        if (!rewardOrders.add(body.optString("orderID"))) return error("order already rewarded")
        return login(profile.put("coins", profile.optInt("coins") + config.getInt("adRewardCoin")))
    }

    /** Coins spent on one more of a limit, at the config's price; the balance must cover it. */
    private fun spendCoins(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        val item = body.optString("item")
        val price = config.optInt("coinPrice$item", -1)
        if (price < 0) return error("unknown item")
        val coins = profile.optInt("coins")
        if (coins < price) return error("not enough coins")
        val limit = "limit${item}Count"
        return login(profile.put("coins", coins - price).put(limit, profile.optInt(limit) + 1))
    }

    /** A WeChat Pay order: who placed it, for what, and whether it was paid. */
    class Order(val id: String, val accountId: String, val vipLength: String, var paid: Boolean = false)

    /** The orders, by ID. No payment service reaches this stand-in, so none is ever paid but by [markPaid]. */
    val orders = LinkedHashMap<String, Order>()

    /** Marks an order paid, as WeChat's payment notice would; only a test calls it. */
    @Synchronized
    fun markPaid(orderId: String) {
        orders.getValue(orderId).paid = true
    }

    /** Places an order for VIP at the config's price and hands back what the WeChat SDK's pay request takes. */
    private fun pay(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        val length = body.optString("vipLength")
        val key = mapOf("1month" to "wechatPriceMonthCent", "1year" to "wechatPriceYearCent", "lifetime" to "wechatPriceLifetimeCent")[length]
            ?: return error("unknown VIP length")
        if (body.optInt("priceCent") != config.getInt(key)) return error("the price has changed")
        val order = Order(UUID.randomUUID().toString(), profile.getString("accountID"), length).also { orders[it.id] = it }
        val reply = JSONObject().put("timeStamp", (System.currentTimeMillis() / 1000).toString())
            .put("nonceStr", UUID.randomUUID().toString().replace("-", "")).put("prepayID", order.id)
            .put("partnerID", "stand-in").put("packageValue", "Sign=WXPay")
        val signed = listOf("nonceStr", "packageValue", "partnerID", "prepayID", "timeStamp").joinToString("&") { "$it=${reply.getString(it)}" }
        val mac = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(javax.crypto.spec.SecretKeySpec(signKey.toByteArray(), "HmacSHA256")) }
        return 200 to reply.put("sign", mac.doFinal(signed.toByteArray()).joinToString("") { "%02X".format(it) })
    }

    /** The account's state after its last order: refused while that order is unpaid. */
    private fun queryPayment(body: JSONObject): Pair<Int, JSONObject> {
        val profile = accounts[body.optString("accountID")] ?: return error("account not found")
        val last = orders.values.filter { it.accountId == profile.getString("accountID") }.lastOrNull()
        return if (last != null && !last.paid) error("the order is not paid") else login(profile)
    }

    private fun route(path: String, body: JSONObject): Pair<Int, JSONObject> = when (path) {
        "email/code" -> sendCode(body)
        "email/bind" -> bind(body)
        "email/login" -> emailLogin(body)
        "email/remove" -> removeEmail(body)
        "admin/user/list" -> adminUsers(body)
        "repository/key/upload" -> uploadKey(body)
        "coin/obtain" -> obtainCoins(body)
        "coin/spend" -> spendCoins(body)
        "payment/wechat/pay" -> pay(body)
        "payment/wechat/query" -> queryPayment(body)
        "repository/key/retrieve/all" -> retrieveKeys(body)
        "account/login/auto" -> login(accounts[body.optString("accountID")] ?: newAccount())
        "account/login/account_id" -> accounts[body.optString("accountID")]?.let { login(it) }
            ?: (400 to JSONObject().put("message", "account not found"))
        else -> 404 to JSONObject().put("message", "not found: $path")
    }

    private fun answer(exchange: HttpExchange) {
        val body = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8).ifBlank { "{}" })
        val (code, reply) = synchronized(this) { route(exchange.requestURI.path.removePrefix("/"), body) }
        val plain = reply.toString().toByteArray(Charsets.UTF_8)
        // A request marked so gets its successful reply encrypted with the shared sign key.
        val encrypted = code == 200 && exchange.requestHeaders.getFirst("Encryption-Version") == "1"
        val bytes = if (encrypted) AES256JNCryptor().encryptData(plain, signKey.toCharArray()) else plain
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
