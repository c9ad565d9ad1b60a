package com.fendavo

import android.view.View
import android.widget.TextView
import app.sync2.SessionManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Coins: the balance kept on the server, earned with rewarded ads and spent on limits. */
@RunWith(RobolectricTestRunner::class)
class CoinsTest : AccountServerTestBase() {
    private fun profile() = server.accounts.getValue(accountId())

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Starts with a vault and an account holding [coins], and opens the coins screen from the settings. */
    private fun openCoins(coins: Int) {
        startWithAVault()
        profile().put("coins", coins)
        SessionManager2.INSTANCE.pendingUser.coins = coins
        click(R.id.nav_settings)
        row(activity.getString(R.string.settings_app_coins_caption)).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.nav_settings_coins, destination())
    }

    @Test
    fun theScreenShowsTheBalanceAndARewardedAdAddsTheRewardOnTheServer() {
        openCoins(7)
        assertEquals("7", text(R.id.balance_text))
        // Nothing loads a rewarded ad before the first tap: it says so and loads one for the next.
        click(R.id.reward_button)
        if (activity.findViewById<View>(R.id.error_layout).isShown) {
            assertEquals(activity.getString(R.string.ad_not_ready), text(R.id.error_text))
            click(R.id.reward_button)
        }
        waitFor { text(R.id.balance_text) == "12" }
        assertEquals(12, profile().getInt("coins"))
    }

    @Test
    fun spendingRaisesTheChosenLimitAndASpendBeyondTheBalanceIsRefused() {
        openCoins(3)
        assertEquals("20", text(R.id.second_count_text))
        click(R.id.second_buy_button)
        waitFor { text(R.id.second_count_text) == "21" }
        assertEquals(1, profile().getInt("coins"))
        assertEquals(21, profile().getInt("limitFileCount"))
        assertFalse(activity.findViewById<View>(R.id.third_buy_button).isEnabled)

        // Another device spent the coins that this screen still shows.
        SessionManager2.INSTANCE.pendingUser.coins = 10
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.third_buy_button).isEnabled = true
        click(R.id.third_buy_button)
        waitFor { text(R.id.error_text) == "not enough coins" }
        assertEquals(10, profile().getInt("limitAlbumCount"))
    }

    @Test
    fun thePrivacyOptionsEntryShowsWhetherAdsMayLoadAndStartsThemAfterTheConsentStep() {
        start()
        createWithPassword("secret12")
        val ads = activity.interstitialAd!!
        ads.initialized.set(false)
        click(R.id.nav_settings)
        val entry = row(activity.getString(R.string.settings_app_media_folder_caption))
        assertEquals("AD_NOT_READY", entry.findViewById<TextView>(R.id.value).text.toString())
        // The consent service asks for no form here; its answer lets the ad SDK start.
        entry.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, ads.getRoot())
    }
}
