/*
 * Consent-form dismissal callback that hands the form error, which may be null, to an
 * InterstitialAdLoader's completeConsent; the mode chosen at construction decides whether the
 * loader's loading flag is cleared first.
 */
package admob;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.util.concurrent.atomic.AtomicBoolean;

import support.InterstitialAdLoader;

public final class AdConsentFailureHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final int mode;
    public final InterstitialAdLoader owner;

    public AdConsentFailureHandler(InterstitialAdLoader admob, int type) {
        this.mode = type;
        this.owner = admob;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Mode 0 only forwards the error; any other mode (AdConsentListener passes 1) first sets
        // the loader's loading flag to false and then forwards, so completeConsent already sees no
        // load in progress.
        switch (this.mode) {
            case 0:
                InterstitialAdLoader admob = this.owner;
                admob.completeConsent(formError);
                break;
            default:
                InterstitialAdLoader admob2 = this.owner;
                ((AtomicBoolean) admob2.loading).set(false);
                admob2.completeConsent(formError);
                break;
        }
    }
}
