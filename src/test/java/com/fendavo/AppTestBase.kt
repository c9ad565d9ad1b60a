package com.fendavo

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.models.Config
import app.models.UserProfile
import app.sync2.AppSettings
import app.sync2.FileVariant
import app.sync2.Repository
import app.sync2.RepositoryFile
import app.sync2.SessionManager2
import app.tracking.SyncTracker
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.SessionLifecycleService
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import java.io.ByteArrayOutputStream
import java.io.File
import navhelper.NavHelpers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Drives AppActivity under Robolectric as a person would: starts and restarts it, types, taps, and
 * answers the fingerprint prompt through Robolectric's biometric shadows.
 */
abstract class AppTestBase {
    protected lateinit var controller: ActivityController<AppActivity>
    protected val activity get() = controller.get()

    @Before
    fun setUp() {
        // Robolectric binds services to nothing unless told; Firebase's session service is bound
        // to the real one, as the device would.
        val app = RuntimeEnvironment.getApplication()
        val sessions = Robolectric.buildService(SessionLifecycleService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SessionLifecycleService::class.java), sessions.onBind(Intent()))
        // The app's state lives in singletons; each test starts as a fresh install.
        AppSettings.DEFAULT = AppSettings()
        Repository.instance = null
        SessionManager2.INSTANCE.state = Config()
        SessionManager2.INSTANCE.pendingUser = UserProfile()
        SessionManager2.INSTANCE.syncTracker = SyncTracker()
        SessionManager2.INSTANCE.account = null
        SessionManager2.INSTANCE.currentUser = null
        DeviceKeyStore.install()
        // FileProvider keeps each authority's roots in a static cache, and each test's app has its
        // own data directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Firebase keeps its apps in statics; each test's app gets its own, as each process does. */
    @After
    fun tearDown() {
        FirebaseApp.clearInstancesForTest()
    }

    /** Starts the app on a device with an enrolled fingerprint. */
    protected fun start() {
        controller = Robolectric.buildActivity(AppActivity::class.java).create()
        val biometrics = activity.getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(true)
        controller.start().postCreate(null).resume().visible()
        ShadowLooper.idleMainLooper()
    }

    /** Closes the activity and drops the open vault, then starts the app again. */
    protected fun restart() {
        controller.pause().stop().destroy()
        Repository.instance = null
        start()
    }

    protected fun destination() = NavHelpers.navController(activity).currentDestination!!.id

    protected fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    protected fun type(layoutId: Int, text: String) {
        activity.findViewById<TextInputLayout>(layoutId).editText!!.setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun shownText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shownText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Presses the PIN keys of the PIN pad on screen. */
    protected fun pressKeys(digits: String) {
        for (digit in digits) {
            shownText(activity.window.decorView, digit.toString())!!.performClick()
            ShadowLooper.idleMainLooper()
        }
    }

    /** Confirms the vault chosen in the list of vaults that the secret opens. */
    protected fun confirmVaultChoice() = pressDialogButton(DialogInterface.BUTTON_POSITIVE)

    /** Presses a button of the dialog shown last, an AppCompat or a platform one. */
    protected fun pressDialogButton(which: Int) {
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(which).performClick()
            else -> (dialog as android.app.AlertDialog).getButton(which).performClick()
        }
        ShadowLooper.idleMainLooper()
    }

    /** The row of the settings list on screen whose title is [title]. */
    protected fun row(title: String): View {
        val list = laidOutList()
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findViewById<TextView>(R.id.title)?.text.toString() == title) return row
        }
        throw AssertionError("no row $title")
    }

    protected fun editTextIn(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }

    protected fun agreeTerms() {
        click(R.id.button_agree)
    }

    protected fun createWithPassword(password: String) {
        agreeTerms()
        type(R.id.password_layout, password)
        type(R.id.confirm_layout, password)
        click(R.id.create_button)
    }

    companion object {
        fun png(color: Int): ByteArray {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        }

        /** Two images and a video, as picked. */
        val THREE by lazy { mapOf("red.png" to png(Color.RED), "blue.png" to png(Color.BLUE), "clip.mp4" to ByteArray(30_000) { (it * 3).toByte() }) }
    }

    /** Picks files in the document picker that the import button opens, as a person would. */
    protected fun importThree() = importThroughPicker(THREE)

    protected fun importThroughPicker(files: Map<String, ByteArray>) {
        Robolectric.setupContentProvider(DeviceFiles::class.java, DeviceFiles.PICKED)
        shadowOf(activity.application).grantPermissions(
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
        val speedDial = activity.findViewById<SpeedDialView>(R.id.fab)
        speedDial.open()
        ShadowLooper.idleMainLooper()
        activity.findViewById<FabWithLabelView>(R.id.fab_import_media).fab.performClick()
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val uris = files.keys.map { DeviceFiles.uriOf(it) }
        for ((name, bytes) in files) File(activity.cacheDir, DeviceFiles.PICKED + "/" + name).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        val result = Intent().apply {
            clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        val before = Repository.instance!!.items.size
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
        val deadline = System.currentTimeMillis() + 20_000
        fun done(): Boolean {
            val items = Repository.instance!!.items.map { it as RepositoryFile }
            return items.size == before + files.size &&
                items.filter { it.getMimeType(FileVariant.data).startsWith("image/") }.all { it.getFile(FileVariant.thumb).length() > 0 }
        }
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
    }

    protected fun laidOutList(): RecyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view).apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2400)
    }

    /** Opens the album at [index] of the album list. */
    protected fun openAlbum(index: Int) {
        click(R.id.nav_dashboard)
        laidOutList().getChildAt(index).findViewById<View>(R.id.image_view_item_repository).performClick()
        ShadowLooper.idleMainLooper()
    }
}
