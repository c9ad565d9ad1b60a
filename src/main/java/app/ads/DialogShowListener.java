package app.ads;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Function0 loader;

    public DialogShowListener(RewardAdLoader rewardAdLoader) {
        this.loader = rewardAdLoader;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The positive button exists only once the dialog is shown. Its current text becomes the
        // label the countdown appends "(n)" to.
        Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        CharSequence text = button.getText();
        // After 5000 ms the dialog is dismissed and the ad loader runs, provided the dialog is
        // still showing.
        new ButtonCountdown(button, text, dialog, (RewardAdLoader) this.loader, 5000).start();
    }
}
