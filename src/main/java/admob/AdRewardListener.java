package admob;

import android.os.RemoteException;
import android.util.Log;

import adsdk.RewardEarnedListener;

import callbacks.EmailCallback;

import com.google.android.gms.internal.ads.hp;
import com.google.android.gms.internal.ads.wc;

import java.util.Arrays;

import logging.AdLog;

/**
 * Forwards the earned reward type and amount to the result handler; both mode branches behave the
 * same way.
 */
public final class AdRewardListener implements RewardEarnedListener {
    public final EmailCallback resultHandler;
    public final int mode;

    public AdRewardListener(EmailCallback resultHandler, int type) {
        this.mode = type;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onUserEarnedReward(hp eventType) {
        switch (this.mode) {
            case 0:
                EmailCallback bool = this.resultHandler;
                wc rewardItem = (wc) eventType.b;
                // A missing reward item or failed remote call leaves amount at 0 and type at null,
                // and the reward is still delivered.
                int amount = 0;
                if (rewardItem != null) {
                    // Each getter is guarded separately, so a failure reading the amount does not
                    // prevent reading the type.
                    try {
                        amount = rewardItem.b();
                    } catch (RemoteException e) {
                        AdLog.report("Could not forward getAmount to RewardItem", e);
                    }
                }
                String type = null;
                if (rewardItem != null) {
                    try {
                        type = rewardItem.c();
                    } catch (RemoteException e) {
                        AdLog.report("Could not forward getType to RewardItem", e);
                    }
                }
                Log.d("Admob", String.format("Ads: User earned the reward %s %d", Arrays.copyOf(new Object[]{type, Integer.valueOf(amount)}, 2)));
                // The first argument is always null from this listener.
                bool.deliver(null, type, amount);
                break;
            default:
                EmailCallback bool2 = this.resultHandler;
                wc rewardItem2 = (wc) eventType.b;
                int amount2 = 0;
                if (rewardItem2 != null) {
                    try {
                        amount2 = rewardItem2.b();
                    } catch (RemoteException e2) {
                        AdLog.report("Could not forward getAmount to RewardItem", e2);
                    }
                }
                String type2 = null;
                if (rewardItem2 != null) {
                    try {
                        type2 = rewardItem2.c();
                    } catch (RemoteException e3) {
                        AdLog.report("Could not forward getType to RewardItem", e3);
                    }
                }
                Log.d("Admob", String.format("Ads: User earned the reward %s %d", Arrays.copyOf(new Object[]{type2, Integer.valueOf(amount2)}, 2)));
                bool2.deliver(null, type2, amount2);
                break;
        }
    }
}
