/*
 * Shows the coin balance, a reward button and four buy buttons with their prices and remaining
 * counts, and enables each buy button only when the balance covers its price. onViewCreated fills
 * the price labels and wires the listeners once. updateCoinTextMessage then redraws the balance,
 * counts, spinner and button states from SessionManager2, and can be run again whenever those
 * values or loading change.
 */
package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrenia.common.databinding.CoinsSettingsBinding
import com.ixrenia.common.R
import com.fendavo.AppActivity
import app.sync2.SessionManager2.INSTANCE as SessionManager2
import app.ads.EncryptingAuthCallback
import app.settings2.CoinsClickListener
import app.settings2.PeriodicUpdateTask

class CoinsSettingsFragment : PeriodicUpdateTask() {
    /**
     * Only updateCoinTextMessage reads this, so a change shows only after that method runs again.
     */
    @JvmField var loading = false
    var binding: CoinsSettingsBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflaters = inflater.inflate(R.layout.coins_settings, container, false)
        val main = CoinsSettingsBinding.bind(inflaters)
        this.binding = main
        return inflaters
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! after this point throws NullPointerException, including a late
        // updateCoinTextMessage call.
        binding = null
    }

    /**
     * Assumes the host is an AppActivity; any other host makes the cast throw ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val t = binding!!
        // A null value renders as "?", and each price label below uses the same fallback.
        t.rewardText.text = EncryptingAuthCallback.FACTORY.from(R.string.coin_purchase).put(SessionManager2.state.adRewardCoin ?: "?", "coin").render()
        // The integer given to each CoinsClickListener is the only thing that tells the five
        // buttons apart.
        t.rewardButton.setOnClickListener(CoinsClickListener(this, 0))
        t.firstBuyButton.setOnClickListener(CoinsClickListener(this, 1))
        t.firstPriceText.text = EncryptingAuthCallback.FACTORY.from(R.string.coin_purchase_hint).put(SessionManager2.state.coinPriceEmailUnlock ?: "?", "coin").render()
        t.secondBuyButton.setOnClickListener(CoinsClickListener(this, 2))
        t.secondPriceText.text = EncryptingAuthCallback.FACTORY.from(R.string.coin_purchase_hint).put(SessionManager2.state.coinPriceFile ?: "?", "coin").render()
        t.thirdBuyButton.setOnClickListener(CoinsClickListener(this, 3))
        t.thirdPriceText.text = EncryptingAuthCallback.FACTORY.from(R.string.coin_purchase_hint).put(SessionManager2.state.coinPriceAlbum ?: "?", "coin").render()
        t.fourthBuyButton.setOnClickListener(CoinsClickListener(this, 4))
        t.fourthPriceText.text = EncryptingAuthCallback.FACTORY.from(R.string.coin_purchase_hint).put(SessionManager2.state.coinPriceSafe ?: "?", "coin").render()
        // The empty message hides the error panel.
        updateCoinTextMessage()
        showError("")
    }

    fun updateCoinTextMessage() {
        val t = binding!!
        val loading = loading
        // INVISIBLE, unlike GONE, keeps the bar's space, so the layout does not shift when loading
        // toggles.
        t.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        val t2 = binding!!
        // A null balance appears as the text null.
        t2.balanceText.text = "${SessionManager2.pendingUser.coins}"
        binding!!.firstCountText.text = "${SessionManager2.pendingUser.limitEmailUnlockCount}"
        val savedState = binding!!
        val state = savedState.firstBuyButton
        val profile = SessionManager2.pendingUser
        val c = profile.coins ?: 0
        val u2 = SessionManager2.state
        // Null coins and a null price both count as 0. For example, coins 5 and price 10 gives 5
        // >= 10, so the button is disabled; both null gives 0 >= 0, so it is enabled.
        state.isEnabled = c >= (u2.coinPriceEmailUnlock ?: 0)
        val t3 = binding!!
        t3.secondCountText.text = "${SessionManager2.pendingUser.limitFileCount}"
        val savedStateHandle = binding!!
        savedStateHandle.secondBuyButton.isEnabled = (SessionManager2.pendingUser.coins ?: 0) >= (SessionManager2.state.coinPriceFile ?: 0)
        val savedState2 = binding!!
        savedState2.thirdCountText.text = "${SessionManager2.pendingUser.limitAlbumCount}"
        binding!!.thirdBuyButton.isEnabled = (SessionManager2.pendingUser.coins ?: 0) >= (SessionManager2.state.coinPriceAlbum ?: 0)
        binding!!.fourthCountText.text = "${SessionManager2.pendingUser.limitSafeCount}"
        binding!!.fourthBuyButton.isEnabled = (SessionManager2.pendingUser.coins ?: 0) >= (SessionManager2.state.coinPriceSafe ?: 0)
    }

    fun showError(message: String) {
        val type = message.isBlank()
        // Blank text, including whitespace, hides the layout; the old errorText stays but is not
        // visible.
        binding!!.errorLayout.visibility = if (type) View.GONE else View.VISIBLE
        if (!type) {
            binding!!.errorText.text = message
        }
    }
}
