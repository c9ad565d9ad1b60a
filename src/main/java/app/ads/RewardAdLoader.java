/*
 * Action that shows a rewarded interstitial ad and hands the outcome to a RewardCallback of kind
 * 0. Each call makes a fresh reward id and attaches it, with the pending user's account id, as
 * server-side verification data. It then empties the holder's ad slot and shows the ad. If no ad
 * is loaded, it reports the holder's load error, or AD_NOT_READY, to the same callback. If the
 * activity has no ad holder, nothing happens.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import admob.AdRewardListener;
import nativead.NativeAdLoader;


import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.fendavo.AppActivity;

import app.sync2.SessionManager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.UUID;

public final class RewardAdLoader implements Function0 {
    public final AppActivity activity;
    public final UUID id;
    public final Function0 showContent;

    public RewardAdLoader(AppActivity activity, UUID id, Function0 showContent) {
        this.activity = activity;
        this.id = id;
        this.showContent = showContent;
    }

    @Override
    public final Object invoke() {
        AppActivity appActivity = this.activity;
        UUID id = this.id;
        Function0 showContent = this.showContent;
        // This id is both the verification custom data and, through the callback, the id sent when
        // claiming coins, which links the server check to the claim.
        UUID rewardId = UUID.randomUUID();
        NativeAdLoader rewardedAdHolder = appActivity.nativeAd;
        if (rewardedAdHolder != null) {
            String userId = SessionManager2.INSTANCE.pendingUser.accountId;
            String customData = rewardId.toString();
            RewardCallback callback = new RewardCallback(appActivity, id, showContent, rewardId, 0);
            RewardedInterstitialAd rewardedAd = rewardedAdHolder.getRewardedAd();
            if (rewardedAd != null) {
                rewardedAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(userId).setCustomData(customData).build());
                // An ad shows once; the loader fetches the next one.
                rewardedAdHolder.setRewardedAd(null);
                rewardedAd.show((Activity) rewardedAdHolder.getActivity(), new AdRewardListener(callback, 1));
            } else {
                Log.e("Admob",
                        String.format("Ads: The RewardedInterstitialAd ad wasn't ready yet",
                        Arrays.copyOf(new Object[0], 0)));
                String loadError = rewardedAdHolder.loadError(false);
                callback.invoke(loadError == null ? "AD_NOT_READY" : loadError, null, null);
            }
        }
        return Unit.INSTANCE;
    }
}
