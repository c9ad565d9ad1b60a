/*
 * Handles the outcome of a rewarded ad as a three-argument function taking an error code, an
 * unused extra and a coin amount. Both kinds handle a non-null error the same way: a dialog for
 * two known codes, a toast with the raw code otherwise. On success both kinds record an unlock for
 * the content id in saved settings, reveal the content and then claim coins with the reward id.
 * Kind 0 runs a callback and claims under AdRewardInterstitial; any other kind refreshes a viewer
 * fragment and claims under AdReward.
 */
package app.ads;

import android.app.Activity;
import app.sync2.AppDateTime;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import text.TemplateText;
import com.fendavo.AppActivity;

import app.models.AdUnlockRepositoryFile;
import app.models.AdUnlocks;
import app.reflow.ViewerFragment;
import app.sync2.AccountApi;
import app.sync2.AppSettings;
import tracking.ActivityTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import java.util.UUID;

public final class RewardCallback implements Function3 {
    public final int kind;
    public final AppActivity activity;
    public final UUID id;
    /**
     * A Function0 for kind 0 and a ViewerFragment for every other kind; a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object content;
    public final UUID rewardId;

    public RewardCallback(AppActivity activity, UUID id, Object content, UUID rewardId, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.id = id;
        this.content = content;
        this.rewardId = rewardId;
    }

    @Override
    public final Object invoke(Object error, Object extra, Object coins) {
        Unit unit = Unit.INSTANCE;
        UUID rewardId = this.rewardId;
        TemplateText factory = EncryptingAuthCallback.FACTORY;
        UUID id = this.id;
        switch (this.kind) {
            case 0: {
                String errorCode = (String) error;
                Integer amount = (Integer) coins;
                AppActivity appActivity = this.activity;
                Function0 showContent = (Function0) this.content;
                // A non-null error code skips both the unlock and the coin claim.
                if (errorCode != null) {
                    String message;
                    if (errorCode.equals("AD_IS_LOADING")) {
                        message = factory.from(2132017198).render();
                    } else if (errorCode.equals("AD_NOT_READY")) {
                        message = factory.from(2132017199).render();
                    } else {
                        message = "";
                    }
                    // AD_IS_LOADING and AD_NOT_READY get a dialog with a resource message; any
                    // other code, such as a load error string, appears unchanged in a long toast.
                    if (!message.equals("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(appActivity);
                        builder.setMessage(message);
                        Object[] args = new Object[0];
                        Activity currentActivity = ActivityTracker.instance.currentActivity;
                        // With no tracked activity, the OK button label is empty.
                        builder.setPositiveButton(currentActivity != null
                                ? currentActivity.getString(android.R.string.ok)
                                : "", null);
                        builder.show();
                    } else {
                        Toast.makeText(appActivity, errorCode, 1).show();
                    }
                } else {
                    // Expired unlocks are dropped before the new one is added, and settings are
                    // saved before the content is shown.
                    AppSettings.DEFAULT.syncBundle.removeExpired();
                    AdUnlocks unlocks = AppSettings.DEFAULT.syncBundle;
                    AdUnlockRepositoryFile entry = new AdUnlockRepositoryFile();
                    entry.id = id;
                    entry.unlockedAt = AppDateTime.now();
                    unlocks.files.add(entry);
                    AppSettings.DEFAULT.saveSettings(appActivity);
                    showContent.invoke();
                    // A null coin amount claims 0 coins.
                    int coinCount = amount != null ? amount.intValue() : 0;
                    AccountApi.instance.obtainCoins(appActivity, "AdRewardInterstitial", coinCount, rewardId.toString(), new ToastResultHandler(appActivity, 0));
                }
                return unit;
            }
            default: {
                String errorCode = (String) error;
                Integer amount = (Integer) coins;
                AppActivity appActivity = this.activity;
                ViewerFragment viewerFragment = (ViewerFragment) this.content;
                // Error handling is identical to kind 0.
                if (errorCode != null) {
                    String message;
                    if (errorCode.equals("AD_IS_LOADING")) {
                        message = factory.from(2132017198).render();
                    } else if (errorCode.equals("AD_NOT_READY")) {
                        message = factory.from(2132017199).render();
                    } else {
                        message = "";
                    }
                    if (!message.equals("")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(appActivity);
                        builder.setMessage(message);
                        Object[] args = new Object[0];
                        Activity currentActivity = ActivityTracker.instance.currentActivity;
                        builder.setPositiveButton(currentActivity != null
                                ? currentActivity.getString(android.R.string.ok)
                                : "", null);
                        builder.show();
                    } else {
                        Toast.makeText(appActivity, errorCode, 1).show();
                    }
                } else {
                    AppSettings.DEFAULT.syncBundle.removeExpired();
                    AdUnlocks unlocks = AppSettings.DEFAULT.syncBundle;
                    AdUnlockRepositoryFile entry = new AdUnlockRepositoryFile();
                    entry.id = id;
                    entry.unlockedAt = AppDateTime.now();
                    unlocks.files.add(entry);
                    AppSettings.DEFAULT.saveSettings(appActivity);
                    // In place of a callback, the viewer fragment updates its controls once the
                    // unlock has been saved.
                    viewerFragment.updateControlVisibility();
                    int coinCount = amount != null ? amount.intValue() : 0;
                    AccountApi.instance.obtainCoins(appActivity, "AdReward", coinCount, rewardId.toString(), new ToastResultHandler(appActivity, 1));
                }
                return unit;
            }
        }
    }
}
