/*
 * Handles taps on the coin actions of the coins settings screen, choosing its behaviour from the
 * kind given at construction. Kind 0 starts a rewarded-ad flow for the pending user's account,
 * using a fresh transaction id and an AdRewardHandler. Kinds 1 to 3, and any other value, spend
 * coins on a named purchase through AccountApi, with a CoinsSettingsCallback that reports back to
 * the same fragment.
 */
package app.settings2

import android.view.View
import app.sync2.AccountApi
import app.sync2.SessionManager2.INSTANCE as SessionManager2
import com.ixrenia.common.ui.settings.CoinsSettingsFragment
import com.fendavo.AppActivity
import java.util.UUID

class CoinsClickListener(
    private val fragment: CoinsSettingsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.showError("")
                // The same id goes to startAuth as text and to the handler as a UUID; startAuth is
                // skipped entirely when rewardedAd is null.
                val transId = UUID.randomUUID()
                (fragment.activity as AppActivity).rewardedAd?.startAuth(
                    SessionManager2.pendingUser.accountId,
                    transId.toString(),
                    AdRewardHandler(fragment, 0, transId)
                )
            }
            1 -> {
                // The price is negated before it is sent, and a missing price counts as 0, so a
                // price of 50 sends -50 and null sends 0.
                val cost = (SessionManager2.state.coinPriceEmailUnlock ?: 0) * -1
                fragment.loading = true
                fragment.updateCoinTextMessage()
                fragment.showError("")
                AccountApi.instance.spendCoins(fragment.requireContext(), "EmailUnlock", cost, CoinsSettingsCallback(fragment, 1))
            }
            2 -> {
                val cost = (SessionManager2.state.coinPriceFile ?: 0) * -1
                fragment.loading = true
                fragment.updateCoinTextMessage()
                fragment.showError("")
                // The callback code does not follow the branch number: File passes 4, Album passes
                // 2 and the fallback Safe branch passes 3.
                AccountApi.instance.spendCoins(fragment.requireContext(), "File", cost, CoinsSettingsCallback(fragment, 4))
            }
            3 -> {
                val cost = (SessionManager2.state.coinPriceAlbum ?: 0) * -1
                fragment.loading = true
                fragment.updateCoinTextMessage()
                fragment.showError("")
                AccountApi.instance.spendCoins(fragment.requireContext(), "Album", cost, CoinsSettingsCallback(fragment, 2))
            }
            else -> {
                val cost = (SessionManager2.state.coinPriceSafe ?: 0) * -1
                fragment.loading = true
                fragment.updateCoinTextMessage()
                fragment.showError("")
                AccountApi.instance.spendCoins(fragment.requireContext(), "Safe", cost, CoinsSettingsCallback(fragment, 3))
            }
        }
    }
}
