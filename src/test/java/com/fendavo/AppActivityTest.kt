package com.fendavo

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.models.Config
import app.models.UserProfile
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.SessionManager2
import com.bumptech.glide.e_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.SessionLifecycleService
import navhelper.NavHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The app's first jobs, driven through AppActivity as a person would: terms, create, unlock. */
@RunWith(RobolectricTestRunner::class)
class AppActivityTest {
    private lateinit var controller: ActivityController<AppActivity>
    private val activity get() = controller.get()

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
    }

    /** Firebase keeps its apps in statics; each test's app gets its own, as each process does. */
    @After
    fun tearDown() {
        FirebaseApp.clearInstancesForTest()
    }

    private fun start() {
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
    }

    /** Closes the activity and drops the open vault, then starts the app again. */
    private fun restart() {
        controller.pause().stop().destroy()
        Repository.instance = null
        start()
    }

    private fun destination() = NavHelpers.navController(activity).currentDestination!!.id

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun type(layoutId: Int, text: String) {
        activity.findViewById<TextInputLayout>(layoutId).editText!!.setText(text)
        ShadowLooper.idleMainLooper()
    }

    private fun shownText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shownText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Presses the PIN keys of the PIN pad on screen. */
    private fun pressKeys(digits: String) {
        for (digit in digits) {
            shownText(activity.window.decorView, digit.toString())!!.performClick()
            ShadowLooper.idleMainLooper()
        }
    }

    /** Confirms the vault chosen in the list of vaults that the secret opens. */
    private fun confirmVaultChoice() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun agreeTerms() {
        click(R.id.button_agree)
    }

    private fun createWithPassword(password: String) {
        agreeTerms()
        type(R.id.password_layout, password)
        type(R.id.confirm_layout, password)
        click(R.id.create_button)
    }

    @Test
    fun firstStartShowsTermsAndAgreeingLeadsToCreatingAVault() {
        start()
        assertEquals(R.id.nav_agree_terms, destination())
        assertTrue(activity.findViewById<View>(R.id.button_agree).isShown)

        agreeTerms()

        assertTrue(AppSettings.DEFAULT.syncEnabled)
        assertEquals(R.id.nav_repository_create_with_password, destination())
    }

    @Test
    fun createsAVaultWithAPasswordButNotWithAMismatchedConfirmation() {
        start()
        agreeTerms()
        type(R.id.password_layout, "secret12")
        type(R.id.confirm_layout, "secret13")
        click(R.id.create_button)
        assertNull(Repository.instance)
        assertEquals(0, e_2.f(activity))
        assertEquals(R.id.nav_repository_create_with_password, destination())

        type(R.id.confirm_layout, "secret12")
        click(R.id.create_button)

        assertNotNull(Repository.instance)
        assertEquals(1, e_2.f(activity))
        assertEquals(R.id.nav_timeline, destination())
    }

    @Test
    fun createsAVaultWithAPinEnteredTwice() {
        start()
        agreeTerms()
        click(R.id.skip_button)
        assertEquals(R.id.nav_repository_create_with_pin, destination())

        pressKeys("123456")
        click(R.id.next_button)
        pressKeys("123450")
        assertFalse(activity.findViewById<View>(R.id.create_button).isEnabled)
        repeat(6) { pressKeys("⌫") }
        pressKeys("123456")
        click(R.id.create_button)

        assertNotNull(Repository.instance)
        assertTrue(AppSettings.DEFAULT.notificationsEnabled)
        assertEquals(R.id.nav_timeline, destination())
    }

    @Test
    fun restartAsksForThePasswordRefusesAWrongOneAndOpensWithTheRightOne() {
        start()
        createWithPassword("secret12")
        restart()
        assertEquals(R.id.nav_repository_open_with_password, destination())

        type(R.id.create_password_text, "wrong")
        click(R.id.create_set_remove_button)
        assertNull(Repository.instance)
        assertEquals(1, AppSettings.DEFAULT.retryCount)
        assertEquals(R.id.nav_repository_open_with_password, destination())

        type(R.id.create_password_text, "secret12")
        click(R.id.create_set_remove_button)
        confirmVaultChoice()

        assertNotNull(Repository.instance)
        assertEquals(0, AppSettings.DEFAULT.retryCount)
        assertEquals(R.id.nav_timeline, destination())
    }

    @Test
    fun fiveWrongPasswordsLockTheUnlockScreen() {
        start()
        createWithPassword("secret12")
        restart()
        repeat(5) {
            type(R.id.create_password_text, "wrong")
            click(R.id.create_set_remove_button)
        }

        assertEquals(5, AppSettings.DEFAULT.retryCount)
        assertFalse(activity.findViewById<View>(R.id.create_set_remove_button).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.create_password_text).isEnabled)
    }

    @Test
    fun restartAsksForThePinAndOpensWithTheRightOne() {
        start()
        agreeTerms()
        click(R.id.skip_button)
        pressKeys("123456")
        click(R.id.next_button)
        pressKeys("123456")
        click(R.id.create_button)
        restart()
        assertEquals(R.id.nav_repository_open_with_pin, destination())

        pressKeys("654321")
        click(R.id.create_set_remove_button)
        assertNull(Repository.instance)
        assertEquals(1, AppSettings.DEFAULT.retryCount)

        pressKeys("123456")
        click(R.id.create_set_remove_button)
        confirmVaultChoice()

        assertNotNull(Repository.instance)
        assertEquals(R.id.nav_timeline, destination())
    }

    @Test
    fun versionPromptShowsForANewerVersionUntilItIsSkipped() {
        start()
        createWithPassword("secret12")
        SessionManager2.INSTANCE.state.androidVersionCode = BuildConfig.VERSION_CODE + 1
        SessionManager2.INSTANCE.saveSession(activity)
        restart()
        assertEquals(R.id.nav_version_update, destination())

        click(R.id.button_later)
        restart()
        assertEquals(R.id.nav_repository_open_with_password, destination())
    }
}
