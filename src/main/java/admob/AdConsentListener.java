/*
 * Reacts to the outcome of a consent-information update for the owning binding. On success it asks
 * whether ads can already be requested and, if so, finishes at once through a mode-1
 * AdConsentFailureHandler. Otherwise it takes the pending form data from the activity's form
 * loader, wires a chain of providers and factories around it and executes the resulting form
 * request, with the error path ending in that same handler. On failure it clears the owner's
 * loading flag, keeps the error message in lastError and logs the code and message.
 */
package admob;

import support.Checks;
import support.ConsentStatus;
import support.CreatePasswordBinding;
import support.CryptoInfoSerializer;
import support.DelegateProvider;
import support.Environment;
import support.ErrorForwarder;
import support.FormBuilder;
import support.FormComponent;
import support.FormData;
import support.FormFactory;
import support.FormLoader;
import support.FormRequest;
import support.InstanceHolder;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.sj;
import com.google.android.gms.internal.consent_sdk.zzg;

import consent.ConsentUpdateCallback;
import consent.ConsentUpdateListener;
import consent.Preferences;

import factories.ComponentFactory;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdConsentListener implements ConsentUpdateListener, ConsentUpdateCallback {
    public final CreatePasswordBinding owner;

    public AdConsentListener(CreatePasswordBinding androidAdmob) {
        this.owner = androidAdmob;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        CreatePasswordBinding admob = this.owner;
        // Mode 1 means every end of this flow also resets the owner's loading flag before
        // completeConsent runs.
        AdConsentFailureHandler errorAdConsent = new AdConsentFailureHandler(admob, 1);
        Activity activity = (Activity) admob.activity;
        boolean canRequestAds = ((ConsentStatus) ((CryptoInfoSerializer) CreatePasswordBinding.forActivity(activity).consentSource).get()).canRequestAds();
        if (canRequestAds) {
            // No form is needed when ads can already be requested; a null error tells the handler
            // that consent finished without a problem.
            errorAdConsent.onConsentFormDismissed(null);
            return;
        }
        final FormLoader formLoader = (FormLoader) ((CryptoInfoSerializer) CreatePasswordBinding.forActivity(activity).loading).get();
        Checks.verify();
        sj formListener = new sj(activity, 13, errorAdConsent);
        // Serves as the error path both for the missing-form case below and for request.execute at
        // the end.
        ErrorForwarder errorForwarder = new ErrorForwarder(1, errorAdConsent);
        Checks.verify();
        FormData formData = (FormData) formLoader.pendingForm.get();
        // Without pending form data there is nothing to load, so an error with code 3 is forwarded
        // and the method returns before any factories are built.
        if (formData == null) {
            errorForwarder.forward(new zzg(3, "No available form can be built.").a());
            return;
        }
        // Assemble the form loading chain and start loading the consent form.
        final FormComponent component = (FormComponent) formLoader.componentProvider.get();
        final CreatePasswordBinding binding = component.binding;
        // formProvider is shared by FormFactory, FormBuilder and ComponentFactory, so all three
        // draw from the same wrapped provider.
        CryptoInfoSerializer formProvider = CryptoInfoSerializer.wrap(new DelegateProvider((InstanceHolder) binding.callback, 2));
        InstanceHolder formDataHolder = new InstanceHolder(formData);
        // initializer starts with no target and is handed to FormFactory now; its target is only
        // bound further down, once the ComponentFactory wrapper exists.
        DelegateProvider initializer = new DelegateProvider();
        InstanceHolder application = (InstanceHolder) binding.callback;
        CryptoInfoSerializer primary = (CryptoInfoSerializer) binding.primarySource;
        FormFactory factory = new FormFactory(application, formProvider, (CryptoInfoSerializer) binding.secondarySource, (Environment) binding.initialized, initializer, primary);
        final FormBuilder builder = new FormBuilder(formProvider, factory);
        CryptoInfoSerializer firstChanceExceptionHandler = CryptoInfoSerializer.wrap(
                new ComponentFactory(application, (CryptoInfoSerializer) binding.lastError, formProvider, primary, formDataHolder, builder, 3));
        // The target may be bound once only: a non-null target throws IllegalStateException
        // instead of being overwritten.
        if (initializer.target != null) {
            throw new IllegalStateException();
        }
        initializer.target = firstChanceExceptionHandler;
        // The object obtained from initializer is used as the form request; execute receives
        // formListener for the form and errorForwarder for failures.
        final FormRequest request = (FormRequest) initializer.get();
        request.execute(formListener, errorForwarder);
    }

    @Override
    public void onConsentInfoUpdateFailure(Preferences error) {
        // The flag is reset here because no form or handler will run after a failed update.
        CreatePasswordBinding admob = this.owner;
        ((AtomicBoolean) admob.loading).set(false);
        // lastError keeps the message beyond this callback, and the log line below reads it back
        // from that field.
        admob.lastError = error.message;
        Log.w("Admob", String.format("Ads: consentInformation failed %s: %s", Arrays.copyOf(new Object[]{error.errorCode, admob.lastError}, 2)));
    }
}
