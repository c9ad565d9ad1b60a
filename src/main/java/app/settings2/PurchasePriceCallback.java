package app.settings2;

import android.widget.TextView;

import app.models.ApiResultError;
import com.google.android.gms.internal.ads.jc;
import com.ixrenia.common.ui.settings.PurchaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 styles an icon drawable inside an apply block. Any other kind handles a pay request
 * result, where null means success.
 */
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
                w8.d_2 drawable = (w8.d_2) coins;
                PurchaseFragment payThis = this.fragment;

                Intrinsics.checkNotNullParameter(payThis, "this$0");
                Intrinsics.checkNotNullParameter(drawable, "$this$apply");

                // Tint the icon
                K5.a_2.q(drawable, H.b_2.a(payThis.P(), 2131099781));

                // Size the icon to the label's line height
                jc binding = payThis.binding;
                // The icon is sized only while the view binding exists; otherwise this throws.
                Intrinsics.checkNotNull(binding);
                TextView textView = (TextView) binding.U;
                G2.b_2.A(drawable, T1.x_2.o(textView.getLineHeight()));

                drawable.i(T1.x_2.p());

                return Unit.INSTANCE;
            }

            default: {
                ApiResultError resultError = (ApiResultError) coins;
                PurchaseFragment payThis = this.fragment;

                Intrinsics.checkNotNullParameter(payThis, "this$0");

                String msg;
                // With v() false nothing changes, so payInProgress stays true.
                if (!payThis.v()) {
                    return Unit.INSTANCE;
                } else {
                    // An error is kept in payMessage. A success moves on to queryWechatAlt. Either
                    // way, progress is then cleared and the views redrawn.
                    if (resultError != null) {
                        msg = resultError.message;
                        payThis.payMessage = msg;
                    } else {
                        payThis.queryWechatAlt();
                    }
                    payThis.payInProgress = false;
                    payThis.refreshViews();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
