package admob;

import android.util.Log;

import adsdk.AdLoadError;

import com.google.android.gms.internal.ads.Ic;

import bindings.ActivityBinding;

import app.base.AppBaseFragment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records the outcome of a rewarded ad load; the loading flag is cleared on both success and
 * failure.
 */
public final class RewardedAdLoadCallback extends AppBaseFragment {
    public final ActivityBinding listener;

    public RewardedAdLoadCallback(ActivityBinding fullScreenContentCallback) {
        this.listener = fullScreenContentCallback;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
        Log.d("Admob", String.format("Ads: RewardedAd load failed %s", Arrays.copyOf(new Object[]{(String) loadAdError.message}, 1)));
        ((AtomicBoolean) this.listener.loading).set(false);
        // Failure sets rewardedAd to null, dropping any ad stored by an earlier load.
        this.listener.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(Object rewardedAd) {
        // A result of another type throws ClassCastException here.
        Ic ad = (Ic) rewardedAd;
        Log.d("Admob", String.format("Ads: RewardedAd load ok", Arrays.copyOf(new Object[0], 0)));
        ((AtomicBoolean) this.listener.loading).set(false);
        this.listener.rewardedAd = ad;
    }
}
