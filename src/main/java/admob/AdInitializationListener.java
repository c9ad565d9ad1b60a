package admob;

import adstatus.AdapterState;
import adstatus.InitializationResult;

import android.util.Log;

import callbacks.ReadyCallback;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import support.CreatePasswordBinding;

public final class AdInitializationListener {
    public final CreatePasswordBinding owner;

    public AdInitializationListener(CreatePasswordBinding androidAdmob) {
        this.owner = androidAdmob;
    }

    /**
     * Logs each adapter's description and latency, then sets initialized before calling onReady,
     * so the flag is already true when the callback runs.
     */
    public final void onInitializationComplete(InitializationResult status) {
        CreatePasswordBinding admob = this.owner;
        Map<String, ?> adapterStatusMap = status.getStatusMap();
        // An empty status map only skips logging; the flag and callback still run.
        for (String key : adapterStatusMap.keySet()) {
            AdapterState adapterStatus = (AdapterState) adapterStatusMap.get(key);
            Log.d("Admob", String.format("Ads: initialize AdMob Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(new Object[]{key, adapterStatus.getDescription(), adapterStatus.getLatency()}, 3)));
        }
        ((AtomicBoolean) admob.initialized).set(true);
        ((ReadyCallback) admob.callback).onReady();
    }
}
