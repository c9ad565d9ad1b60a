/*
 * Drives fingerprint unlock through the UI. createWithFingerprint builds a password vault, opens
 * the vault settings, turns the switch on and completes the biometric prompt through
 * ShadowBiometricPrompt. The tests then restart the app and answer the next prompt with either
 * success or an error. Navigation and prompt callbacks are posted to the main looper, so the
 * looper is idled after each step.
 */
package com.fendavo

import android.hardware.biometrics.BiometricPrompt
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sync2.AppSettings
import app.sync2.Repository
import com.google.android.material.switchmaterial.SwitchMaterial
import navhelper.NavHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper

/** Fingerprint unlock: turned on in the vault's settings, then used at the next start. */
@RunWith(RobolectricTestRunner::class)
class FingerprintTest : AppTestBase() {
    /**
     * Looks only at the rows that the RecyclerView currently has laid out, so the fingerprint row
     * must be scrolled into view first. Throws AssertionError when no row's title matches.
     */
    private fun fingerprintSwitch(): SwitchMaterial {
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until rows.childCount) {
            val row = rows.getChildAt(i)
            val title = row.findViewById<TextView>(R.id.title)
            if (title?.text == activity.getString(R.string.fingerprint_unlock)) return row.findViewById(R.id.switch_view)
        }
        throw AssertionError("no fingerprint switch")
    }

    /** Creates a password vault and turns fingerprint unlock on in its settings. */
    private fun createWithFingerprint() {
        start()
        createWithPassword("secret12")
        NavHelpers.navController(activity).navigate(R.id.nav_repository_settings)
        ShadowLooper.idleMainLooper()
        // Brings the fingerprint row among the laid-out children so that fingerprintSwitch can
        // find it. Position 8 depends on the order of the settings rows.
        activity.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(8)
        ShadowLooper.idleMainLooper()
        fingerprintSwitch().performClick()
        ShadowLooper.idleMainLooper()
        // Turning the switch on opens a prompt. Answering it successfully is what the test needs
        // before it expects fingerprintEncryptedKey to be set.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun turnsFingerprintUnlockOnForTheOpenVault() {
        createWithFingerprint()

        assertNotNull(Repository.instance!!.keyInfo.fingerprintEncryptedKey)
        assertNotNull(AppSettings.DEFAULT.serverUrl)
        assertTrue(fingerprintSwitch().isChecked)
    }

    @Test
    fun restartAsksForTheFingerprintAndARecognisedOneOpensTheVault() {
        createWithFingerprint()
        restart()
        assertEquals(R.id.nav_repository_open_with_fingerprint, destination())

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ShadowLooper.idleMainLooper()
        // Even after a recognised fingerprint, opening still passes through the vault choice.
        confirmVaultChoice()

        assertNotNull(Repository.instance)
        assertEquals(R.id.nav_timeline, destination())
    }

    @Test
    fun aFailedOrCancelledFingerprintLeavesTheVaultLockedAndOffersThePassword() {
        createWithFingerprint()
        restart()
        // A lockout leaves the vault closed and shows the prompt's error text on the status line.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        ShadowLooper.idleMainLooper()
        assertNull(Repository.instance)
        assertEquals("Too many attempts", activity.findViewById<TextView>(R.id.status_text).text.toString())

        // A cancel keeps the fingerprint screen, and unlock_button is the way on to the password
        // screen.
        restart()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        ShadowLooper.idleMainLooper()
        assertNull(Repository.instance)
        assertEquals(R.id.nav_repository_open_with_fingerprint, destination())

        click(R.id.unlock_button)
        assertEquals(R.id.nav_repository_open_with_password, destination())
    }
}
