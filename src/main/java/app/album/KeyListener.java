package app.album;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fendavo.AppActivity;

/**
 * Key listener of the activity's progress dialog. The back key does not close the dialog while the
 * transfer runs; the press is only noted in pendingRequest, which showing the dialog clears.
 */
public final class KeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final AppActivity activity;

    public KeyListener(int kind, AppActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        activity.pendingRequest = true;
        return true;
    }
}
