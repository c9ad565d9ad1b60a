/*
 * Receives the result of a coin request made for a CoinsSettingsFragment and takes that screen out
 * of its loading state. invoke gets a nullable ApiResultError: null means success, and otherwise
 * its message is shown. Each of the five switch branches runs the same steps, so kind selects no
 * different behaviour; AdRewardHandler passes kind 0. Nothing is touched once the fragment is no
 * longer added, so a late reply cannot act on a screen that is gone.
 */
package app.settings2;

import app.models.ApiResultError;

import com.ixrenia.common.ui.settings.CoinsSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CoinsSettingsCallback implements Function1 {

    /**
     * fragment is the screen whose loading flag, error line and coin text this callback resets.
     */
    public final CoinsSettingsFragment fragment;

    public final int kind;

    public CoinsSettingsCallback(CoinsSettingsFragment coinsSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = coinsSettingsFragment;
    }

    @Override
    public final Object invoke(Object coins) {
        switch (this.kind) {
            case 0: {
                CoinsSettingsFragment coinsThis = (CoinsSettingsFragment) this.fragment;
                ApiResultError error = (ApiResultError) coins;

                Intrinsics.checkNotNullParameter(coinsThis, "this$0");
                // A reply that arrives after the fragment is detached is dropped without changes,
                // so loading is left as it was on that instance.
                if (coinsThis.isAdded()) {
                    if (error != null) {
                        // On error, the message replaces the blank error line that was set when
                        // the request started.
                        coinsThis.showError(error.message);
                    } else {
                        coinsThis.updateCoinTextMessage();
                    }
                    // loading is cleared in both outcomes, and the text is redrawn after that so
                    // it no longer reflects the loading state. The earlier redraw on success runs
                    // while loading is still true.
                    coinsThis.loading = false;
                    coinsThis.updateCoinTextMessage();
                }
                return Unit.INSTANCE;
            }

            // Kinds 1, 2, 3 and the default branch repeat kind 0 step for step.
            case 1: {
                CoinsSettingsFragment coinsThis = (CoinsSettingsFragment) this.fragment;
                ApiResultError error = (ApiResultError) coins;

                Intrinsics.checkNotNullParameter(coinsThis, "this$0");
                if (coinsThis.isAdded()) {
                    if (error != null) {
                        coinsThis.showError(error.message);
                    } else {
                        coinsThis.updateCoinTextMessage();
                    }
                    coinsThis.loading = false;
                    coinsThis.updateCoinTextMessage();
                }
                return Unit.INSTANCE;
            }

            case 2: {
                CoinsSettingsFragment coinsThis = (CoinsSettingsFragment) this.fragment;
                ApiResultError error = (ApiResultError) coins;

                Intrinsics.checkNotNullParameter(coinsThis, "this$0");
                if (coinsThis.isAdded()) {
                    if (error != null) {
                        coinsThis.showError(error.message);
                    } else {
                        coinsThis.updateCoinTextMessage();
                    }
                    coinsThis.loading = false;
                    coinsThis.updateCoinTextMessage();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                CoinsSettingsFragment coinsThis = (CoinsSettingsFragment) this.fragment;
                ApiResultError error = (ApiResultError) coins;

                Intrinsics.checkNotNullParameter(coinsThis, "this$0");
                if (coinsThis.isAdded()) {
                    if (error != null) {
                        coinsThis.showError(error.message);
                    } else {
                        coinsThis.updateCoinTextMessage();
                    }
                    coinsThis.loading = false;
                    coinsThis.updateCoinTextMessage();
                }
                return Unit.INSTANCE;
            }

            default: {
                CoinsSettingsFragment coinsThis = (CoinsSettingsFragment) this.fragment;
                ApiResultError error = (ApiResultError) coins;

                Intrinsics.checkNotNullParameter(coinsThis, "this$0");
                if (coinsThis.isAdded()) {
                    if (error != null) {
                        coinsThis.showError(error.message);
                    } else {
                        coinsThis.updateCoinTextMessage();
                    }
                    coinsThis.loading = false;
                    coinsThis.updateCoinTextMessage();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
