/*
 * Drives the whole app against the local AccountServer. It covers the login at start, changing
 * account by id, binding and removing an e-mail with a sent code, the admin user list, and vault
 * recovery through a security question and a mailed code. Tests seed server.accounts directly and
 * act through the base classes' UI helpers. They wait with waitFor, which idles the main looper
 * until the server's answer has arrived. Codes are read from server.mailLog, whose lines begin
 * with the address and a space.
 */
package com.fendavo

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.sync2.Repository
import app.sync2.SessionManager2
import navhelper.NavHelpers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import app.models.UserAdminProfile
import com.ixrenia.common.ui.settings.AdminUserFragment
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** The account kept on the server, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AccountServerTestBase() {
    /** An account that another device made on the server. */
    private fun anotherAccount(vararg fields: Pair<String, String>): String {
        // Seeds an account as if another device had made it; each pair becomes a string field of
        // its JSON.
        val id = UUID.randomUUID().toString()
        server.accounts[id] = JSONObject().put("accountID", id).apply { for ((k, v) in fields) put(k, v) }
        return id
    }

    @Test
    fun theAppLogsInAtStartAndKeepsTheServersConfigAndProfile() {
        start()
        agreeTerms()
        waitFor { accountId().isNotEmpty() }
        assertTrue(server.accounts.containsKey(accountId()))
        // These expected values must match the config that the server returns at login.
        assertEquals(5, SessionManager2.INSTANCE.state.adRewardCoin)
        assertEquals(2, SessionManager2.INSTANCE.state.coinPriceFile)
    }

    @Test
    fun logInByAccountIdRefuseAnUnknownOneAndLogOut() {
        startWithAVault()
        val first = accountId()
        val other = UUID.randomUUID().toString()
        server.accounts[other] = JSONObject().put("accountID", other).put("coins", 7)
        openAccount()
        // Each attempt opens the id dialog again, types into its first EditText and confirms.
        fun logInAs(id: String) {
            click(R.id.btnAddresses)
            editTextIn(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText(id)
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        }

        val message = activity.findViewById<TextView>(R.id.txtMessage)
        // Text that is not a UUID is refused on the device with the invalid-id message, so no wait
        // is needed.
        logInAs("not-an-id")
        assertEquals(activity.getString(R.string.error_invalid_account_id), message.text.toString())
        // A well-formed but unknown id reaches the server, whose "account not found" message is
        // shown, and the account does not change.
        logInAs(UUID.randomUUID().toString())
        waitFor { message.text.toString() == "account not found" }
        assertEquals(first, accountId())

        logInAs(other)
        waitFor { accountId() == other }
        // The coins come from the other account's server record.
        assertEquals(7, SessionManager2.INSTANCE.pendingUser.coins)

        // Logging in returns to the settings list; the account screen is opened again to log out.
        assertEquals(R.id.nav_settings, destination())
        openAccount()
        // Logging out leaves a new account that differs from both earlier ones and that the server
        // now holds.
        click(R.id.btnOrderHistory)
        waitFor { accountId().isNotEmpty() && accountId() != other }
        assertNotEquals(first, accountId())
        assertTrue(server.accounts.containsKey(accountId()))
    }

    /** On the e-mail code screen: asks for a code for [email] and reads it from the server's mail log. */
    private fun sendCodeTo(email: String): String {
        // Cleared first, so that the code read back is the one just sent.
        server.mailLog.clear()
        type(R.id.email_input, email)
        click(R.id.send_code_button)
        waitFor { server.mailLog.any { it.startsWith("$email ") } }
        // The code is the text after the first space of the last log line.
        return server.mailLog.last().substringAfter(' ')
    }

    private fun submit(code: String) {
        type(R.id.code_input, code)
        click(R.id.submit_button)
    }

    /** Opens the account screen from the settings list's "E-mail" row, as a user does. */
    private fun openAccount() {
        click(R.id.nav_settings)
        row(activity.getString(R.string.settings_app_safe_id_caption)).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_settings_account, destination())
    }

    /** Opens the account screen, then presses [button] there. */
    private fun openFromAccount(button: Int) {
        openAccount()
        assertTrue(activity.findViewById<View>(button).isShown)
        click(button)
    }

    @Test
    fun anEmailIsBoundWithTheCodeSentToItAndAWrongOrExpiredCodeIsRefused() {
        startWithAVault()
        openAccount()
        click(R.id.btnLogin)
        assertEquals(R.id.nav_settings_email, destination())
        val error = activity.findViewById<TextView>(R.id.error_text)

        val code = sendCodeTo("me@example.org")
        // A code that is sure to differ from the one sent: 654321 if the sent code happens to be
        // 123456.
        submit(if (code == "123456") "654321" else "123456")
        // A wrong code and then an expired one must each show their own error text, compared by
        // resource id.
        waitFor { error.text.toString() == activity.getString(2132017272) }
        // Setting expiresAt to 0 on the server expires the correct code before it is sent.
        server.codes.getValue("me@example.org").expiresAt = 0
        submit(code)
        waitFor { error.text.toString() == activity.getString(2132017271) }
        // Neither failed attempt binds the address.
        assertEquals(null, SessionManager2.INSTANCE.pendingUser.email)

        // A fresh code binds it both in the session and in the server's account record.
        submit(sendCodeTo("me@example.org"))
        waitFor { SessionManager2.INSTANCE.pendingUser.email == "me@example.org" }
        assertEquals("me@example.org", server.accounts.getValue(accountId()).getString("email"))
    }

    @Test
    fun anotherDeviceLogsInByEmailAndTheEmailIsRemoved() {
        startWithAVault()
        // The address already belongs to another account, so the e-mail login switches this device
        // to that account.
        val owner = anotherAccount("email" to "me@example.org")

        openFromAccount(R.id.btnProfile)
        submit(sendCodeTo("me@example.org"))
        waitFor { accountId() == owner }
        assertEquals("me@example.org", SessionManager2.INSTANCE.pendingUser.email)

        // Sending a code from the second button removes the address from both the session and the
        // server record.
        openFromAccount(R.id.btnPersonalInfo)
        submit(sendCodeTo("me@example.org"))
        waitFor { SessionManager2.INSTANCE.pendingUser.email == null }
        assertTrue(!server.accounts.getValue(owner).has("email"))
    }

    @Test
    fun anAdminAccountListsTheUsersAndOthersAreRefused() {
        startWithAVault()
        val other = anotherAccount("role" to "user")
        fun openUsers(): AdminUserFragment {
            click(R.id.nav_settings)
            NavHelpers.navController(activity).navigate(R.id.nav_settings_admin_users)
            ShadowLooper.idleMainLooper()
            // The admin screen is reached by direct navigation, and its fragment is the primary
            // one of the nav host's child manager.
            return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as AdminUserFragment
        }

        openUsers()
        // With no admin role set, the server refuses and its message shows as a toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "admins only" }

        // Changing the role on the server is enough; reopening the screen lists both accounts by
        // id.
        server.accounts.getValue(accountId()).put("role", "admin")
        val users = openUsers()
        waitFor { users.users.size == 2 }
        assertEquals(setOf(accountId(), other), users.users.map { (it as UserAdminProfile).id.toString() }.toSet())
    }

    @Test
    fun aVaultWithRecoverySetUpOpensAgainThroughTheEmailCodeAfterTheSecretIsForgotten() {
        startWithAVault()
        val account = accountId()
        fun openRecovery() {
            row(activity.getString(R.string.password_reset)).performClick()
            ShadowLooper.idleMainLooper()
        }
        // In the vault's settings, recovery asks to sign in first and opens the account screen, where an
        // account without an address is offered the login by e-mail, which binds a new address.
        shadowOf(activity).clickMenuItem(R.id.settings)
        ShadowLooper.idleMainLooper()
        openRecovery()
        assertEquals(R.id.nav_settings_account, destination())
        click(R.id.btnProfile)
        submit(sendCodeTo("me@example.org"))
        waitFor { SessionManager2.INSTANCE.pendingUser.email == "me@example.org" }
        assertEquals(account, accountId())
        // Kept to compare key ids after the restart.
        val vault = Repository.instance!!
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // Now that an address is bound, recovery goes to the reset screen instead of the account
        // screen.
        openRecovery()
        assertEquals(R.id.nav_repository_settings_password_reset, destination())
        type(R.id.username_layout, "First pet?")
        type(R.id.passcode_layout, "Rex")
        click(R.id.submit_button)
        // Waits until the vault holds an e-mail reset key; the server then stores an entry keyed
        // by the vault key's id.
        waitFor { vault.keyInfo.emailResetEncryptedKey != null }
        assertEquals(vault.keyInfo.id.toString(), server.vaultKeys.getValue(accountId()).keys().next())

        restart()
        click(R.id.create_open_button)
        // After the restart, the open button leads to the forgotten-password screen.
        assertEquals(R.id.nav_repository_forget_password, destination())
        type(R.id.answer_layout, "Fido")
        click(R.id.submit_button)
        // A wrong answer shows the error text.
        assertEquals(activity.getString(2132017584), activity.findViewById<TextView>(R.id.error_text).text.toString())
        type(R.id.answer_layout, "Rex")
        server.mailLog.clear()
        // The right answer sends a code and hides the error.
        click(R.id.submit_button)
        waitFor { server.mailLog.isNotEmpty() }
        assertFalse(activity.findViewById<TextView>(R.id.error_text).isShown)
        type(R.id.email_layout, server.mailLog.last().substringAfter(' '))
        click(R.id.create_set_remove_button)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmVaultChoice()
        // The mailed code opens the same vault key and lands on the timeline, and the account's
        // e-mail unlock count drops to 0.
        assertEquals(vault.keyInfo.id, Repository.instance!!.keyInfo.id)
        assertEquals(R.id.nav_timeline, destination())
        assertEquals(0, server.accounts.getValue(accountId()).getInt("limitEmailUnlockCount"))

        // The password is then changed, and after another restart the vault opens with the new
        // one.
        NavHelpers.navController(activity).navigate(R.id.nav_repository_settings_password)
        ShadowLooper.idleMainLooper()
        type(R.id.password_layout, "newpass34")
        type(R.id.password_confirm_layout, "newpass34")
        click(R.id.confirm_button)
        restart()
        type(R.id.create_password_text, "newpass34")
        click(R.id.create_set_remove_button)
        confirmVaultChoice()
        assertEquals(R.id.nav_timeline, destination())
    }
}
