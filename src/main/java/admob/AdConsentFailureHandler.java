package admob;

import consent.Preferences;

import java.util.concurrent.atomic.AtomicBoolean;

import support.CreatePasswordBinding;

/**
 * Mode 0 only completes consent; any other mode clears the loading flag first.
 */
public final class AdConsentFailureHandler {
    public final int mode;
    public final CreatePasswordBinding owner;

    public AdConsentFailureHandler(CreatePasswordBinding admob, int type) {
        this.mode = type;
        this.owner = admob;
    }

    /**
     * A null formError is passed on the path where ads can already be requested.
     */
    public final void onFailure(Preferences formError) {
        switch (this.mode) {
            case 0:
                CreatePasswordBinding admob = this.owner;
                admob.completeConsent(formError);
                break;
            default:
                CreatePasswordBinding admob2 = this.owner;
                ((AtomicBoolean) admob2.loading).set(false);
                admob2.completeConsent(formError);
                break;
        }
    }
}
