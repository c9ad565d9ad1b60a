/*
 * Fragment that posts a tick runnable to a main-thread handler when resumed and removes it when
 * paused. As a result, no tick is queued while the fragment is paused. onTick does nothing here.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import tasks.TimerRunnable;

public class PeriodicFragment
extends Fragment {
    public final long delayMillis;
    public Handler mainHandler;
    public final TimerRunnable tickRunnable;

    public PeriodicFragment() {
        this(0);
    }

    /**
     * The argument is not read, so this constructor and the no-argument one both end with a 1000
     * ms delay.
     */
    public PeriodicFragment(int mask) {
        this(1000L);
    }

    public PeriodicFragment(long delayMillis) {
        this.delayMillis = delayMillis;
        TimerRunnable tickRunnable = new TimerRunnable(8, this);
        this.tickRunnable = tickRunnable;
    }

    @Override
    public void onPause() {
        super.onPause();
        Handler handler = this.mainHandler;
        // mainHandler is created only in onViewCreated, so onResume and onPause rely on the view
        // having been created first.
        handler.removeCallbacks(this.tickRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        Handler handler = this.mainHandler;
        handler.post(this.tickRunnable);
    }

    public void onTick() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
