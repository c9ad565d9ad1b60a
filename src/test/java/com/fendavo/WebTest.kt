package com.fendavo

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.ads.WebApiServer
import app.sync2.FileVariant
import app.sync2.Repository
import app.sync2.RepositoryFile
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** Wi-Fi transfer: the web server that the web screen starts, called over HTTP on this machine. */
@RunWith(RobolectricTestRunner::class)
class WebTest : AppTestBase() {
    private val state get() = WebApiServer.instance

    @After
    fun stopServer() {
        // The server is stopped, and its running flag, access code, token and user name are
        // cleared, so the next test starts from a known state.
        state.server?.stop()
        state.isRunning = false
        state.accessCode = ""
        state.token = ""
        state.userName = ""
    }

    /**
     * Headers keep only the first value under each name.
     */
    private class Reply(val code: Int, val body: ByteArray, val headers: Map<String, String>) {
        val json get() = JSONObject(String(body))
    }

    private fun call(method: String, path: String, body: ByteArray? = null, headers: Map<String, String> = emptyMap()): Reply {
        val connection = URL("http://127.0.0.1:${state.port}$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        // The 10-second read timeout turns a server that never answers into an exception instead
        // of a hang.
        connection.readTimeout = 10_000
        for ((k, v) in headers) connection.setRequestProperty(k, v)
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        val code = connection.responseCode
        // HttpURLConnection throws from inputStream at status 400 and above, so errorStream is
        // read there. A null stream gives an empty body, and the null header key (the status line)
        // is dropped.
        val stream = if (code < 400) connection.inputStream else connection.errorStream
        val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)
        return Reply(code, bytes, connection.headerFields.filterKeys { it != null }.mapValues { it.value.first() })
    }

    private fun post(path: String, json: JSONObject) = call("POST", path, json.toString().toByteArray())

    private fun files() = Repository.instance!!.items.map { it as RepositoryFile }

    /** A vault with three files, the web screen opened from the vault's settings and an access code set there. */
    private fun openWebScreen(): String {
        start()
        createWithPassword("secret12")
        importThree()
        shadowOf(activity).clickMenuItem(R.id.settings)
        ShadowLooper.idleMainLooper()
        // The vault_repository_password row must lead to the web screen, which by then has the
        // server running on a positive port.
        row(activity.getString(R.string.vault_repository_password)).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_repository_web, destination())
        assertTrue(state.isRunning && state.port > 0)
        click(R.id.web_action_button)
        // The access-code dialog's text field is set to 2468, and the same string is returned for
        // logIn.
        editTextIn(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText("2468")
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        return "2468"
    }

    private fun logIn(code: String): String = post("/api/login", JSONObject().put("code", code)).json.getString("token")

