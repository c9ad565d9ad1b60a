/*
 * Load callback for a rewarded ad that writes the outcome back into a RewardedAdLoader: either
 * result clears the loader's loading flag, then the loaded ad, or null after a failure, becomes
 * its rewardedAd, with a debug log for each case.
 */
package admob;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.rewarded.RewardedAd;

import rewarded.RewardedAdLoader;


import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final RewardedAdLoader listener;

    public RewardedAdLoadCallback(RewardedAdLoader fullScreenContentCallback) {
        this.listener = fullScreenContentCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("Admob", String.format("Ads: RewardedAd load failed %s", Arrays.copyOf(new Object[]{loadAdError.getMessage()}, 1)));
        ((AtomicBoolean) this.listener.loading).set(false);
        // Writing null replaces any ad left from an earlier load, so a failed load leaves the
        // loader with no ad to show.
        this.listener.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAd ad = rewardedAd;
        Log.d("Admob", String.format("Ads: RewardedAd load ok", Arrays.copyOf(new Object[0], 0)));
        ((AtomicBoolean) this.listener.loading).set(false);
        this.listener.rewardedAd = ad;
    }
}
