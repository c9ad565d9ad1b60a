package admob;

import android.util.Log;

import adsdk.AdLoadError;

import com.google.android.gms.internal.ads.Nc;

import app.base.AppBaseFragment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records the outcome of a rewarded interstitial load; loading is cleared whichever way the load
 * ends.
 */
public final class RewardedInterstitialAdLoadCallback extends AppBaseFragment {
    public final UnlockCallback owner;

    public RewardedInterstitialAdLoadCallback(UnlockCallback unlockCallback) {
        this.owner = unlockCallback;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
        Log.d("Admob", String.format("Ads: RewardedInterstitialAd load failed %s", Arrays.copyOf(new Object[]{(String) loadAdError.message}, 1)));
        UnlockCallback unlock = this.owner;
        ((AtomicBoolean) unlock.loading).set(false);
        // Failure sets interstitialAd to null, dropping any ad held from an earlier load.
        unlock.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object rewardedAd) {
        // The result must be an Nc; anything else fails with ClassCastException.
        Nc ad = (Nc) rewardedAd;
        Log.d("Admob", String.format("Ads: RewardedInterstitialAd load ok", Arrays.copyOf(new Object[0], 0)));
        UnlockCallback unlock = this.owner;
        ((AtomicBoolean) unlock.loading).set(false);
        unlock.interstitialAd = ad;
    }
}
