/*
 * Handles a dialog button click by acting on the stored activity, with the action chosen by the
 * kind fixed at construction. Kind 0 starts the system app details screen for this package. Kinds
 * 1 to 4 each fetch one of the activity's stored permission requests and send it again, and any
 * other kind navigates to the settings destination. The permission-result handlers in this package
 * create it with kind 2, 3 or 4 for the positive button of their permanent-denial dialogs.
 */
package app.album;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fendavo.AppActivity;
import com.fendavo.R;

import kotlin.jvm.internal.Intrinsics;
import navhelper.NavHelpers;
import grants.PermissionRequest;


public final class DialogButtonListener implements DialogInterface.OnClickListener {
    // 0 opens the app settings, 1-4 retry a permission request, anything else navigates to settings
    public final int kind;
    public final AppActivity activity;

    public DialogButtonListener(AppActivity appActivity, int i) {
        this.kind = i;
        this.activity = appActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index passed in is never read; only kind decides the action.
        int i2 = this.kind;
        AppActivity appActivity = this.activity;
        switch (i2) {
            case 0:
                // Each branch first checks the activity against null and throws if it is null,
                // before using it.
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data Uri is package:<this app's package name>, so the details screen opens
                // for this app rather than a list of apps.
                intent.setData(Uri.fromParts("package", appActivity.getPackageName(), null));
                appActivity.startActivity(intent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                PermissionRequest actionCallback0 = appActivity.getSecondaryRequest();
                // A request the activity never set comes back null here, and the click then does
                // nothing.
                if (actionCallback0 != null) {
                    actionCallback0.send();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                PermissionRequest actionCallback = appActivity.getWritePermissionRequest();
                if (actionCallback != null) {
                    actionCallback.send();
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                PermissionRequest actionCallback2 = appActivity.getReadPermissionRequest();
                if (actionCallback2 != null) {
                    actionCallback2.send();
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(appActivity, "this$0");
                PermissionRequest actionCallback3 = appActivity.getTertiaryRequest();
                if (actionCallback3 != null) {
                    actionCallback3.send();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(appActivity, "$activity");
                // No arguments or navigation options are passed along with the destination id.
                NavHelpers.navController(appActivity).navigate(R.id.menu_settings, null, null);
                return;
        }
    }
}
