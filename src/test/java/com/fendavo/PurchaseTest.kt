/*
 * Checks the VIP purchase screen against the account server provided by AccountServerTestBase. The
 * prices shown come from the server's config, and choosing a plan creates exactly one unpaid order
 * there. Revisiting the screen asks about that order again. openPurchase navigates straight to the
 * screen and waits until the price buttons are shown.
 */
package com.fendavo

import android.view.View
import android.widget.TextView
import app.sync2.SessionManager2
import navhelper.NavHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Buying VIP through WeChat Pay, against the account server stand-in; no order is ever paid by it. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest : AccountServerTestBase() {
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun openPurchase() {
        NavHelpers.navController(activity).navigate(R.id.nav_settings_purchase)
        ShadowLooper.idleMainLooper()
        waitFor { activity.findViewById<TextView>(R.id.month_button).isShown }
    }

    @Test
    fun thePricesComeFromTheConfigAndAnOrderStaysUnpaidWithoutWeChat() {
        startWithAVault()
        click(R.id.nav_settings)
        openPurchase()
        assertEquals("￥18 / 一个月", text(R.id.month_button))
        assertEquals("￥128 / 一年", text(R.id.year_button))
        assertEquals("￥258 / 永久", text(R.id.lifetime_button))

        click(R.id.agreement_text)
        click(R.id.year_button)
        waitFor { text(R.id.message_text) == activity.getString(R.string.wechat_not_installed) }
        // single() also checks that the one tap created exactly one order.
        val order = server.orders.values.single()
        assertEquals("1year" to false, order.vipLength to order.paid)

        // Back on the screen, the server says the order is unpaid; paid or not, no VIP is made.
        click(R.id.nav_settings)
        openPurchase()
        waitFor { text(R.id.message_text) == "the order is not paid" }
        // After the order is marked paid, the next visit shows no message, yet vipInfoVerified is
        // still expected to be null.
        server.markPaid(order.id)
        click(R.id.nav_settings)
        openPurchase()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.message_layout).visibility)
        assertNull(SessionManager2.INSTANCE.pendingUser.vipInfoVerified)
    }
}
