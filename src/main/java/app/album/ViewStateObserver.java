/*
 * Applies LiveData values to the main screen, with the value handled chosen by kind. Kind 0 shows
 * or hides the floating speed-dial button, and kind 1 fades in or hides the empty-list text. Kind
 * 2 opens or closes a progress dialog for the import or export state, and other kinds refresh that
 * dialog's title as progress changes. Kind 2 and the default share the activity's progressDialog
 * field: kind 2 creates it if absent, and title updates act only while it exists.
 */
package app.album;

import androidx.lifecycle.Observer;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;


import text.TemplateText;
import com.leinardi.android.speeddial.SpeedDialView;
import com.fendavo.AppActivity;
import com.fendavo.R;

import com.fendavo.databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ads.EncryptingAuthCallback;
import tracking.ActivityTracker;

public final class ViewStateObserver implements Observer {
    // selects which observed value this instance reacts to
    public final int kind;
    public final AppActivity activity;

    public ViewStateObserver(AppActivity appActivity, int i) {
        this.kind = i;
        this.activity = appActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        AppActivity appActivity = this.activity;
        String stringWithArgs2 = "";
        switch (i) {
            case 0:
                // The value must be a Boolean; a null would throw when unboxed.
                boolean visible = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                ActivityMainBinding activityBinding = appActivity.binding;
                // An unset binding throws UninitializedPropertyAccessException instead of being
                // skipped.
                if (activityBinding != null) {
                    SpeedDialView speedDialView = activityBinding.appBarMain.fab;
                    if (speedDialView != null) {
                        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden button takes no layout
                        // space.
                        speedDialView.setVisibility(visible ? 0 : 8);
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                boolean showEmpty = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                if (showEmpty) {
                    ActivityMainBinding activityBinding2 = appActivity.binding;
                    if (activityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = activityBinding2.appBarMain.emptyView;
                    if (textView != null) {
                        // Starting from alpha 0 makes the text fade from invisible to fully shown
                        // over 1000 ms, and setListener(null) removes any listener left from an
                        // earlier animation on this view.
                        textView.setAlpha(0.0f);
                        textView.setVisibility(0);
                        textView.animate().alpha(1.0f).setDuration(1000L).setListener(null);
                        return;
                    }
                    return;
                }
                ActivityMainBinding activityBinding3 = appActivity.binding;
                if (activityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView2 = activityBinding3.appBarMain.emptyView;
                if (textView2 != null) {
                    textView2.setVisibility(8);
                    return;
                }
                return;
            case 2:
                ImportExportState cloudProvider = (ImportExportState) obj;
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                Intrinsics.checkNotNullParameter(cloudProvider, "state");
                // Idle only closes an existing dialog; the field keeps its reference, so a later
                // state reuses the same dialog.
                if (cloudProvider == ImportExportState.Idle) {
                    Dialog dialog = appActivity.progressDialog;
                    if (dialog != null) {
                        dialog.cancel();
                        return;
                    }
                    return;
                }
                int iOrdinal = cloudProvider.ordinal();
                TemplateText factory = EncryptingAuthCallback.FACTORY;
                // Ordinal 1 gives the sync title and ordinal 2 the download title, each with the
                // view model's current progress put into the "progress" slot; any other ordinal
                // gives an empty title.
                String stringWithArgs3 = iOrdinal != 1 ? iOrdinal != 2 ? new String() : factory.y(R.string.collect_sync_progress_download_title).put(appActivity.getMediaViewModel().getProgress(), "progress").format() : factory.y(R.string.collect_sync_progress_title).put(appActivity.getMediaViewModel().getProgress(), "progress").format();
                int iOrdinal2 = cloudProvider.ordinal();
                // The message follows the same ordinal split and falls back to empty when no
                // activity is tracked.
                if (iOrdinal2 == 1) {
                    Activity activity = ActivityTracker.instance.currentActivity;
                    if (activity != null) {
                        stringWithArgs2 = activity.getString(R.string.collect_sync_progress_message);
                    }
                } else if (iOrdinal2 != 2) {
                    stringWithArgs2 = new String();
                } else {
                    Activity activity2 = ActivityTracker.instance.currentActivity;
                    if (activity2 != null) {
                        stringWithArgs2 = activity2.getString(R.string.collect_sync_progress_download_message);
                    }
                }
                // The dialog is created once and reused, so repeated state changes update one
                // dialog instead of stacking new ones.
                if (appActivity.progressDialog == null) {
                    appActivity.progressDialog = new ProgressDialog(appActivity);
                }
                appActivity.pendingRequest = false;
                ProgressDialog progressDialog = appActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.setTitle(stringWithArgs3);
                    progressDialog.setMessage(stringWithArgs2);
                    // Touching outside does not close it, and key presses go to KeyListener with
                    // kind 0.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnKeyListener(new KeyListener(0, appActivity));
                    progressDialog.show();
                    return;
                }
                return;
            default:
                // The progress number in the title is read from the media view model.
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                ProgressDialog progressDialog2 = appActivity.progressDialog;
                // Progress updates that arrive before the dialog exists are dropped.
                if (progressDialog2 != null) {
                    // The title follows the running operation, as kind 2 picks it.
                    int titleRes = appActivity.getMediaViewModel().stateLiveData.getValue() == ImportExportState.Export ? R.string.collect_sync_progress_download_title : R.string.collect_sync_progress_title;
                    progressDialog2.setTitle(EncryptingAuthCallback.FACTORY.y(titleRes).put(appActivity.getMediaViewModel().getProgress(), "progress").format());
                    return;
                }
                return;
        }
    }
}
