/*
 * Tests cloud sync against S3Proxy backed by an in-memory jclouds transient blob store, so the
 * tests can list and read uploads directly through blobs. Before each test the proxy starts at the
 * build's S3 endpoint with fixed credentials and a vault bucket, and both storage caches on
 * StorageUploader are replaced. Tests fill AppSettings with cloud values, start a sync from the
 * vault's screen and compare the bucket's keys with the files under filesDir/repositories.
 * syncFromScreen waits on the storage's syncing flag because the pass finishes outside the main
 * looper.
 */
package com.fendavo

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.sync2.AppSettings
import app.sync2.CacheRepository
import app.sync2.Repository
import app.sync2.RepositoryFile
import app.sync2.StorageProvider
import app.sync2.StorageUploader
import navhelper.NavHelpers
import org.gaul.s3proxy.AuthenticationType
import org.gaul.s3proxy.S3Proxy
import org.jclouds.ContextBuilder
import org.jclouds.blobstore.BlobStoreContext
import org.jclouds.blobstore.options.ListContainerOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URI

/** Mirroring the vault to a bucket, against an S3-compatible server on this machine. */
@RunWith(RobolectricTestRunner::class)
class SyncTest : AppTestBase() {
    /**
     * JUnit makes a new instance for each test, so each test gets its own empty store.
     */
    private val blobs = ContextBuilder.newBuilder("transient").build(BlobStoreContext::class.java).blobStore
    private lateinit var proxy: S3Proxy

