package support

import admob.AdInitializationListener
import android.app.Activity
import callbacks.ReadyCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean

/** Starts the ad SDK once per activity; the other ad loaders wait for it. */
class InterstitialAdLoader(@JvmField val activity: Activity, @JvmField val callback: ReadyCallback) {
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField val loading = AtomicBoolean(false)

    fun load() {
        MobileAds.initialize(activity, AdInitializationListener(this))
    }

    /** The consent step ended (its form, if any, was dismissed): the ad SDK starts. */
    fun completeConsent(formError: FormError?) {
        loading.set(false)
        load()
    }

    /** Why an ad cannot be loaded yet, or null when it can. */
    fun getRoot(): String? = if (initialized.get()) null else "AD_NOT_READY"
}
