package com.fendavo

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.models.Config
import app.models.UserProfile
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.SessionManager2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.SessionLifecycleService
import navhelper.NavHelpers
import org.junit.After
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
        DeviceKeyStore.install()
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

    protected fun agreeTerms() {
        click(R.id.button_agree)
    }

    protected fun createWithPassword(password: String) {
        agreeTerms()
        type(R.id.password_layout, password)
        type(R.id.confirm_layout, password)
        click(R.id.create_button)
    }
}
