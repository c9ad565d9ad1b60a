/*
 * Reacts to the results of a runtime permission request, picked by kind: kind 0 for the camera
 * flow and other kinds for video capture. Each branch first cancels one of the activity's dialogs,
 * then checks the results in a fixed order. If all are granted it starts the capture; otherwise a
 * rationale case shows a dialog offering to ask again, and otherwise a permanent denial shows a
 * dialog whose positive button goes through DialogButtonListener. If none of the three checks
 * match, or no activity is currently tracked, nothing more happens.
 */
package app.album;

import checks.PermissionStatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import text.TemplateText;
import com.fendavo.AppActivity;
import com.fendavo.R;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import permission.PermissionResultListener;
import app.ads.EncryptingAuthCallback;
import tracking.ActivityTracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class PermissionResultHandler implements PermissionResultListener {
    // 0 handles the camera permission result, any other value the video capture one
    public final int kind;
    public final AppActivity activity;

    public PermissionResultHandler(AppActivity appActivity, int i) {
        this.kind = i;
        this.activity = appActivity;
    }

    @Override
    public final void invoke(ArrayList arrayList) {
        File file;
        int i = this.kind;
        AppActivity appActivity = this.activity;
        String title = "";
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                // The secondary dialog is closed first whatever the outcome; a null field is
                // skipped.
                Dialog dialog = appActivity.secondaryDialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                // Checked first. When all are granted, the camera opens and neither follow-up dialog
                // is built.
                if (PermissionStatus.allGranted(arrayList)) {
                    appActivity.launchCamera();
                    return;
                }
                // Rationale is checked before permanent denial, so results that match both get the
                // ask-again dialog.
                if (PermissionStatus.anyShouldShowRationale(arrayList)) {
                    Activity activity2 = ActivityTracker.instance.currentActivity;
                    if (activity2 != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                        Object[] objArr = new Object[0];
                        Activity activity3 = ActivityTracker.instance.currentActivity;
                        if (activity3 != null) {
                            title = activity3.getString(R.string.permissions_request_camera);
                        }
                        // The positive button passes the tracked activity, this activity and kind
                        // 2 to PermissionDialogListener; cancel only closes the dialog.
                        builder.setTitle(title).setPositiveButton(R.string.permissions_request_positive, new PermissionDialogListener(activity2, appActivity, 2)).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).show();
                        return;
                    }
                    return;
                }
                if (PermissionStatus.anyPermanentlyDenied(arrayList)) {
                    Activity activity4 = ActivityTracker.instance.currentActivity;
                    if (activity4 != null) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity4);
                        TemplateText factory = EncryptingAuthCallback.FACTORY;
                        // Unlike the rationale dialog, the title and positive label here are built
                        // from the shared FACTORY template text.
                        AlertDialog.Builder titledBuilder = builder2.setTitle(TemplateText.z(factory, R.string.permissions_request_camera));
                        // Kind 4 makes the button resend the activity's tertiary permission
                        // request.
                        titledBuilder.setPositiveButton(TemplateText.z(factory, R.string.permissions_request_negative), new DialogButtonListener(appActivity, 4));
                        titledBuilder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).show();
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                // This branch runs the same order of checks as kind 0, but against the tertiary
                // dialog and with microphone texts.
                Dialog dialog2 = appActivity.tertiaryDialog;
                if (dialog2 != null) {
                    dialog2.cancel();
                }
                if (PermissionStatus.allGranted(arrayList)) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // If no installed app can handle the capture intent, nothing is launched and
                    // no file is created.
                    if (intent.resolveActivity(appActivity.getPackageManager()) != null) {
                        try {
                            file = appActivity.createVideoFile();
                        } catch (IOException e) {
                            Log.e("MainActivity", "failed to create temp file for camera: " + e);
                            file = null;
                        }
                        if (file != null) {
                            // The authority is the package name plus ".fileprovider", so a package
                            // a.b gives a.b.fileprovider; getUriForFile throws if no matching
                            // provider covers the file.
                            Uri uri = FileProvider.getUriForFile(appActivity, appActivity.getPackageName() + ".fileprovider", file);
                            Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
                            // "output" is the extra the video capture intent reads for where to
                            // write the recording.
                            intent.putExtra("output", uri);
                            appActivity.videoCaptureLauncher.launch(intent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (PermissionStatus.anyShouldShowRationale(arrayList)) {
                    Activity activity5 = ActivityTracker.instance.currentActivity;
                    if (activity5 != null) {
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(activity5);
                        Object[] objArr2 = new Object[0];
                        Activity activity6 = ActivityTracker.instance.currentActivity;
                        if (activity6 != null) {
                            title = activity6.getString(R.string.permissions_request_microphone);
                        }
                        // Kind 1 is passed to PermissionDialogListener for the microphone
                        // ask-again button.
                        builder3.setTitle(title).setPositiveButton(R.string.permissions_request_positive, new PermissionDialogListener(activity5, appActivity, 1)).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).show();
                        return;
                    }
                    return;
                }
                if (PermissionStatus.anyPermanentlyDenied(arrayList)) {
                    Activity activity7 = ActivityTracker.instance.currentActivity;
                    if (activity7 != null) {
                        AlertDialog.Builder builder4 = new AlertDialog.Builder(activity7);
                        TemplateText factory2 = EncryptingAuthCallback.FACTORY;
                        AlertDialog.Builder titledBuilder2 = builder4.setTitle(TemplateText.z(factory2, R.string.permissions_request_microphone));
                        // Kind 3 makes the button resend the activity's read permission request.
                        titledBuilder2.setPositiveButton(TemplateText.z(factory2, R.string.permissions_request_negative), new DialogButtonListener(appActivity, 3));
                        titledBuilder2.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
