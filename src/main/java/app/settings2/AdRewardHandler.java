/*
 * Turns the outcome of a rewarded ad into either a coin request or an error message on a
 * CoinsSettingsFragment. A null first argument means the ad paid out. In that case the third
 * argument is read as the coin count, the screen is put into its loading state, and
 * AccountApi.obtainCoins is called with a CoinsSettingsCallback of kind 0, which clears that state
 * when the reply arrives. A non-null first argument is a status code, and invoke turns it into
 * text for the fragment's error line.
 */
package app.settings2;

import android.content.Context;

import app.ads.EncryptingAuthCallback;
import app.sync2.AccountApi;
import com.ixrenia.common.ui.settings.CoinsSettingsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 handles an ad reward outcome for the coins screen. The other kind of the merged class
 * (library code) is kept in AdRewardHandlerLibrary.java.txt.
 */
public final class AdRewardHandler implements Function3 {

    public final Object owner;
    public final int kind;
    public final Object userId;

    public AdRewardHandler(Object owner, int kind, Object userId) {
        this.kind = kind;
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object msgId, Object coins, Object buttonId) {
        Integer boxedCount = null;

        // Every kind value lands in the default branch, so kind does not change the behaviour.
        switch (kind) {
            default: {
                CoinsSettingsFragment coinThis = (CoinsSettingsFragment) this.owner;
                String msg = (String) msgId;

                Intrinsics.checkNotNullParameter(coinThis, "this$0");

                if (msg == null) {
                    if (buttonId != null) {
                        // The coin count comes from the third argument, and the second argument is
                        // not read. A null third argument gives a count of 0.
                        boxedCount = (Integer) buttonId;
                    }
                    int coinCount = ((Number) boxedCount == null ? 0 : boxedCount.intValue());

                    // loading is set and the text redrawn before the request so the screen shows
                    // progress. Clearing it is left to CoinsSettingsCallback. showError("") wipes
                    // any earlier message.
                    coinThis.loading = true;
                    coinThis.updateCoinTextMessage();
                    coinThis.showError("");

                    AccountApi api = AccountApi.instance;
                    Context context = coinThis.requireContext();

                    // userId must hold a UUID: any other type fails this cast, and null fails at
                    // toString.
                    UUID uuid = (UUID) userId;
                    String idString = uuid.toString();

                    api.obtainCoins(context, "AdReward", coinCount, idString, new CoinsSettingsCallback(coinThis, 0));
                } else {
                    String statusText;
                    text.TemplateText strings = EncryptingAuthCallback.FACTORY;
                    // Only these two status codes map to localized text. Any other code leaves
                    // statusText empty.
                    if (msg.equals("AD_IS_LOADING")) {
                        int resId = 2132017198;
                        statusText = strings.y(resId).render();
                    } else if (msg.equals("AD_NOT_READY")) {
                        int resId = 2132017199;
                        statusText = strings.y(resId).render();
                    } else {
                        statusText = "";
                    }

                    boolean diff = !Intrinsics.areEqual(statusText, "");
                    // With no mapped text, the raw status code string itself is shown as the
                    // error.
                    if (diff) {
                        coinThis.showError(statusText);
                    } else {
                        coinThis.showError(msg);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
