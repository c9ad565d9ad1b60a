/*
 * Exercises an open vault's albums, imports, album grid and timeline by driving AppActivity
 * through AppTestBase. Each test starts the app, creates a vault with a password, then clicks
 * views, menu items and dialog buttons, idling the main looper after each step so that posted work
 * runs before the next check. Results are read back from Repository.instance, the activity's view
 * models and the views on screen. Imports and exports finish off the main thread, so the tests
 * poll against a deadline and idle the looper between checks. AppTestBase resets the singletons
 * these tests change, such as the album limit on the pending user, before each test.
 */
package com.fendavo

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ItemKind
import app.album.DialogButtonListener
import app.sync2.AppSettings
import app.sync2.FileVariant
import app.sync2.Repository
import app.sync2.RepositoryAlbum
import app.sync2.RepositoryFile
import app.sync2.RepositoryTimelineGroup
import app.sync2.SessionManager2
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Albums, the album grid and the timeline of an open vault, driven through AppActivity. */
@RunWith(RobolectricTestRunner::class)
class AlbumsTest : AppTestBase() {
    /**
     * Reads only the rows the RecyclerView has attached as children at this moment, in order, so
     * rows that are not bound yet are missing from the result.
     */
    private fun shownTitles(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_view_item_repository).text.toString() }
    }

    /**
     * Each test calls this right after the action that opens a dialog, so the dialog it returns is
     * that one.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun albumListShowsTheAlbumsAndCreatesOneButNotOverTheLimit() {
        start()
        createWithPassword("secret12")
        click(R.id.nav_dashboard)
        // A new vault lists only the built-in album, whose title comes from albumTypeTypeAll.
        assertEquals(listOf(activity.getString(R.string.albumTypeTypeAll)), shownTitles())

        // The limit is raised on the pending user so that one more album may be created.
        SessionManager2.INSTANCE.pendingUser.limitAlbumCount = 5
        shadowOf(activity).clickMenuItem(R.id.create_favorite_album)
        // The create dialog is posted by the menu click, so the looper must run before its name
        // field can be found.
        ShadowLooper.idleMainLooper()
        latestDialog().findViewById<EditText>(R.id.edit_dialog_create_album_name)!!.setText("Trips")
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf(activity.getString(R.string.albumTypeTypeAll), "Trips"), shownTitles())

        // A limit equal to the current count (two here, the built-in album and Trips) makes the
        // next create hit it, so a platform dialog titled over_limit_title shows and the list
        // keeps its two rows.
        SessionManager2.INSTANCE.pendingUser.limitAlbumCount = Repository.instance!!.albums.size
        shadowOf(activity).clickMenuItem(R.id.create_favorite_album)
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.over_limit_title), shadowOf(latestDialog() as android.app.AlertDialog).title.toString())
        assertEquals(2, shownTitles().size)
    }

    @Test
    fun pickedImagesAndAVideoAreImportedEncryptedWithThumbnails() {
        start()
        createWithPassword("secret12")
        val files = THREE
        importThree()
        val items = Repository.instance!!.items.map { it as RepositoryFile }
        assertEquals(files.keys, items.map { it.getName() }.toSet())
        for (item in items) {
            val original = files.getValue(item.getName())
            val stored = item.getFile(FileVariant.data).readBytes()
            // If the stored data file were at least as long as the original and started with its
            // plain bytes, the content would sit on disk unencrypted; readChunk from offset 0 must
            // still give back the exact original bytes.
            assertFalse(stored.size >= original.size && stored.copyOf(original.size).contentEquals(original))
            val read = ByteArray(original.size)
            item.readChunk(FileVariant.data, 0, read, 0, read.size)
            assertArrayEquals(original, read)
        }
        assertEquals("video/mp4", items.first { it.getName() == "clip.mp4" }.getMimeType(FileVariant.data))
        // Only the two PNGs are checked for thumbnails, the same image/ rule that
        // importThroughPicker waits on.
        for (name in listOf("red.png", "blue.png")) assertTrue(items.first { it.getName() == name }.getFile(FileVariant.thumb).length() > 0)
    }

    @Test
    fun anAlbumShowsItsFilesAsGridOrListOpensTheViewerAndSelectsOnLongPress() {
        start()
        createWithPassword("secret12")
        importThree()
        // The first album in the list holds all three imports, so its adapter counts three.
        openAlbum(0)
        assertEquals(R.id.nav_album, destination())
        // laidOutList measures and lays the list out at 480 by 2400 each time it is called, so its
        // children exist before they are clicked.
        val grid = laidOutList()
        assertEquals(3, grid.adapter!!.itemCount)
        // As asserted, tile_view_mode gives one column and list_view_mode gives three.
        shadowOf(activity).clickMenuItem(R.id.tile_view_mode)
        assertEquals(1, (grid.layoutManager as GridLayoutManager).spanCount)
        shadowOf(activity).clickMenuItem(R.id.list_view_mode)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)

        // A long press starts selection mode: the custom action bar shows selected over total and
        // the bottom action bar appears. While selecting, a plain click adds a row (2/3);
        // close_image ends the selection, after which a plain click opens the viewer.
        laidOutList().getChildAt(1).performLongClick()
        ShadowLooper.idleMainLooper()
        assertEquals("1/3", activity.supportActionBar!!.customView.findViewById<TextView>(R.id.tvSelectedCount).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_action_bar).visibility)
        laidOutList().getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("2/3", activity.supportActionBar!!.customView.findViewById<TextView>(R.id.tvSelectedCount).text.toString())
        activity.supportActionBar!!.customView.findViewById<View>(R.id.close_image).performClick()
        ShadowLooper.idleMainLooper()

        laidOutList().getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_viewer, destination())
    }

    @Test
    fun theTimelineGroupsTheFilesByDay() {
        start()
        createWithPassword("secret12")
        // The developer option that dates each import up to ten days back spreads the files over days.
        AppSettings.DEFAULT.autoLogin = true
        importThroughPicker(THREE + ("green.png" to png(Color.GREEN)) + ("gray.png" to png(Color.GRAY)))
        assertEquals(R.id.nav_timeline, destination())
        val adapter = laidOutList().adapter!!
        // The view model's rows map one to one onto the adapter's items: TITLE rows carry a
        // RepositoryTimelineGroup in extra, and FILE rows carry the file.
        val rows = activity.getTimelineViewModel().items.value!!
        assertEquals(adapter.itemCount, rows.size)
        val days = rows.filter { it.kind == ItemKind.TITLE }.map { (it.extra as RepositoryTimelineGroup) }
        val files = Repository.instance!!.items.map { it as RepositoryFile }
        // There is one title per distinct local date of the files' createdAt, so five imports
        // spread over three dates give three titles.
        assertEquals(files.map { it.metaEncrypted.createdAt.dateTime.toLocalDate() }.toSet().size, days.size)
        // The loop remembers the last title it passed, and each file row must belong to that
        // group, so every file follows the title of its day; a file before any title fails on
        // day!!.
        var day: RepositoryTimelineGroup? = null
        for (row in rows) when (row.kind) {
            ItemKind.TITLE -> day = row.extra as RepositoryTimelineGroup
            ItemKind.FILE -> assertTrue(day!!.entries.contains(row.item))
            else -> {}
        }
        assertEquals(files.size, rows.count { it.kind == ItemKind.FILE })
    }

    @Test
    fun aTimelineSelectionHidesTheAddButtonAndATapOpensTheViewerAtThatFile() {
        start()
        createWithPassword("secret12")
        importThree()
        val fab = activity.findViewById<View>(R.id.fab)
        val rows = activity.getTimelineViewModel().items.value!!
        // The row position doubles as the child index, which holds only while every row is
        // attached in the 2400-pixel-high layout.
        val position = rows.indexOfLast { it.kind == ItemKind.FILE }
        laidOutList().getChildAt(position).performLongClick()
        ShadowLooper.idleMainLooper()
        // Selecting hides the add button, ending the selection shows it again, and the viewer
        // hides it once more.
        assertEquals(View.GONE, fab.visibility)
        activity.supportActionBar!!.customView.findViewById<View>(R.id.close_image).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, fab.visibility)
        laidOutList().getChildAt(position).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_viewer, destination())
        assertEquals(View.GONE, fab.visibility)
        // The viewer's page source is the very file whose row was tapped.
        assertEquals(rows[position].item, activity.getReflowViewModel().pageSource)
    }

    /**
     * Reads the album view model's selection; every selected item is cast to RepositoryFile.
     */
    private fun selectedFileNames() = activity.getAlbumViewModel().getSelectedItems()!!.map { (it as RepositoryFile).getName() }

    @Test
    fun aSelectionIsMovedDeletedAndExported() {
        start()
        createWithPassword("secret12")
        importThree()
        // Raising the limit lets Trips be created, so the album list holds the built-in album and
        // Trips.
        SessionManager2.INSTANCE.pendingUser.limitAlbumCount = 5
        click(R.id.nav_dashboard)
        shadowOf(activity).clickMenuItem(R.id.create_favorite_album)
        latestDialog().findViewById<EditText>(R.id.edit_dialog_create_album_name)!!.setText("Trips")
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        // Move: the selected file goes to the album chosen in the list.
        openAlbum(0)
        laidOutList().getChildAt(0).performLongClick()
        ShadowLooper.idleMainLooper()
        val moved = selectedFileNames().single()
        click(R.id.folder_button)
        (latestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        val trips = Repository.instance!!.albums.map { it as RepositoryAlbum }.single { it.getTitle() == "Trips" }
        assertEquals(listOf(moved), trips.files.map { (it as RepositoryFile).getName() })

        // Export to the gallery: each file's decrypted bytes.
        Robolectric.setupContentProvider(DeviceFiles::class.java, DeviceFiles.GALLERY)
        shadowOf(activity.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        val all = Repository.instance!!.items.map { it as RepositoryFile }
        // showCountConfirm asks to confirm exporting all three files, and the export starts once
        // the dialog is accepted.
        activity.showCountConfirm(all)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        val deadline = System.currentTimeMillis() + 10_000
        val exported = File(activity.cacheDir, DeviceFiles.GALLERY)
        // The loop polls every 50 ms for up to ten seconds until there is one non-empty file per
        // item, idling the looper so that main-thread callbacks run.
        while (exported.walk().count { it.isFile && it.length() > 0 } < all.size && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        val files = exported.walk().filter { it.isFile }.toList()
        assertEquals(THREE.keys, files.map { it.name }.toSet())
        // The exported bytes must equal the plain originals, not the encrypted ones.
        for (file in files) assertArrayEquals(THREE.getValue(file.name), file.readBytes())

        // Delete: the file is gone, also after the vault is opened again.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        openAlbum(0)
        laidOutList().getChildAt(0).performLongClick()
        ShadowLooper.idleMainLooper()
        val deleted = selectedFileNames().single()
        click(R.id.trash_button)
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Restarting drops the open vault, and unlocking again loads it from storage, so the
        // remaining names show that the delete was saved.
        restart()
        type(R.id.create_password_text, "secret12")
        click(R.id.create_set_remove_button)
        confirmVaultChoice()
        val left = Repository.instance!!.items.map { (it as RepositoryFile).getName() }
        // Of the three names, only the deleted one is gone.
        assertEquals(THREE.keys - deleted, left.toSet())
    }

    @Test
    fun aPermissionGrantedLateActsOnTheLastRequest() {
        start()
        createWithPassword("secret12")
        // Granted in the system's settings, then asked again through the retry button (kind 3 reads, 2 writes).
        fun grantAndRetry(kind: Int, vararg permissions: String) {
            // Only the permissions passed in are granted, so any request made earlier in the test
            // was refused.
            shadowOf(activity.application).grantPermissions(*permissions)
            // Builds the dialog's button listener directly with a null dialog and presses its
            // positive button, as if the retry button had been tapped.
            DialogButtonListener(activity, kind).onClick(null, DialogInterface.BUTTON_POSITIVE)
            ShadowLooper.idleMainLooper()
        }
        // Import: photos were asked for first, then files; the picker opens for files.
        val speedDial = activity.findViewById<SpeedDialView>(R.id.fab)
        // Neither import button has its permission yet, so both clicks end in a request; the media
        // one comes first.
        for (action in listOf(R.id.fab_import_media, R.id.fab_import_files)) {
            speedDial.open()
            ShadowLooper.idleMainLooper()
            activity.findViewById<FabWithLabelView>(action).fab.performClick()
            ShadowLooper.idleMainLooper()
        }
        grantAndRetry(3, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
        // The picker that opens asks for any type, which shows that the later files request won.
        assertEquals("*/*", shadowOf(activity).nextStartedActivityForResult.intent.type)

        // Saving: one file to a folder was asked for first, then another to the gallery.
        importThree()
        // Destructuring takes the first two of the three imported files.
        val (first, second) = Repository.instance!!.items.map { it as RepositoryFile }
        Robolectric.setupContentProvider(DeviceFiles::class.java, DeviceFiles.GALLERY)
        activity.requestWritePermission(listOf(first), false)
        activity.requestWritePermission(listOf(second), true)
        grantAndRetry(2, "android.permission.WRITE_EXTERNAL_STORAGE")
        val exported = File(activity.cacheDir, DeviceFiles.GALLERY)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits until any non-empty file appears, then requires that exactly one exists
        // and that it is the second file, so the earlier folder request has no effect.
        while (exported.walk().none { it.isFile && it.length() > 0 } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf(second.getName()), exported.walk().filter { it.isFile }.map { it.name }.toList())
    }
}
