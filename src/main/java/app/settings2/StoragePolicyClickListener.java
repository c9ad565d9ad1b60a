/*
 * Opens a single-choice dialog for the cache duration row, preselecting the choice that was
 * current when the row was bound. Confirming hands the repository, adapter and row position to a
 * settings dialog listener with action 4.
 */
package app.settings2;

import android.app.Activity;
import android.view.View;

import app.album.DismissClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import app.ads.PeriodicFragment;
import app.sync2.Repository;
import tracking.ActivityTracker;

public final class StoragePolicyClickListener implements View.OnClickListener {
    public final SettingsAdapter3 adapter;
    public final String[] items;
    /**
     * Index captured at bind time; the dialog shows this choice as selected even if the setting
     * has changed since without a rebind.
     */
    public final int checkedIndex;
    public final Repository repository;
    public final int position;

    public StoragePolicyClickListener(SettingsAdapter3 settingsAdapter3, String[] strArr, int i, Repository repository, int i2) {
        this.adapter = settingsAdapter3;
        this.items = strArr;
        this.checkedIndex = i;
        this.repository = repository;
        this.position = i2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsAdapter3 adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        String[] singleChoiceItems = this.items;
        Intrinsics.checkNotNullParameter(singleChoiceItems, "$singleChoiceItems");
        Repository repository = this.repository;
        Intrinsics.checkNotNullParameter(repository, "$repository");
        PeriodicFragment fragment = adapter.fragment;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.requireActivity());
        Object[] objArr = new Object[0];
        Activity activity = ActivityTracker.instance.currentActivity;
        // The title comes from the activity ActivityTracker currently holds, falling back to an
        // empty title when none is tracked.
        AlertDialog.Builder title = alertBuilder.setTitle(activity != null ? activity.getString(2132017610) : "");
        CharSequence[] choices = (CharSequence[]) singleChoiceItems;
        DismissClickListener dismissClickListener = new DismissClickListener(2);
        title.setSingleChoiceItems(choices, this.checkedIndex, dismissClickListener);
        // Cancel has no listener, so it only dismisses the dialog and changes nothing.
        title.setNegativeButton(fragment.getString(android.R.string.cancel), null);
        title.setPositiveButton(fragment.getString(android.R.string.ok), new SettingsDialogClickListener(repository, adapter, this.position, 4));
        title.show();
    }
}
