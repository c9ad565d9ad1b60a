/*
 * Exercises the app settings list and the vault's settings through the UI. Each test starts the
 * app, creates a password vault, moves on by menu or row clicks and idles the main looper after
 * every step so that fragments and dialogs settle. The restart tests then unlock again from the
 * start screen's password field, which shows that names and passwords were stored rather than only
 * held in memory.
 */
package com.fendavo

import android.content.DialogInterface
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.sync2.AppConfig
import app.sync2.Repository
import app.sync2.RepositoryFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The settings list, the vault's settings, changing the password, help and feedback. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTestBase() {
    /**
     * Goes back through the dispatcher, the same path as the system back key, and lets the pop
     * finish before the next row is clicked.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
    }

    private fun openVaultSettings() {
        // The toolbar's settings item leads to the vault's settings while a vault is open.
        shadowOf(activity).clickMenuItem(R.id.settings)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_repository_settings, destination())
    }

    @Test
    fun theSettingsRowsOpenWhatTheyNameWithHelpAndFeedback() {
        start()
        createWithPassword("secret12")
        click(R.id.nav_settings)
        // Maps each row caption to the destination it must open. Every row is opened from the
        // settings list and left again with back() before the next one.
        val opens = mapOf(
            R.string.settings_sync_account_guard_guest to R.id.nav_repository_settings,
            R.string.settings_app_safe_id_caption to R.id.nav_settings_account,
            R.string.settings_app_vip_caption to R.id.nav_settings_purchase,
            R.string.settings_app_contactus_caption to R.id.nav_settings_help,
            R.string.settings_app_aboutus_caption to R.id.nav_settings_feedback,
        )
        for ((title, destination) in opens) {
            row(activity.getString(title)).performClick()
            ShadowLooper.idleMainLooper()
            // The caption is the failure message, so a mismatch names the row that failed.
            assertEquals(activity.getString(title), destination, destination())
            if (destination == R.id.nav_settings_help) {
                assertTrue(activity.findViewById<TextView>(R.id.help_text).text.startsWith("Usage manual"))
            }
            if (destination == R.id.nav_settings_feedback) {
                assertEquals(BuildConfig.VERSION_NAME, activity.findViewById<TextView>(R.id.feedback_version).text.toString())
                // Both the version on screen and the app config's version must equal the build's.
                assertEquals(AppConfig.instance.versionName, BuildConfig.VERSION_NAME)
            }
            back()
        }
    }

    @Test
    fun theVaultsStorageRowsShowEachMediaTypesSizeUnderItsName() {
        start()
        createWithPassword("secret12")
        importThree()
        openVaultSettings()
        // Only items ending in .png count as photos, and their encrypted metadata sizes are
        // summed. Documents are expected to read as 0 bytes after this import.
        val photos = Repository.instance!!.items.map { it as RepositoryFile }.filter { it.getName().endsWith(".png") }.sumOf { it.metaEncrypted.size }
        assertEquals(Formatter.formatFileSize(activity, photos), row("Photos").findViewById<TextView>(R.id.value).text.toString())
        assertEquals(Formatter.formatFileSize(activity, 0), row("Documents").findViewById<TextView>(R.id.value).text.toString())
        // Only checks that a Storage row can be found.
        row("Storage")
    }

    @Test
    fun aRenamedVaultKeepsItsNameAfterARestart() {
        start()
        createWithPassword("secret12")
        openVaultSettings()
        row("Vault name").performClick()
        ShadowLooper.idleMainLooper()
        // The rename dialog's text field is looked up inside the latest dialog's view tree.
        editTextIn(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText("Holidays")
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        restart()
        type(R.id.create_password_text, "secret12")
        click(R.id.create_set_remove_button)
        confirmVaultChoice()
        openVaultSettings()
        assertEquals("Holidays", row("Vault name").findViewById<TextView>(R.id.value).text.toString())
    }

    @Test
    fun aNewPasswordOpensTheVaultAndTheOldOneNoLongerButABlankOrMismatchedOneIsRefused() {
        start()
        createWithPassword("secret12")
        openVaultSettings()
        row("Change password").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_repository_settings_password, destination())
        // A single space in both fields counts as blank and keeps confirm disabled. Passwords that
        // differ also keep it disabled.
        type(R.id.password_layout, " ")
        type(R.id.password_confirm_layout, " ")
        assertFalse(activity.findViewById<View>(R.id.confirm_button).isEnabled)
        type(R.id.password_layout, "newpass34")
        type(R.id.password_confirm_layout, "newpass35")
        assertFalse(activity.findViewById<View>(R.id.confirm_button).isEnabled)
        type(R.id.password_confirm_layout, "newpass34")
        click(R.id.confirm_button)
        assertEquals(R.id.nav_repository_settings, destination())

        restart()
        // The old password must no longer open the vault, so Repository.instance stays null until
        // the new one is typed.
        type(R.id.create_password_text, "secret12")
        click(R.id.create_set_remove_button)
        assertNull(Repository.instance)
        type(R.id.create_password_text, "newpass34")
        click(R.id.create_set_remove_button)
        confirmVaultChoice()
        assertNotNull(Repository.instance)
    }
}
