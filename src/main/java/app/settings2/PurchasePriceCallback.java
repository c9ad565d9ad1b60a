/*
 * Two callbacks for PurchaseFragment, chosen by kind. Kind 0 is an apply-style block that styles
 * an IconicsDrawable to match the benefit text. Any other kind handles the reply to a WeChat pay
 * request: it stores an error message or goes on to query the payment, then clears payPending and
 * redraws.
 */
package app.settings2;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;

import app.models.ApiResultError;
import com.ixrenia.common.databinding.PurchaseFragmentBinding;
import com.ixrenia.common.ui.settings.PurchaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasePriceCallback implements Function1 {

    public final PurchaseFragment fragment;

    public final int kind;

    public PurchasePriceCallback(PurchaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object coins) {
        switch (this.kind) {
            case 0: {
                IconicsDrawable drawable = (IconicsDrawable) coins;
                PurchaseFragment payThis = this.fragment;

                Intrinsics.checkNotNullParameter(payThis, "this$0");
                // In kind 0 the argument is the drawable being configured, despite the parameter
                // name. It is changed in place, and Unit is returned.
                Intrinsics.checkNotNullParameter(drawable, "$this$apply");

                // Tint the icon
                IconicsDrawableExtensionsKt.setColorInt(drawable, ContextCompat.getColor(payThis.requireContext(), 2131099781));

                // Size the icon to the label's line height
                PurchaseFragmentBinding binding = payThis.binding;
                // binding must be non-null here, so this block may only run while the fragment's
                // view exists.
                Intrinsics.checkNotNull(binding);
                TextView textView = binding.benefitText1;
                IconicsDrawableExtensionsKt.setSizePx(drawable, textView.getLineHeight());

                // A 1 dp padding is set on the drawable after sizing.
                IconicsConvertersKt.setPaddingDp(drawable, 1);

                return Unit.INSTANCE;
            }

            default: {
                // In the default kind the argument is a nullable ApiResultError, where null means
                // the pay request succeeded.
                ApiResultError resultError = (ApiResultError) coins;
                PurchaseFragment payThis = this.fragment;

                Intrinsics.checkNotNullParameter(payThis, "this$0");

                String msg;
                // A reply that arrives after the fragment is detached is ignored, and payPending
                // is left as it was.
                if (!payThis.isAdded()) {
                    return Unit.INSTANCE;
                } else {
                    if (resultError != null) {
                        msg = resultError.message;
                        payThis.payMessage = msg;
                    } else {
                        // On success, no message is stored; the payment is queried next instead.
                        payThis.queryWechatPay();
                    }
                    // payPending is cleared in both outcomes before refreshViews, so the redraw
                    // shows the request as finished.
                    payThis.payPending = false;
                    payThis.refreshViews();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
