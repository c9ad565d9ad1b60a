/*
 * Load callback for a rewarded interstitial ad that reports to a NativeAdLoader: both outcomes
 * reset the loader's loading flag and then pass the ad, or null on failure, to setRewardedAd, with
 * a debug log for each.
 */
package admob;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import nativead.NativeAdLoader;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedInterstitialAdLoadCallback extends com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback {
    public final NativeAdLoader owner;

    public RewardedInterstitialAdLoadCallback(NativeAdLoader unlockCallback) {
        this.owner = unlockCallback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("Admob", String.format("Ads: RewardedInterstitialAd load failed %s", Arrays.copyOf(new Object[]{loadAdError.getMessage()}, 1)));
        NativeAdLoader unlock = this.owner;
        ((AtomicBoolean) unlock.loading).set(false);
        unlock.setRewardedAd(null);
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedAd) {
        RewardedInterstitialAd ad = rewardedAd;
        Log.d("Admob", String.format("Ads: RewardedInterstitialAd load ok", Arrays.copyOf(new Object[0], 0)));
        NativeAdLoader unlock = this.owner;
        ((AtomicBoolean) unlock.loading).set(false);
        unlock.setRewardedAd(ad);
    }
}
