/*
 * Counts down on a dialog's positive button, rewriting the button text each tick as the original
 * label plus the seconds left. When time runs out it dismisses the dialog and runs the stored
 * action, but only if the dialog is still showing.
 */
package app.ads;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ButtonCountdown extends CountDownTimer {
    public final Button button;
    public final CharSequence label;
    public final DialogInterface dialog;
    public final Function0 onFinished;

    public ButtonCountdown(Button button, CharSequence label, DialogInterface dialog, RewardAdLoader rewardAdLoader, long millisInFuture) {
        // Ticks every 100 ms, so the shown number changes soon after each whole-second boundary is
        // crossed.
        super(millisInFuture, 100L);
        this.button = button;
        this.label = label;
        this.dialog = dialog;
        this.onFinished = rewardAdLoader;
    }

    @Override
    public final void onFinish() {
        DialogInterface dialogInterface = this.dialog;
        // If the user already closed the dialog, the action is skipped.
        if (((AlertDialog) dialogInterface).isShowing()) {
            ((AlertDialog) dialogInterface).dismiss();
            this.onFinished.invoke();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Locale locale = Locale.getDefault();
        Object[] args = new Object[2];
        // Adds one so the count rounds up: 4300 ms left shows 5, and anything from 0 to 999 ms
        // shows 1, never 0.
        Long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1L;
        args[0] = this.label;
        args[1] = seconds;
        String text = String.format(locale, "%s (%d)", args);
        this.button.setText(text);
    }
}
