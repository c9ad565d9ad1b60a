package com.fendavo

import android.app.DownloadManager
import android.content.Intent
import app.sync2.AppConfig
import app.sync2.Repository
import app.sync2.RepositoryFile
import app.sync2.SessionManager2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The update download and the system intents that open or share an exported file. */
@RunWith(RobolectricTestRunner::class)
class SystemTest : AppTestBase() {
    @Test
    fun aCompletedUpdateDownloadIsReportedAndAnotherDownloadIgnored() {
        start()
        createWithPassword("secret12")
        SessionManager2.INSTANCE.state.androidVersionCode = BuildConfig.VERSION_CODE + 1
        SessionManager2.INSTANCE.saveSession(activity)
        restart()
        click(R.id.button_install)
        val downloads = activity.getSystemService(DownloadManager::class.java)
        assertEquals(1, shadowOf(downloads).requestCount)
        val id = core.SystemDownload.downloadId
        assertEquals(AppConfig.instance.webUrl, shadowOf(shadowOf(downloads).getRequest(id)).uri.toString())
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL

        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1))
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getLatestToast())
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.versionUpdateDownloadTaskFinished), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openingAndSharingAFileFromTheViewerStartTheSystemIntentsOnItsDecryptedCopy() {
        start()
        createWithPassword("secret12")
        importThree()
        openAlbum(0)
        val files = Repository.instance!!.getCurrentAlbum().getFiles().map { it as RepositoryFile }
        val position = files.indexOfFirst { it.getName() == "red.png" }
        laidOutList().getChildAt(position).performClick()
        ShadowLooper.idleMainLooper()

        for ((item, action) in listOf(R.id.share_file to Intent.ACTION_SEND, R.id.share_link to Intent.ACTION_VIEW)) {
            shadowOf(activity).clickMenuItem(item)
            val deadline = System.currentTimeMillis() + 10_000
            var started: Intent? = null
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
            assertArrayEquals(THREE.getValue("red.png"), activity.contentResolver.openInputStream(uri)!!.readBytes())
        }
    }
}
