package app.settings2;

import android.app.Activity;

import checks.NullChecks;
import com.fendavo.AppActivity;
import core.Outcome;
import core.UnitValue;
import fragment.BaseFragment;
import functions.Callback;
import app.models.FingerprintDatabase;
import app.sync2.Repository;
import tracking.ActivityTracker;
import app.util.Utils;

/**
 * Handles the result of a repository task for one settings row. Both values of kind run the same
 * steps: report any failure, then refresh the row.
 */
public final class RepositoryTaskCallback implements Callback {
    public final int kind;
    public final SettingsAdapter3 adapter;
    public final int position;

    public RepositoryTaskCallback(SettingsAdapter3 settingsAdapter3, int i, int i2) {
        this.kind = i2;
        this.adapter = settingsAdapter3;
        this.position = i;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i2 = this.position;
        String empty = "";
        SettingsAdapter3 adapter = this.adapter;
        int i = this.kind;
        // The argument must be an Outcome; any other type throws ClassCastException here.
        Outcome outcome = (Outcome) obj;
        switch (i) {
            case 0: {
                NullChecks.checkNotNullParameter(adapter, "this$0");
                Object value = outcome.value;
                // A null error counts as success, and the value is then cast to
                // FingerprintDatabase.
                Throwable error = Outcome.exceptionOrNull(value);
                BaseFragment fragment = adapter.fragment;
                if (error == null) {
                    FingerprintDatabase recordId = (FingerprintDatabase) value;
                    Repository repository = Repository.instance;
                    // The alert appears when there is no shared repository or when
                    // savePasswordHint returns false.
                    if (repository == null || !repository.savePasswordHint(fragment.requireContext(), recordId.data)) {
                        AppActivity appActivity = (AppActivity) fragment.requireActivity();
                        Object[] objArr = new Object[0];
                        Activity activity = ActivityTracker.instance.activity;
                        // With no tracked activity, the alert text falls back to an empty string.
                        String string = activity != null ? Utils.getStringWithArgs(objArr, 0, activity, 2132017594, "getString(...)") : empty;
                        int unusedCode = AppActivity.code;
                        appActivity.showAlertDialog(string, null);
                    }
                } else {
                    String message = error.getMessage();
                    // A failure whose throwable has no message shows no alert.
                    if (message != null) {
                        AppActivity appActivity = (AppActivity) fragment.requireActivity();
                        int unusedCode = AppActivity.code;
                        appActivity.showAlertDialog(message, null);
                    }
                }
                // The row is refreshed on every path, success or failure, so it redraws from
                // current state.
                adapter.notifyItemChanged(i2);
                return unitValue;
            }
            default: {
                NullChecks.checkNotNullParameter(adapter, "this$0");
                Object value = outcome.value;
                Throwable error = Outcome.exceptionOrNull(value);
                BaseFragment fragment = adapter.fragment;
                if (error == null) {
                    FingerprintDatabase recordId = (FingerprintDatabase) value;
                    Repository repository = Repository.instance;
                    if (repository == null || !repository.savePasswordHint(fragment.requireContext(), recordId.data)) {
                        AppActivity appActivity = (AppActivity) fragment.requireActivity();
                        Object[] objArr = new Object[0];
                        Activity activity = ActivityTracker.instance.activity;
                        String string = activity != null ? Utils.getStringWithArgs(objArr, 0, activity, 2132017594, "getString(...)") : empty;
                        int unusedCode = AppActivity.code;
                        appActivity.showAlertDialog(string, null);
                    }
                } else {
                    String message = error.getMessage();
                    if (message != null) {
                        AppActivity appActivity = (AppActivity) fragment.requireActivity();
                        int unusedCode = AppActivity.code;
                        appActivity.showAlertDialog(message, null);
                    }
                }
                adapter.notifyItemChanged(i2);
                return unitValue;
            }
        }
    }
}
