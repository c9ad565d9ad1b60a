/*
 * Tests sharing files from another app into a locked vault through AppShareActivity. shareToTheApp
 * creates a vault, tears down the main activity, clears Repository.instance and writes the named
 * THREE files into the cache folder that DeviceFiles serves. It then launches the share activity
 * with an ACTION_SEND_MULTIPLE intent carrying their content URIs. unlockAndPickTheFirstAlbum
 * enters the password, picks an album and polls until the final dialog is up. The tests then read
 * the vault's files back and compare them with what was shared.
 */
package com.fendavo

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheFragment
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.RepositoryFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import startup.StartupHooks
import tracking.ActivityTracker

/** Sharing files from another app into the vault through AppShareActivity. */
@RunWith(RobolectricTestRunner::class)
class ShareTest : AppTestBase() {
    /**
     * Set by shareToTheApp and used by every later helper, so shareToTheApp must run first.
     */
    private lateinit var share: ActivityController<AppShareActivity>

    /**
     * Creates a vault, closes it, and shares [names] of the picked test files to the app; with
     * [newProcess] the share starts the app, with none of its state in memory.
     */
    private fun shareToTheApp(names: List<String>, newProcess: Boolean = false) {
        start()
        createWithPassword("secret12")
        controller.pause().stop().destroy()
        // Drops the open vault so that the share has to unlock it.
        Repository.instance = null
        if (newProcess) {
            // With newProcess, resets the singletons that survive in the JVM between activities:
            // fresh settings, no tracked activity and the tracker's callbacks removed. The private
            // installed flag of StartupHooks is also reset by reflection so that its setup runs
            // again as on a cold start.
            AppSettings.DEFAULT = AppSettings()
            ActivityTracker.instance.currentActivity = null
            org.robolectric.RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(ActivityTracker.instance)
            StartupHooks::class.java.getDeclaredField("installed").apply { isAccessible = true }.setBoolean(null, false)
        }
        Robolectric.setupContentProvider(DeviceFiles::class.java, DeviceFiles.PICKED)
        for (name in names) File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, DeviceFiles.PICKED + "/" + name).apply { parentFile!!.mkdirs() }.writeBytes(THREE.getValue(name))
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(names.map { DeviceFiles.uriOf(it) }))
        share = Robolectric.buildActivity(AppShareActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
    }

    private fun shareView(id: Int) = share.get().findViewById<View>(id)

    /** Unlocks with the password in the share screen and picks the first album. */
    private fun unlockAndPickTheFirstAlbum() {
        shareView(R.id.share_button).performClick()
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialog_input_text).setText("secret12")
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        // The first press confirms the password dialog, and the second confirms whichever dialog
        // is latest after that.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        val list = shareView(R.id.share_list) as RecyclerView
        // The list is measured and laid out by hand at 480x800 so that child 0 exists to be
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.getChildAt(0).findViewById<View>(R.id.image_view_item_repository).performClick()
        // Polls for up to 20 s, idling the main looper every 50 ms, until the latest dialog is an
        // AppCompat AlertDialog and the activity is not finishing. On timeout the loop ends
        // without failing, and the assertions that follow decide the result.
        val deadline = System.currentTimeMillis() + 20_000
        while (share.get().let { ShadowDialog.getLatestDialog() !is androidx.appcompat.app.AlertDialog || it.isFinishing } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun twoSharedImagesAndAVideoAreImportedIntoTheChosenAlbumOnceTheVaultIsUnlocked() {
        val names = listOf("red.png", "blue.png", "clip.mp4")
        shareToTheApp(names)
        assertEquals(View.VISIBLE, shareView(R.id.share_empty).visibility)
        unlockAndPickTheFirstAlbum()
        val files = Repository.instance!!.items.map { it as RepositoryFile }
        assertEquals(names.toSet(), files.map { it.getName() }.toSet())
        for (file in files) {
            // Reads exactly the shared length back from each file's data variant and compares it
            // byte for byte with the original.
            val read = ByteArray(THREE.getValue(file.getName()).size)
            file.readChunk(app.sync2.FileVariant.data, 0, read, 0, read.size)
            assertArrayEquals(THREE.getValue(file.getName()), read)
        }
        assertEquals("video/mp4", files.first { it.getName() == "clip.mp4" }.getMimeType(app.sync2.FileVariant.data))
    }

    @Test
    fun aShareThatStartsTheAppShowsItsTextsAndImports() {
        shareToTheApp(listOf("red.png"), newProcess = true)
        // On a cold start the share activity holds a single CacheFragment, whose message and
        // button are compared with fixed string resources.
        val screen = (share.get().supportFragmentManager.fragments.single() as CacheFragment).binding!!
        assertEquals(share.get().getString(2132017387), screen.message.text.toString())
        assertEquals(share.get().getString(2132017586), screen.button.text.toString())
        unlockAndPickTheFirstAlbum()
        assertEquals(listOf("red.png"), Repository.instance!!.items.map { (it as RepositoryFile).getName() })
    }

    @Test
    fun aShareWithNoItemsImportsNothingAndSaysSo() {
        shareToTheApp(emptyList())
        unlockAndPickTheFirstAlbum()
        // With nothing shared, nothing is imported, and the final dialog's title must match a
        // string resource.
        assertTrue(Repository.instance!!.items.isEmpty())
        val done = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(share.get().getString(2132017384), done.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }
}
