/*
 * Handles the result of the storage permission request by first closing the activity's read
 * permission dialog. It then opens the media picker when every permission was granted, offers to
 * ask again when a rationale is due, or shows a retry dialog after a permanent denial. The
 * multiple flag is fixed at construction and is passed only to the media picker.
 */
package app.album;

import checks.PermissionStatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import text.TemplateText;
import com.fendavo.AppActivity;
import com.fendavo.R;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import permission.PermissionResultListener;
import app.ads.EncryptingAuthCallback;
import tracking.ActivityTracker;

import java.util.ArrayList;

public final class StoragePermissionHandler implements PermissionResultListener {
    public final AppActivity activity;
    /**
     * Passed unchanged to openMediaPicker once access is granted.
     */
    public final boolean multiple;

    public StoragePermissionHandler(AppActivity appActivity, boolean z) {
        this.activity = appActivity;
        this.multiple = z;
    }

    @Override
    public final void invoke(ArrayList arrayList) {
        AppActivity appActivity = this.activity;
        Intrinsics.checkNotNullParameter(appActivity, "this$0");
        Dialog dialog = appActivity.readPermissionDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        String title = "";
        if (PermissionStatus.allGranted(arrayList)) {
            appActivity.openMediaPicker(this.multiple);
            return;
        }
        // Rationale is checked before permanent denial, and no dialog appears unless an activity
        // is currently tracked.
        if (PermissionStatus.anyShouldShowRationale(arrayList)) {
            Activity activity2 = ActivityTracker.instance.currentActivity;
            if (activity2 != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                Object[] objArr = new Object[0];
                Activity activity3 = ActivityTracker.instance.currentActivity;
                if (activity3 != null) {
                    title = activity3.getString(R.string.permissions_request_storage);
                }
                // The ask-again button passes kind 0 to PermissionDialogListener; cancel only
                // closes the dialog.
                builder.setTitle(title).setPositiveButton(R.string.permissions_request_positive, new PermissionDialogListener(activity2, appActivity, 0)).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).show();
                return;
            }
            return;
        }
        // Results that match none of the three checks close the dialog and show nothing else.
        if (PermissionStatus.anyPermanentlyDenied(arrayList)) {
            Activity activity4 = ActivityTracker.instance.currentActivity;
            if (activity4 != null) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity4);
                TemplateText factory = EncryptingAuthCallback.FACTORY;
                AlertDialog.Builder titledBuilder = builder2.setTitle(TemplateText.z(factory, R.string.permissions_request_storage));
                // Kind 2 makes the button resend the activity's write permission request, not the
                // read one.
                titledBuilder.setPositiveButton(TemplateText.z(factory, R.string.permissions_request_negative), new DialogButtonListener(appActivity, 2));
                titledBuilder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).show();
            }
        }
    }
}
