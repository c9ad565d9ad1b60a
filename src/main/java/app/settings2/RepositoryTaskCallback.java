/*
 * Receives the outcome of a repository task that yields a FingerprintDatabase, stores its
 * fingerprint key as a password hint on the current repository, and reports problems through an
 * alert on the app activity. The argument is either the value itself or a Result.Failure carrying
 * the error. Both kind values run the same steps. Every call ends by redrawing the row at the
 * stored position, so onBindViewHolder recomputes it whatever the outcome.
 */
package app.settings2;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import com.fendavo.AppActivity;
import app.ads.PeriodicFragment;
import kotlin.jvm.functions.Function1;
import app.models.FingerprintDatabase;
import kotlin.Result;
import kotlin.Unit;
import app.sync2.Repository;
import tracking.ActivityTracker;

public final class RepositoryTaskCallback implements Function1 {
    /**
     * Chooses the switch branch; 0 and any other value currently run identical code.
     */
    public final int kind;
    public final SettingsAdapter3 adapter;
    /**
     * Adapter position that is redrawn after every outcome, success or failure.
     */
    public final int position;

    public RepositoryTaskCallback(SettingsAdapter3 settingsAdapter3, int i, int i2) {
        this.kind = i2;
        this.adapter = settingsAdapter3;
        this.position = i;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int i2 = this.position;
        // Fallback alert text used when no activity is being tracked.
        String empty = "";
        SettingsAdapter3 adapter = this.adapter;
        int i = this.kind;
        // The argument is the value, or a Result.Failure that carries the error.
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Object value = obj;
                // Any argument that is not a Failure is treated as success and cast to
                // FingerprintDatabase.
                Throwable error = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
                PeriodicFragment fragment = adapter.fragment;
                if (error == null) {
                    FingerprintDatabase recordId = (FingerprintDatabase) value;
                    Repository repository = Repository.instance;
                    // The alert appears in two cases: no repository is current, or
                    // savePasswordHint returns false for the given context and key.
                    if (repository == null || !repository.savePasswordHint(fragment.requireContext(), recordId.fingerprintKey)) {
                        AppActivity appActivity = (AppActivity) fragment.requireActivity();
                        Object[] objArr = new Object[0];
                        Activity activity = ActivityTracker.instance.currentActivity;
                        // The message comes from whichever activity ActivityTracker holds at that
                        // moment, not from the fragment. With none tracked, the dialog shows an
                        // empty message.
                        String string = activity != null ? activity.getString(2132017594) : empty;
                        appActivity.showAlertDialog(string, null);
                    }
                } else {
                    String message = error.getMessage();
                    // An error without a message shows no dialog, but the row is still redrawn
                    // below.
                    if (message != null) {
                        AppActivity appActivity = (AppActivity) fragment.requireActivity();
                        appActivity.showAlertDialog(message, null);
                    }
                }
                // Runs after either branch so the row rebinds from the repository's current state.
                adapter.notifyItemChanged(i2);
                return unitValue;
            }
            default: {
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Object value = obj;
                Throwable error = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
                PeriodicFragment fragment = adapter.fragment;
                if (error == null) {
                    FingerprintDatabase recordId = (FingerprintDatabase) value;
                    Repository repository = Repository.instance;
                    if (repository == null || !repository.savePasswordHint(fragment.requireContext(), recordId.fingerprintKey)) {
                        AppActivity appActivity = (AppActivity) fragment.requireActivity();
                        Object[] objArr = new Object[0];
                        Activity activity = ActivityTracker.instance.currentActivity;
                        String string = activity != null ? activity.getString(2132017594) : empty;
                        appActivity.showAlertDialog(string, null);
                    }
                } else {
                    String message = error.getMessage();
                    if (message != null) {
                        AppActivity appActivity = (AppActivity) fragment.requireActivity();
                        appActivity.showAlertDialog(message, null);
                    }
                }
                adapter.notifyItemChanged(i2);
                return unitValue;
            }
        }
    }
}
