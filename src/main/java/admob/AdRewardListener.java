/*
 * Reward callback that logs the earned reward's type and amount and passes them on to a
 * three-argument function, always with null as its first argument.
 */
package admob;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.functions.Function3;


import java.util.Arrays;


public final class AdRewardListener implements OnUserEarnedRewardListener {
    public final Function3 resultHandler;
    public final int mode;

    public AdRewardListener(Function3 resultHandler, int type) {
        this.mode = type;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onUserEarnedReward(RewardItem eventType) {
        // The switch has only a default branch, so every mode, including the one stored at
        // construction, takes the same path.
        switch (this.mode) {
            default:
                Function3 bool = this.resultHandler;
                RewardItem rewardItem = eventType;
                // A null reward item still reaches the handler, with type null and amount 0, i.e.
                // invoke(null, null, 0).
                int amount = 0;
                if (rewardItem != null) {
                    amount = rewardItem.getAmount();
                }
                String type = null;
                if (rewardItem != null) {
                    type = rewardItem.getType();
                }
                Log.d("Admob", String.format("Ads: User earned the reward %s %d", Arrays.copyOf(new Object[]{type, Integer.valueOf(amount)}, 2)));
                bool.invoke(null, type, amount);
                break;
        }
    }
}
