/*
 * Dialog click listener whose behaviour is picked by kind: kind 1 dismisses the dialog that was
 * clicked, while the other kinds leave the dialog as it is.
 */
package app.album;

import android.content.DialogInterface;

import com.fendavo.AppActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    // selects which click behaviour this listener has
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    private final void handleClick(DialogInterface dialog, int which) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                int i2 = AppActivity.DEFAULT_STATE;
                break;
            case 1:
                // Throws if the dialog passed in is null, before dismissing it.
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                break;
            default:
                break;
        }
    }
}
