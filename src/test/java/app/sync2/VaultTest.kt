/*
 * Runs the vault storage end to end under Robolectric. It covers opening a vault by its secret,
 * encrypted import and read-back, album edits that outlast a reopen, saved settings and session,
 * clearing the export cache, the unlock back-off, free-tier limits and refusing tampered files.
 * Tests change the shared singletons directly, so setUp puts fresh ones in place before each test;
 * otherwise one test's state would leak into the next. The helpers make a vault and set it as
 * current, read its key file from disk, import bytes and build a small PNG.
 */
package app.sync2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.models.AdUnlockRepositoryFile
import app.models.RepositoryKey
import app.models.UserProfile
import com.bumptech.glide.e_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VaultTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        AppSettings.DEFAULT = AppSettings()
        Repository.instance = null
        SessionManager2.INSTANCE.state = app.models.Config()
        SessionManager2.INSTANCE.pendingUser = UserProfile()
    }

    /**
     * getOrThrow fails the test at once if creation fails, and each new vault also becomes
     * Repository.instance.
     */
    private fun create(password: String): Repository = e_2.g(context, password).getOrThrow().also { Repository.instance = it }

    /**
     * Reads the key file as stored on disk, so assertions see the persisted fields.
     */
    private fun keyOf(repository: Repository): RepositoryKey =
        JsonConfig.json.decodeFromString(RepositoryKey.Companion.serializer(), repository.getKeyFile().readText())

    // Imports the way the app does, off the main thread, so that Glide can make the thumbnail.
    private fun import(repository: Repository, bytes: ByteArray, mimeType: String, name: String): RepositoryFile {
        var result: Any? = null
        // join happens before result is read, so the worker's write is seen; addBytes must answer
        // with the text "file added".
        thread { result = repository.addBytes(context, bytes, mimeType, bytes.size.toLong(), name) }.join()
        assertEquals("file added", result)
        // The imported file is found by name among the vault's items, so names inside one test
        // must differ.
        return repository.items.map { it as RepositoryFile }.first { it.getName() == name }
    }

    private fun png(): ByteArray {
        // A solid red 64 by 48 bitmap; PNG is lossless, so the quality of 100 has no effect.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @Test
    fun createdVaultsOpenOnlyWithTheirOwnPasswordOrPin() {
        // Two vaults in one context, one with a passphrase and one with a four-digit PIN; the
        // second create makes the PIN vault current.
        val withPassword = create("correct horse")
        val withPin = create("1234")

        val key = keyOf(withPassword)
        // The stored key must hold both encrypted forms, and the vault's in-memory key must
        // decrypt its payload.
        assertTrue(key.passwordEncryptedKey.isNotEmpty())
        assertTrue(key.keyEncrypted.isNotEmpty())
        assertNotNull(key.decryptPayload(withPassword.key))

        // Each secret must yield exactly its own vault's id and not the other's; a changed word or
        // reversed digits must yield none.
        assertEquals(listOf(withPassword.repositoryId), e_2.V(context, "correct horse").map { it.repositoryId })
        assertEquals(listOf(withPin.repositoryId), e_2.V(context, "1234").map { it.repositoryId })
        assertTrue(e_2.V(context, "wrong horse").isEmpty())
        assertTrue(e_2.V(context, "4321").isEmpty())
    }

    @Test
    fun importedFilesAreStoredEncryptedListedAndReadBack() {
        val repository = create("pw")
        val image = png()
        // The "video" is a 40,000-byte repeating pattern, not a real MP4. The text is 28
        // characters repeated 500 times, 14,000 bytes.
        val video = ByteArray(40_000) { (it * 7).toByte() }
        val document = "plain text that is not media".repeat(500).toByteArray()

        val imageFile = import(repository, image, "image/png", "photo.png")
        val videoFile = import(repository, video, "video/mp4", "clip.mp4")
        val documentFile = import(repository, document, "text/plain", "notes.txt")

        // Only the image is checked for a thumbnail.
        assertTrue(imageFile.getFile(FileVariant.thumb).length() > 0)
        for ((file, bytes) in listOf(imageFile to image, videoFile to video, documentFile to document)) {
            // The stored data must differ from the input, and the meta file must not hold the file
            // name as plain text.
            assertFalse(file.getFile(FileVariant.data).readBytes().contentEquals(bytes))
            assertFalse(file.getMetaFile().readText().contains(file.getName()))
            // Every import must show up in the main album and in the date group for its date
            // string.
            assertTrue(repository.getMainAlbum().getFiles().contains(file))
            assertTrue(repository.findDateGroup(file.getDateString()).entries.contains(file))
            val out = ByteArrayOutputStream()
            // copyTo must give back the original bytes exactly.
            file.copyTo(out)
            assertArrayEquals(bytes, out.toByteArray())
        }

        val middle = ByteArray(1000)
        // Random access: 1000 bytes from offset 12,345 must equal video bytes 12,345 to 13,344, so
        // a read that starts mid-file must decrypt the right range.
        val read = videoFile.readChunk(FileVariant.data, 12_345, middle, 0, middle.size)
        assertEquals(1000, read)
        assertArrayEquals(video.copyOfRange(12_345, 13_345), middle)
    }

    @Test
    fun albumChangesAreThereAfterTheVaultIsReopened() {
        val repository = create("pw")
        val kept = import(repository, "first".toByteArray(), "text/plain", "first.txt")
        val deleted = import(repository, "second".toByteArray(), "text/plain", "second.txt")

        val album = repository.createAlbum(context, "Trips")!!
        // A name with a slash must still be accepted, giving a non-null album.
        assertNotNull(repository.createAlbum(context, "Day/Night"))
        // The rename edits the index entry directly, and saveIndex writes it out; after the reopen
        // the album is found only as Travel.
        repository.index.albums.first { it.id == album.albumId }.name = "Travel"
        repository.saveIndex(context)
        // Moving a file is done in four steps: take it out of its old album, point its meta at the
        // new one, save the meta, then add it in memory. Only the saved meta and index outlast the
        // reopen.
        repository.findAlbumById(kept.metaEncrypted.albumID)?.removeFile(kept)
        kept.metaEncrypted.albumID = album.albumId
        kept.saveMeta(repository)
        album.addFile(kept)
        repository.removeItem(context, deleted.fileId)

        // single() fails the test unless the call yields exactly one vault.
        val reopened = e_2.V(context, "pw").single()
        reopened.load()
        // Loading again, as a refresh does, lists each file once.
        reopened.load()
        val travel = reopened.findAlbumByName("Travel")!!
        // After the reopen, Travel and the vault's items both hold only the kept file, and the
        // deleted file's data is gone from disk.
        assertEquals(listOf(kept.fileId), travel.getFiles().map { (it as RepositoryFile).fileId })
        assertEquals(listOf(kept.fileId), reopened.items.map { (it as RepositoryFile).fileId })
        assertFalse(deleted.getFile(FileVariant.data).exists())
    }

    @Test
    fun settingsAndSessionComeBackFromTheStore() {
        AppSettings.DEFAULT.viewColumns = 5
        AppSettings.DEFAULT.notificationsEnabled = true
        AppSettings.DEFAULT.saveSettings(context)
        SessionManager2.INSTANCE.pendingUser.accountId = "acct-1"
        SessionManager2.INSTANCE.pendingUser.coins = 42
        SessionManager2.INSTANCE.state.adRewardCoin = 3
        SessionManager2.INSTANCE.saveSession(context)

        // Fresh objects replace the singletons, so the checks below pass only if load and
        // loadSession read back what was saved.
        AppSettings.DEFAULT = AppSettings()
        SessionManager2.INSTANCE.pendingUser = UserProfile()
        SessionManager2.INSTANCE.state = app.models.Config()
        AppSettings.load(context)
        SessionManager2.INSTANCE.loadSession(context)

        assertEquals(5, AppSettings.DEFAULT.viewColumns)
        assertTrue(AppSettings.DEFAULT.notificationsEnabled)
        assertEquals("acct-1", SessionManager2.INSTANCE.pendingUser.accountId)
        assertEquals(42, SessionManager2.INSTANCE.pendingUser.coins)
        assertEquals(3, SessionManager2.INSTANCE.state.adRewardCoin)
    }

    @Test
    fun theExportCacheIsEmptiedButKept() {
        val export = File(context.cacheDir, "export")
        // A nested folder and a top-level file, so that emptying must reach into subfolders.
        File(export, "album/deep").mkdirs()
        File(export, "album/deep/a.jpg").writeText("x")
        File(export, "b.mp4").writeText("y")

        // The coroutine body is driven directly through invokeSuspend on the IO dispatcher, with
        // null as its second constructor argument.
        runBlocking { withContext(Dispatchers.IO) { ClearExportCache(context, null).invokeSuspend(Unit) } }

        // The export folder itself must remain, with nothing left inside it.
        assertTrue(export.isDirectory)
        assertEquals(0, export.listFiles()!!.size)
    }

    @Test
    fun wrongPasswordsLockTheUnlockForAGrowingTime() {
        val settings = AppSettings.DEFAULT
        settings.lastSyncTime = AppDateTime.now()
        settings.retryCount = 4
        // With the last failure just now, a count of 4 gives -1, meaning no wait.
        assertEquals(-1L, settings.computeSyncDelay())
        settings.retryCount = 6
        // A count of 6 gives a wait of between 110 and 120 seconds; the range allows for time
        // passing since lastSyncTime was set.
        assertTrue(settings.computeSyncDelay() in 110_000L..120_000L)
        settings.lastSyncTime = AppDateTime.plusSeconds(AppDateTime.now(), -200)
        // Once the last failure is 200 seconds old, the wait is 0.
        assertEquals(0L, settings.computeSyncDelay())
    }

    @Test
    fun withoutVipFilesPastTheLimitNeedAnUnlockAndAlbumsHaveALimit() {
        val session = SessionManager2.INSTANCE
        session.pendingUser.limitFileCount = 3
        session.pendingUser.limitAlbumCount = 2
        val file = UUID.randomUUID()

        // With a file limit of 3, canSync is false at index 2 and true at 3. Once the same id is
        // in the ad-unlocked list, it is false at 3 again.
        assertFalse(session.canSync(file, 2))
        assertTrue(session.canSync(file, 3))
        AppSettings.DEFAULT.syncBundle.files.add(AdUnlockRepositoryFile().apply {
            id = file
            unlockedAt = AppDateTime.now()
        })
        assertFalse(session.canSync(file, 3))

        val repository = create("pw")
        // The new vault alone is not over the album limit of 2; one created album is.
        assertFalse(session.isOverLimit())
        repository.createAlbum(context, "One more")
        assertTrue(session.isOverLimit())
    }

    // Changes the first character of a Base64 value in a JSON file.
    private fun tamper(file: File, field: String) {
        // Matches the field key with the first character of its value and swaps that character
        // between A and B, so the value always changes. For example, "encrypted":"Qx becomes
        // "encrypted":"Ax, and "encrypted":"Ax becomes "encrypted":"Bx. Every match in the file is
        // changed.
        file.writeText(file.readText().replace(Regex("\"$field\":\"(.)")) { "\"$field\":\"" + (if (it.groupValues[1] == "A") "B" else "A") })
    }

    @Test
    fun aTamperedKeyOrFileMetaIsRefused() {
        val repository = create("pw")
        import(repository, "secret".toByteArray(), "text/plain", "a.txt")
        val meta = repository.items.map { it as RepositoryFile }.single().getMetaFile()
        tamper(meta, "encrypted")

        // The reopen still works, but the file whose meta was changed is left out of the items.
        val reopened = e_2.V(context, "pw").single()
        reopened.load()
        assertTrue(reopened.items.isEmpty())

        tamper(repository.getKeyFile(), "keyEncrypted")
        // With the encrypted key changed, the password no longer opens the vault, and even the
        // right in-memory key decrypts nothing.
        assertTrue(e_2.V(context, "pw").isEmpty())
        assertNull(JsonConfig.json.decodeFromString(RepositoryKey.Companion.serializer(), repository.getKeyFile().readText()).decryptPayload(repository.key))
    }
}
