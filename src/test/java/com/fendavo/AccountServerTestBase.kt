package com.fendavo

import android.net.Uri
import app.sync2.SessionManager2
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import server.AccountServer

/** Tests whose app talks to the account server stand-in on this machine. */
abstract class AccountServerTestBase : AppTestBase() {
    protected lateinit var server: AccountServer

    @Before
    fun startServer() {
        server = AccountServer(Uri.parse(BuildConfig.BASE_URL).port, BuildConfig.SIGN_KEY).start()
    }

    @After
    fun stopServer() = server.stop()

    protected fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(done())
    }

    protected fun accountId() = SessionManager2.INSTANCE.pendingUser.accountId

    /** Starts the app, creates a vault, and waits for the account that the login at start brings. */
    protected fun startWithAVault() {
        start()
        createWithPassword("secret12")
        waitFor { accountId().isNotEmpty() }
    }
}
