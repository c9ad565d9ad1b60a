/*
 * Runs when the mobile ads SDK finishes initialising: it logs each adapter's name, description and
 * latency, then marks the owning loader as initialized and calls its ReadyCallback.
 */
package admob;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import android.util.Log;

import callbacks.ReadyCallback;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import support.InterstitialAdLoader;

public final class AdInitializationListener implements OnInitializationCompleteListener {
    public final InterstitialAdLoader owner;

    public AdInitializationListener(InterstitialAdLoader androidAdmob) {
        this.owner = androidAdmob;
    }

    public final void onInitializationComplete(InitializationStatus status) {
        InterstitialAdLoader admob = this.owner;
        // Keys are adapter names; an empty map logs nothing but still marks the loader ready
        // below.
        Map<String, ?> adapterStatusMap = status.getAdapterStatusMap();
        for (String key : adapterStatusMap.keySet()) {
            AdapterStatus adapterStatus = (AdapterStatus) adapterStatusMap.get(key);
            Log.d("Admob", String.format("Ads: initialize AdMob Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{key, adapterStatus.getDescription(), adapterStatus.getLatency()}, 3)));
        }
        ((AtomicBoolean) admob.initialized).set(true);
        ((ReadyCallback) admob.callback).onReady();
    }
}
