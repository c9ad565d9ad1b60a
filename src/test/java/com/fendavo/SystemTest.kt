/*
 * Drives the running activity under Robolectric to check three hand-offs to Android system
 * services. The first is the update download queued with DownloadManager and the toast shown on
 * its completion broadcast. The second is a camera capture: the test writes a photo to the
 * capture's output URI and feeds back a result, and the photo must end up in the repository. The
 * third is the viewer's share-file and share-link items, which start chooser intents whose
 * file-provider URI streams the plain bytes. Each test builds a vault with the same password, and
 * asynchronous steps are awaited by polling while idling the main looper.
 */
package com.fendavo

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import app.sync2.AppConfig
import app.sync2.FileVariant
import app.sync2.Repository
import app.sync2.RepositoryFile
import app.sync2.SessionManager2
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The update download and the system intents that open or share an exported file. */
@RunWith(RobolectricTestRunner::class)
class SystemTest : AppTestBase() {
    @Test
    fun aCompletedUpdateDownloadIsReportedAndAnotherDownloadIgnored() {
        start()
        createWithPassword("secret12")
        // A version code one above this build's is saved into the session before the restart. The
        // test expects that condition to make R.id.button_install clickable.
        SessionManager2.INSTANCE.state.androidVersionCode = BuildConfig.VERSION_CODE + 1
        SessionManager2.INSTANCE.saveSession(activity)
        restart()
        click(R.id.button_install)
        val downloads = activity.getSystemService(DownloadManager::class.java)
        // The tap must queue exactly one DownloadManager request, and that request points at
        // AppConfig's web URL.
        assertEquals(1, shadowOf(downloads).requestCount)
        val id = core.SystemDownload.downloadId
        assertEquals(AppConfig.instance.webUrl, shadowOf(shadowOf(downloads).getRequest(id)).uri.toString())
        // The shadow request is marked successful before either broadcast, so only the download id
        // decides whether a toast appears.
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL

        // A completion broadcast for another id (id + 1) must leave no toast at all. Idling the
        // main looper delivers the broadcast before the check.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1))
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getLatestToast())
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.versionUpdateDownloadTaskFinished), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPhotoThatTheCameraAppReturnsIsImportedIntoTheVault() {
        start()
        createWithPassword("secret12")
        // A resolvable handler for ACTION_IMAGE_CAPTURE and a granted CAMERA permission are set up
        // before the tap, since the test expects the capture intent to be started for result.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The speed dial is opened and the looper idled before its take-photo child is clicked.
        activity.findViewById<SpeedDialView>(R.id.fab)!!.open()
        ShadowLooper.idleMainLooper()
        activity.findViewById<FabWithLabelView>(R.id.fab_take_photo)!!.fab.performClick()
        ShadowLooper.idleMainLooper()

        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val photo = png(Color.GREEN)
        val output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The test acts as the camera: it writes the PNG into the URI found in EXTRA_OUTPUT, then
        // returns RESULT_OK with null data. The photo can therefore only come from that output
        // URI.
        activity.contentResolver.openOutputStream(output)!!.use { it.write(photo) }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        // The loop polls every 50 ms, idling the looper each time, until some item has a non-empty
        // thumb file or 10 seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        fun thumbnailed() = Repository.instance!!.items.any { (it as RepositoryFile).getFile(FileVariant.thumb).length() > 0 }
        while (!thumbnailed() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // A short further pause and idle let pending work settle before the single item is read
        // back.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        val imported = Repository.instance!!.items.single() as RepositoryFile
        // copyTo must produce exactly the bytes written by the test.
        assertArrayEquals(photo, ByteArrayOutputStream().also { imported.copyTo(it) }.toByteArray())
    }

    @Test
    fun openingAndSharingAFileFromTheViewerStartTheSystemIntentsOnItsDecryptedCopy() {
        start()
        createWithPassword("secret12")
        importThree()
        openAlbum(0)
        val files = Repository.instance!!.getCurrentAlbum().getFiles().map { it as RepositoryFile }
        // The tapped row is located by name rather than assuming an album order.
        val position = files.indexOfFirst { it.getName() == "red.png" }
        laidOutList().getChildAt(position).performClick()
        ShadowLooper.idleMainLooper()

        // Share-file must lead to ACTION_SEND with the URI in EXTRA_STREAM, and share-link to
        // ACTION_VIEW with the URI as data. Both arrive wrapped in ACTION_CHOOSER.
        for ((item, action) in listOf(R.id.share_file to Intent.ACTION_SEND, R.id.share_link to Intent.ACTION_VIEW)) {
            shadowOf(activity).clickMenuItem(item)
            val deadline = System.currentTimeMillis() + 10_000
            var started: Intent? = null
            // Each item polls every 20 ms, for up to 10 seconds, for a started intent.
            // nextStartedActivityForResult removes the intent it returns, so the second item sees
            // only its own.
            while (started == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
                started = shadowOf(activity).nextStartedActivityForResult?.intent
            }
            assertEquals(Intent.ACTION_CHOOSER, started!!.action)
            val chosen = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(action, chosen.action)
            val uri = if (action == Intent.ACTION_SEND) chosen.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!! else chosen.data!!
            assertEquals("com.fendavo.fileprovider", uri.authority)
            // Reading the URI through the content resolver must give THREE's red.png bytes, not
            // the stored form of the file.
            assertArrayEquals(THREE.getValue("red.png"), activity.contentResolver.openInputStream(uri)!!.readBytes())
        }
    }
}