    @Test
    fun theRightAccessCodeGivesATokenAWrongOneIsRefusedAndLogoutEndsIt() {
        val code = openWebScreen()
        // The root path serves the page with the access-code form. 1111 differs from the code set,
        // so login answers 401 with error InvalidCode.
        assertTrue(String(call("GET", "/").body).contains("Access code"))
        val wrong = post("/api/login", JSONObject().put("code", "1111"))
        assertEquals(401, wrong.code)
        assertEquals("InvalidCode", wrong.json.getString("error"))
        val token = logIn(code)
        assertEquals(200, post("/api/repository/timeline/list", JSONObject().put("token", token)).code)
        // After the first authorised call, a second of looper time lets the screen show the
        // caller's address. After logout the user text is gone and the old token gets 401.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("127.0.0.1", activity.findViewById<TextView>(R.id.web_user_text).text.toString())
        post("/api/logout", JSONObject())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.web_user_text).visibility)
        assertEquals(401, post("/api/repository/timeline/list", JSONObject().put("token", token)).code)
    }

    @Test
    fun albumFileAndTimelineListsMatchTheVault() {
        val token = logIn(openWebScreen())
        val albums = post("/api/repository/album/list", JSONObject().put("token", token)).json.getJSONArray("albums")
        val vaultAlbums = Repository.instance!!.albums.map { it as app.sync2.RepositoryAlbum }
        // Album names are compared in order, while file ids are compared as sets.
        assertEquals(vaultAlbums.map { it.getTitle() }, (0 until albums.length()).map { albums.getJSONObject(it).getString("name") })
        val timeline = post("/api/repository/timeline/list", JSONObject().put("token", token)).json.getJSONArray("files")
        assertEquals(files().map { it.fileId.toString() }.toSet(), (0 until timeline.length()).map { timeline.getJSONObject(it).getString("id") }.toSet())
        val first = vaultAlbums.first()
        // albumID is sent as JSON null when the first album has none. The listed files must be
        // those whose encrypted metadata carries that album id.
        val inAlbum = post("/api/repository/file/list", JSONObject().put("token", token).put("albumID", first.albumId ?: JSONObject.NULL)).json.getJSONArray("files")
        val expected = files().filter { it.metaEncrypted.albumID == first.albumId }.map { it.fileId.toString() }.toSet()
        assertEquals(expected, (0 until inAlbum.length()).map { inAlbum.getJSONObject(it).getString("id") }.toSet())
    }

    @Test
    fun thumbDataRangeDownloadAndWholeFileAreTheDecryptedBytes() {
        val token = logIn(openWebScreen())
        val red = files().first { it.getName() == "red.png" }
        val query = "?token=$token&id=${red.fileId}"
        val content = THREE.getValue("red.png")
        // The data, plain get and download routes must each return red.png's original bytes. Only
        // download is marked as an attachment.
        assertArrayEquals(content, call("GET", "/api/repository/file/get/data$query").body)
        assertArrayEquals(content, call("GET", "/api/repository/file/get$query").body)
        val download = call("GET", "/api/repository/file/get/download$query")
        assertArrayEquals(content, download.body)
        assertTrue(download.headers.getValue("Content-Disposition").startsWith("attachment"))
        // Range bytes=2-9 is inclusive, so the reply is 206 with eight bytes, matching
        // copyOfRange(2, 10).
        val part = call("GET", "/api/repository/file/get/data$query", headers = mapOf("Range" to "bytes=2-9"))
        assertEquals(206, part.code)
        assertArrayEquals(content.copyOfRange(2, 10), part.body)
        // A suffix range longer than the file asks for all of it.
        assertArrayEquals(content, call("GET", "/api/repository/file/get/data$query", headers = mapOf("Range" to "bytes=-${content.size + 100}")).body)
        // The expected thumbnail is read with readChunk over as many bytes as the stored thumb
        // file holds.
        val thumb = red.getFile(FileVariant.thumb).length().toInt()
        val plainThumb = ByteArray(thumb).also { red.readChunk(FileVariant.thumb, 0, it, 0, thumb) }
        assertArrayEquals(plainThumb, call("GET", "/api/repository/file/get/thumb$query").body)
    }

    @Test
    fun anUploadAddsAFileAndALeftScreenOrStoppedServerAnswersNothing() {
        val token = logIn(openWebScreen())
        val png = png(android.graphics.Color.GREEN)
        // The stream upload sends the raw PNG with the token and file name in the query. The new
        // file's data variant must read back equal.
        val upload = call("POST", "/api/repository/file/upload/stream?token=$token&filename=green.png", png, mapOf("Content-Type" to "image/png"))
        assertEquals(200, upload.code)
        val added = files().first { it.getName() == "green.png" }
        val bytes = ByteArray(png.size).also { added.readChunk(FileVariant.data, 0, it, 0, png.size) }
        assertArrayEquals(png, bytes)

        // The page's form upload: the token and the file as multipart form fields.
        val boundary = "vault-boundary"
        // Each part starts with --boundary and CRLF, headers end with a blank line, and the
        // closing delimiter adds a trailing --. The PNG is appended as bytes rather than text.
        val form = ("--$boundary\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n$token\r\n" +
            "--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"form.png\"\r\nContent-Type: image/png\r\n\r\n").toByteArray() +
            png + "\r\n--$boundary--\r\n".toByteArray()
        assertEquals(200, call("POST", "/api/repository/file/upload/file", form, mapOf("Content-Type" to "multipart/form-data; boundary=$boundary")).code)
        assertTrue(files().any { it.getName() == "form.png" })

        // Leaving the screen locks the vault to the browser; with the server stopped, nothing answers.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // With the server still running but the screen left, even a valid token gets 403. Once the
        // server is stopped, the connection itself is refused.
        assertEquals(403, post("/api/repository/timeline/list", JSONObject().put("token", token)).code)
        state.server!!.stop()
        assertTrue(runCatching { post("/api/repository/timeline/list", JSONObject()) }.exceptionOrNull() is ConnectException)
    }
}
