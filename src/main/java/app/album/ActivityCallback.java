/*
 * Adapts two kinds of target to a no-argument Kotlin function by switching on kind. Kinds 0 and 1
 * read the interstitialAd field of an AppActivity receiver and return its root, or null when that
 * field is unset. Kind 2 and any other value call onBackPressed on an OnBackPressedDispatcher
 * receiver and return Unit.
 */
package app.album;

import com.fendavo.AppActivity;

import androidx.activity.OnBackPressedDispatcher;
import support.InterstitialAdLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/* Bound method reference; "kind" selects which target is called. */
public final class ActivityCallback extends FunctionReferenceImpl implements Function0 {
    /**
     * Fixed at construction. The receiver's runtime type must match it, or the cast in invoke
     * throws ClassCastException.
     */
    public final int kind;

    /**
     * The first six arguments go to FunctionReferenceImpl as arity, receiver, owner, name,
     * signature and flags; the seventh becomes kind.
     */
    public ActivityCallback(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppActivity appActivity = (AppActivity) this.receiver;
                InterstitialAdLoader createPasswordBinding2 = appActivity.interstitialAd;
                if (createPasswordBinding2 != null) {
                    return createPasswordBinding2.getRoot();
                }
                return null;
            case 1:
                AppActivity appActivity2 = (AppActivity) this.receiver;
                InterstitialAdLoader createPasswordBinding3 = appActivity2.interstitialAd;
                if (createPasswordBinding3 != null) {
                    return createPasswordBinding3.getRoot();
                }
                return null;
            case 2:
                ((OnBackPressedDispatcher) this.receiver).onBackPressed();
                return Unit.INSTANCE;
            default:
                ((OnBackPressedDispatcher) this.receiver).onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
