/*
 * Walks the first screens of a fresh install through AppActivity: agreeing to the terms, creating
 * a vault with a password or a PIN, and unlocking it after a restart. Each test begins with
 * start() from AppTestBase, which also resets the app's singletons, and checks the navigation
 * destination along with Repository.instance and AppSettings.DEFAULT. restart() destroys the
 * activity and clears the open vault, so the unlock screens read only what was saved. The lockout
 * tests count failures through retryCount, and the version test writes a newer version code into
 * the saved session before restarting.
 */
package com.fendavo

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.sync2.AppDateTime
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.SessionManager2
import com.bumptech.glide.e_2
import com.google.android.material.appbar.AppBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app's first jobs, driven through AppActivity as a person would: terms, create, unlock. */
@RunWith(RobolectricTestRunner::class)
class AppActivityTest : AppTestBase() {
    @Test
    fun firstStartShowsTermsAndAgreeingLeadsToCreatingAVault() {
        start()
        // A fresh install opens on the terms screen.
        assertEquals(R.id.nav_agree_terms, destination())
        assertTrue(activity.findViewById<View>(R.id.button_agree).isShown)
        // The screens sit below the toolbar.
        val content = activity.findViewById<View>(R.id.content_main).layoutParams as CoordinatorLayout.LayoutParams
        // The content view scrolls with the app bar through AppBarLayout's scrolling behavior.
        assertTrue(content.behavior is AppBarLayout.ScrollingViewBehavior)

        agreeTerms()

        // Agreeing turns syncEnabled on and moves on to creating a vault with a password.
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
        // A mismatched confirmation creates no vault and stays on the same screen.
        assertNull(Repository.instance)
        assertEquals(0, e_2.f(activity))
        assertEquals(R.id.nav_repository_create_with_password, destination())

        type(R.id.confirm_layout, "secret12")
        click(R.id.create_button)

        assertNotNull(Repository.instance)
        assertEquals(1, e_2.f(activity))
        // After a match the vault opens and the timeline is shown.
        assertEquals(R.id.nav_timeline, destination())
    }

    @Test
    fun createsAVaultWithAPinEnteredTwice() {
        start()
        agreeTerms()
        // The skip button switches from password creation to PIN creation.
        click(R.id.skip_button)
        assertEquals(R.id.nav_repository_create_with_pin, destination())

        pressKeys("123456")
        click(R.id.next_button)
        pressKeys("123450")
        // A second entry that differs from the first keeps the create button disabled.
        assertFalse(activity.findViewById<View>(R.id.create_button).isEnabled)
        // Six erase presses clear the six digits before the matching entry.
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
        // A wrong password leaves no vault open and counts one failure.
        assertEquals(1, AppSettings.DEFAULT.retryCount)
        assertEquals(R.id.nav_repository_open_with_password, destination())

        type(R.id.create_password_text, "secret12")
        click(R.id.create_set_remove_button)
        confirmVaultChoice()

        assertNotNull(Repository.instance)
        // The right password, once its vault is confirmed, resets the failure count to zero.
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
        // After five failures both the button and the field are disabled.
        assertFalse(activity.findViewById<View>(R.id.create_set_remove_button).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.create_password_text).isEnabled)
    }

    /** Creates a vault with the PIN 123456 and starts the app again. */
    private fun createWithPinAndRestart() {
        start()
        agreeTerms()
        click(R.id.skip_button)
        pressKeys("123456")
        click(R.id.next_button)
        pressKeys("123456")
        click(R.id.create_button)
        restart()
    }

    @Test
    fun restartAsksForThePinAndOpensWithTheRightOne() {
        createWithPinAndRestart()
        // A vault made with a PIN reopens on the PIN unlock screen.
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
    fun fiveWrongPinsLockThePadUntilTheLockoutEnds() {
        createWithPinAndRestart()
        repeat(5) {
            pressKeys("654321")
            click(R.id.create_set_remove_button)
        }

        // The check key submits the entry; while the pad is locked, even the right PIN brings up
        // no vault dialog.
        pressKeys("123456✓")
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        // Setting lastSyncTime 120 seconds back and letting a second of main-looper time pass ends
        // the lockout, after which the same entry opens the vault.
        AppSettings.DEFAULT.lastSyncTime = AppDateTime.plusSeconds(AppDateTime.now(), -120)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        pressKeys("123456✓")
        confirmVaultChoice()
        assertNotNull(Repository.instance)
    }

    @Test
    fun versionPromptShowsForANewerVersionUntilItIsSkipped() {
        start()
        createWithPassword("secret12")
        // The saved session claims a version code one above this build's, which routes the next
        // start to the update screen.
        SessionManager2.INSTANCE.state.androidVersionCode = BuildConfig.VERSION_CODE + 1
        SessionManager2.INSTANCE.saveSession(activity)
        restart()
        assertEquals(R.id.nav_version_update, destination())

        click(R.id.button_later)
        // After Later is pressed, the next start skips the prompt and asks for the password.
        restart()
        assertEquals(R.id.nav_repository_open_with_password, destination())
    }
}
