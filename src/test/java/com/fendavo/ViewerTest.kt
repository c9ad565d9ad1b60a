/*
 * Tests the viewer reached by tapping a file in the first album of a vault holding the three
 * imported files. It covers ViewPager2 paging, the Fullscreen and Slideshow modes of the reflow
 * view model, deletion, the lock bar shown once pendingUser.limitFileCount is exceeded, and the
 * video player's data source. openViewer does the shared setup and checks that the pager starts at
 * the tapped position. page() looks up views inside the page currently shown, so a page change
 * must be followed by idling the looper first.
 */
package com.fendavo

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.reflow.ReflowMode
import app.sync2.AppSettings
import app.sync2.FileVariant
import app.sync2.Repository
import app.sync2.RepositoryFile
import app.sync2.SessionManager2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import player.EntryDataSourceFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The viewer that a tap in an album opens: paging, its modes, its bottom menu and the lock bar. */
@RunWith(RobolectricTestRunner::class)
class ViewerTest : AppTestBase() {
    private fun albumFiles() = Repository.instance!!.getCurrentAlbum().getFiles().map { it as RepositoryFile }

    private fun pager() = activity.findViewById<ViewPager2>(R.id.viewPager)

    /** The page on screen: the viewer fragment's views for the pager's current item. */
    private fun page(id: Int): View {
        val pager = pager()
        // ViewPager2 holds its pages in a RecyclerView as its first child. The holder for
        // currentItem is null until laid out, and the !! turns that into a test failure.
        val recycler = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        val holder = recycler.findViewHolderForAdapterPosition(pager.currentItem)!!
        return holder.itemView.findViewById(id)
    }

    private fun openViewer(name: String) {
        start()
        createWithPassword("secret12")
        importThree()
        openAlbum(0)
        val position = albumFiles().indexOfFirst { it.getName() == name }
        laidOutList().getChildAt(position).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_viewer, destination())
        assertEquals(position, pager().currentItem)
    }

    private fun tap(view: View) {
        // Down and up share one timestamp and the point (1, 1), so the gesture is a plain tap. The
        // looper is then idled so the mode change it causes is visible.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theViewerOpensAtTheTappedFileAndPagesToTheNext() {
        openViewer("blue.png")
        assertEquals("blue.png", activity.getReflowViewModel().pageSource.getName())
        // Paging without animation (false) takes effect once the looper idles. The title then ends
        // with the one-based position over the count, e.g. item 1 shows (2/3).
        val next = pager().currentItem + 1
        pager().setCurrentItem(next, false)
        ShadowLooper.idleMainLooper()
        assertEquals(albumFiles()[next], activity.getReflowViewModel().pageSource)
        assertTrue(activity.supportActionBar!!.title.toString().endsWith("(${next + 1}/3)"))
    }

    @Test
    fun aTapSwitchesToFullscreenAndTheSlideshowAdvancesByItself() {
        openViewer("red.png")
        // The first tap on the photo enters Fullscreen and hides the action bar; a second tap
        // shows it again.
        tap(page(R.id.photo_view))
        assertEquals(ReflowMode.Fullscreen, activity.getReflowViewModel().mode.value)
        assertFalse(activity.supportActionBar!!.isShowing)
        tap(page(R.id.photo_view))
        assertTrue(activity.supportActionBar!!.isShowing)

        click(R.id.play_icon)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(ReflowMode.Slideshow, activity.getReflowViewModel().mode.value)
        val first = pager().currentItem
        // Idling the looper for pageCount seconds must advance the slideshow by exactly one page.
        ShadowLooper.idleMainLooper(activity.getReflowViewModel().pageCount.toLong(), TimeUnit.SECONDS)
        assertEquals(first + 1, pager().currentItem)
    }

    @Test
    fun deletingFromTheViewerRemovesTheFile() {
        openViewer("red.png")
        click(R.id.delete_icon)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        // After the confirmed delete, the repository keeps the other two files and the pager's
        // adapter shrinks to two.
        assertEquals(listOf("blue.png", "clip.mp4"), Repository.instance!!.items.map { (it as RepositoryFile).getName() }.sorted())
        assertEquals(2, pager().adapter!!.itemCount)
    }

    @Test
    fun aFileLockedPastTheFreeLimitShowsTheLockBarUntilAnAdUnlocksIt() {
        openViewer("red.png")
        assertEquals(View.INVISIBLE, page(R.id.group_view).visibility)
        // The limit is lowered to 1 after opening. indexOfLast, skipping clip.mp4, then picks the
        // last image in album order, which the test expects to be locked.
        SessionManager2.INSTANCE.pendingUser.limitFileCount = 1
        val locked = albumFiles().indexOfLast { it.getName() != "clip.mp4" }
        pager().setCurrentItem(locked, false)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, page(R.id.group_view).visibility)
        // The expected text fills {count} with the limit of 1 and {coin} with coinPriceFile, or 0
        // when that price is null.
        assertEquals(activity.getString(R.string.viewer_use_more_app).replace("{count}", "1").replace("{coin}", "${SessionManager2.INSTANCE.state.coinPriceFile ?: 0}"),
            page(R.id.text_view).let { it as TextView }.text.toString())

        // The lock bar's button: a countdown, then a rewarded ad, after which the file shows.
        page(R.id.button_view).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Six seconds of looper time must run the countdown and the rewarded ad to the end.
        // Afterwards the dialog is closed, the bar hidden and the file id recorded as unlocked in
        // AppSettings' sync bundle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.INVISIBLE, page(R.id.group_view).visibility)
        assertTrue(AppSettings.DEFAULT.syncBundle.isUnlocked(albumFiles()[locked].fileId))
    }

    @Test
    fun aLockedFileIsNotSharedFromTheBottomIconsButOffersItsUnlock() {
        openViewer("red.png")
        SessionManager2.INSTANCE.pendingUser.limitFileCount = 1
        pager().setCurrentItem(albumFiles().indexOfLast { it.getName() != "clip.mp4" }, false)
        ShadowLooper.idleMainLooper()

        click(R.id.share_icon)
        // generateSequence drains the started activities until nextStartedActivity returns null,
        // so no chooser may appear anywhere in the queue. A dialog must be showing instead.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertFalse(Intent.ACTION_CHOOSER in started)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aVideoGetsThePlayerWithItsDecryptedData() {
        openViewer("clip.mp4")
        val player = (page(R.id.player_view) as PlayerView).player!!
        // The page's PlayerView must use the activity's _videoPlayer, and its media item must
        // point at the file's data variant.
        assertEquals(activity._videoPlayer, player)
        val file = activity.getReflowViewModel().pageSource
        assertEquals(Uri.fromFile(file.getFile(FileVariant.data)), player.currentMediaItem!!.localConfiguration!!.uri)
        // The read loop keeps going because read may return fewer bytes than requested. Together
        // the chunks must equal the original clip bytes.
        val source = EntryDataSourceFactory(file).createDataSource()
        source.open(DataSpec(Uri.fromFile(file.getFile(FileVariant.data))))
        val read = ByteArray(THREE.getValue("clip.mp4").size)
        var done = 0
        while (done < read.size) done += source.read(read, done, read.size - done)
        assertArrayEquals(THREE.getValue("clip.mp4"), read)
    }
}
