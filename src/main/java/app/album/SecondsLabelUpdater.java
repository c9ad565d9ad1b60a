/*
 * Keeps a TextView in step with a SeekBar, showing the progress plus one as a count of seconds.
 */
package app.album;

import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.EncryptingAuthCallback;

public final class SecondsLabelUpdater implements SeekBar.OnSeekBarChangeListener {

    public final TextView label;

    public SecondsLabelUpdater(TextView label) {
        this.label = label;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int seconds = progress + 1;
        // Progress 0 gives 1 second and the second resource; progress 4 gives 5 seconds and the
        // first. The count then fills the template's seconds parameter.
        int labelResId = seconds > 1 ? 2132017701 : 2132017700;
        EncryptingAuthCallback template = EncryptingAuthCallback.FACTORY.create(labelResId);
        template.putParameter(seconds, "seconds");
        String text = template.render();
        label.setText(text);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
