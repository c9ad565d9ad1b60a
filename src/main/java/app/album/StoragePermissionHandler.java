package app.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.bumptech.glide.d_2;
import com.bumptech.glide.f_2;
import com.fendavo.AppActivity;
import com.fendavo.R;

import dialog.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import permission.PermissionResultListener;
import app.ads.EncryptingAuthCallback;
import tracker.ActivityTracker;
import app.util.Utils;

import java.util.ArrayList;

/**
 * Handles the storage permission result. multiple is passed unchanged to openMediaPicker.
 */
public final class StoragePermissionHandler implements PermissionResultListener {
    public final AppActivity activity;
    public final boolean multiple;

    public StoragePermissionHandler(AppActivity appActivity, boolean z) {
        this.activity = appActivity;
        this.multiple = z;
    }

    @Override
    public final void invoke(ArrayList arrayList) {
        AppActivity appActivity = this.activity;
        Intrinsics.checkNotNullParameter(appActivity, "this$0");
        // Cancelled before any check, whichever branch follows.
        Dialog dialog = appActivity.readPermissionDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        String title = "";
        if (f_2.a(arrayList)) {
            appActivity.openMediaPicker(this.multiple);
            return;
        }
        if (f_2.b(arrayList)) {
            Activity activity2 = ActivityTracker.instance.activity;
            if (activity2 != null) {
                DialogBuilder builder = new DialogBuilder(activity2);
                Object[] objArr = new Object[0];
                Activity activity3 = ActivityTracker.instance.activity;
                if (activity3 != null) {
                    title = Utils.getStringWithArgs(objArr, 0, activity3, R.string.permissions_request_storage, "getString(...)");
                }
                // The positive button goes through PermissionDialogListener kind 0.
                builder.setTitle(title).setPositiveButton(R.string.permissions_request_positive, new PermissionDialogListener(activity2, appActivity, 0)).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).showDialog();
                return;
            }
            return;
        }
        if (f_2.c(arrayList)) {
            Activity activity4 = ActivityTracker.instance.activity;
            if (activity4 != null) {
                DialogBuilder builder2 = new DialogBuilder(activity4);
                d_2 factory = EncryptingAuthCallback.FACTORY;
                DialogBuilder titledBuilder = builder2.setTitle(d_2.z(factory, R.string.permissions_request_storage));
                // The action button retries through DialogButtonListener kind 2, which calls
                // writePermissionRequest only if it is set.
                titledBuilder.setActionButton(d_2.z(factory, R.string.permissions_request_negative), new DialogButtonListener(appActivity, 2));
                titledBuilder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).showDialog();
            }
        }
    }
}