    @Before
    fun startStorage() {
        // Only key-id with secret-key is accepted, so a request signed with any other secret is
        // refused; aWrongSecretShowsTheStoragesError depends on this.
        proxy = S3Proxy.builder().blobStore(blobs).endpoint(URI.create(BuildConfig.S3_ENDPOINT))
            .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "key-id", "secret-key").ignoreUnknownHeaders(true).build()
        proxy.start()
        // Waits until the proxy reports STARTED. There is no time limit, so a proxy that never
        // starts hangs the test.
        while (proxy.state != "STARTED") Thread.sleep(10)
        // The bucket has to exist before any sync, and its name matches cloudBucket in useCos.
        blobs.createContainerInLocation(null, "vault")
        // Each test's app starts with a fresh process's sync state.
        StorageUploader.INSTANCE.awsStorage = CacheRepository(StorageProvider.aws)
        StorageUploader.INSTANCE.tencentStorage = CacheRepository(StorageProvider.tencent)
    }

    @After
    fun stopStorage() = proxy.stop()

    /**
     * Every object key in the bucket, including keys under nested paths.
     */
    private fun keys() = blobs.list("vault", ListContainerOptions.Builder.recursive()).map { it.name }.toSet()

    /** Opens the vault's sync screen from its settings (this build offers Tencent COS there) and runs a sync. */
    private fun syncFromScreen(): TextView {
        NavHelpers.navController(activity).navigate(R.id.nav_repository_settings)
        ShadowLooper.idleMainLooper()
        // This row opens the sync screen that reads the values useCos sets.
        row(activity.getString(R.string.tencent_login)).performClick()
        ShadowLooper.idleMainLooper()
        click(R.id.sync_button)
        val storage = StorageUploader.INSTANCE.tencentStorage
        // The pass runs off the main thread: wait for it to begin and to end, then for the screen.
        val deadline = System.currentTimeMillis() + 20_000
        var began = false
        // Ends once syncing has been seen true and then false, or after 20 s. A pass that starts
        // and ends between two checks is never seen, and then the loop waits out the full
        // deadline.
        while ((!began || storage.syncing.get()) && System.currentTimeMillis() < deadline) {
            began = began || storage.syncing.get()
            Thread.sleep(5)
            ShadowLooper.idleMainLooper()
        }
        // One more pause and idle so that the status posted after the pass reaches the view.
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
        return activity.findViewById(R.id.status_s3_text)
    }

    /**
     * The key and bucket match the proxy. Passing another secret makes authentication fail.
     */
    private fun useCos(secret: String = "secret-key") = AppSettings.DEFAULT.apply {
        cloudKey = "key-id"; cloudSecret = secret; cloudRegion = "ap-guangzhou"; cloudBucket = "vault"
    }

    @Test
    fun theCloudSettingsAreKeptAcrossARestart() {
        start()
        createWithPassword("secret12")
        // For each title, opens that row's edit dialog, types the value and confirms it.
        fun enter(screen: Int, values: Map<String, String>) {
            NavHelpers.navController(activity).navigate(screen)
            ShadowLooper.idleMainLooper()
            for ((title, value) in values) {
                row(title).performClick()
                ShadowLooper.idleMainLooper()
                editTextIn(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText(value)
                pressDialogButton(DialogInterface.BUTTON_POSITIVE)
            }
        }
        val aws = mapOf("Access key ID" to "key-id", "Secret access key" to "secret-key", "Region" to "us-east-1", "Bucket" to "vault")
        val tencent = mapOf("Secret ID" to "cos-id", "Secret key" to "cos-key", "Region" to "ap-guangzhou", "Bucket" to "cos-vault")
        enter(R.id.nav_repository_sync_config_aws, aws)
        enter(R.id.nav_repository_sync_config_tencent, tencent)

        // What the next process reads back at start.
        AppSettings.DEFAULT = AppSettings()
        // Fresh defaults and then a load from storage, so the values checked after the restart
        // come from what was saved rather than from memory.
        AppSettings.load(activity)
        restart()
        type(R.id.create_password_text, "secret12")
        click(R.id.create_set_remove_button)
        confirmVaultChoice()
        for ((screen, values) in listOf(R.id.nav_repository_sync_config_aws to aws, R.id.nav_repository_sync_config_tencent to tencent)) {
            NavHelpers.navController(activity).navigate(screen)
            ShadowLooper.idleMainLooper()
            for ((title, value) in values) assertEquals(value, row(title).findViewById<TextView>(R.id.value).text.toString())
        }
    }

    @Test
    fun aSyncSendsEachFileOnceDeletesWhatTheVaultDeletedAndThenSendsNothing() {
        start()
        createWithPassword("secret12")
        importThree()
        useCos()
        val status = syncFromScreen()
        // The status text is the failure message, so a failed sync reports why.
        assertEquals(status.text.toString(), View.GONE, activity.findViewById<View>(R.id.status_s3_layout).visibility)
        val root = File(activity.filesDir, "repositories")
        val files = root.walkTopDown().filter { it.isFile }.toList()
        // Each expected key is the file's path relative to repositories, followed by
        // ".checksum-sha256-" and the file's SHA-256; for example, x/options.json becomes
        // x/options.json.checksum-sha256-<hash>.
        assertEquals(files.map { it.relativeTo(root).path + ".checksum-sha256-" + CacheRepository.sha256(it) }.toSet(), keys())
        for (file in files) {
            val key = file.relativeTo(root).path + ".checksum-sha256-" + CacheRepository.sha256(file)
            assertTrue(file.readBytes().contentEquals(blobs.getBlob("vault", key).payload.openStream().readBytes()))
        }
        val storage = StorageUploader.INSTANCE.tencentStorage
        // One put per file shows that the first pass sent nothing twice.
        assertEquals(files.size, storage.putCount.get())

        val gone = (Repository.instance!!.items.first() as RepositoryFile).fileId
        Repository.instance!!.removeItem(activity, gone)
        syncFromScreen()
        val left = root.walkTopDown().filter { it.isFile }.map { it.relativeTo(root).path }.toSet()
        // With the hash suffix stripped, the keys must equal the files still on disk, so the
        // objects of the removed item are gone.
        assertEquals(left, keys().map { it.substringBefore(".checksum-sha256-") }.toSet())
        // The bucket must have shrunk, so at least one object was deleted.
        assertTrue(keys().size < files.size)

        // A third pass with nothing changed must add no puts and no deletes.
        val puts = storage.putCount.get()
        val deletes = storage.deleteCount.get()
        syncFromScreen()
        assertEquals(puts, storage.putCount.get())
        assertEquals(deletes, storage.deleteCount.get())
    }

    @Test
    fun aVaultRenamedAfterASyncSendsItsNewOptionsOnTheNextSync() {
        start()
        createWithPassword("secret12")
        useCos()
        syncFromScreen()
        NavHelpers.navController(activity).navigate(R.id.nav_repository_settings)
        ShadowLooper.idleMainLooper()
        row("Vault name").performClick()
        ShadowLooper.idleMainLooper()
        editTextIn(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText("Holidays")
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        val root = File(activity.filesDir, "repositories")
        val options = File(Repository.instance!!.rootDir, "options.json")
        val key = options.relativeTo(root).path
        // Waits up to 5 s for the rename to queue options.json in the storage state before
        // syncing. On timeout it goes on silently, and the assertion below decides.
        val state = StorageUploader.INSTANCE.tencentStorage.state
        val deadline = System.currentTimeMillis() + 5_000
        while (key !in state.uploads + state.deletes && System.currentTimeMillis() < deadline) Thread.sleep(5)
        syncFromScreen()
        // The key carries the hash of the renamed options.json, so an upload of the old content
        // would not match.
        assertTrue(keys().toString(), "$key.checksum-sha256-${CacheRepository.sha256(options)}" in keys())
    }

    @Test
    fun aWrongSecretShowsTheStoragesError() {
        start()
        createWithPassword("secret12")
        useCos(secret = "wrong")
        val status = syncFromScreen()
        // A failed sync shows the error layout with some text and leaves the bucket empty.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.status_s3_layout).visibility)
        assertTrue(status.text.toString(), status.text.isNotBlank())
        assertTrue(keys().isEmpty())
    }

    @Test
    fun theMenusSyncEntriesOpenTheSyncScreenForTheirStorageBeforeAnyVaultExists() {
        start()
        agreeTerms()
        // Every entry must open the same sync screen. The settings item and the Tencent item both
        // expect the Tencent title.
        for ((item, title) in listOf(R.id.settings to R.string.tencent_login, R.id.action_aws_login to R.string.aws_login, R.id.action_tencent_login to R.string.tencent_login)) {
            shadowOf(activity).clickMenuItem(item)
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.nav_repository_sync_s3, destination())
            // The screen redraws itself each period; it needs the storage type that the entry passes.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
            assertEquals(activity.getString(title), activity.supportActionBar!!.title.toString())
            activity.onBackPressedDispatcher.onBackPressed()
            ShadowLooper.idleMainLooper()
        }
    }
}
