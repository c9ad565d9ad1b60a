/*
 * Routes clicks on PurchaseFragment's buttons. Kinds 0, 1 and 2 start WeChat payment for a month,
 * a year or a lifetime billing period. Any other kind flips the fragment's buttonsEnabled flag and
 * redraws.
 */
package app.settings2;

import android.view.View;

import app.album.BillingPeriod;
import com.ixrenia.common.ui.settings.PurchaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {

    public final PurchaseFragment fragment;

    /**
     * kind picks the button: 0 for month, 1 for year, 2 for lifetime, and any other value for the
     * toggle.
     */
    public final int kind;

    public PurchaseClickListener(PurchaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PurchaseFragment purchaseThis = (PurchaseFragment) this.fragment;
                Intrinsics.checkNotNullParameter(purchaseThis, "this$0");
                purchaseThis.startWechatPay(BillingPeriod.Month);
                return;
            }
            case 1: {
                PurchaseFragment purchaseThis = (PurchaseFragment) this.fragment;
                Intrinsics.checkNotNullParameter(purchaseThis, "this$0");
                purchaseThis.startWechatPay(BillingPeriod.Year);
                return;
            }
            case 2: {
                PurchaseFragment purchaseThis = (PurchaseFragment) this.fragment;
                Intrinsics.checkNotNullParameter(purchaseThis, "this$0");
                purchaseThis.startWechatPay(BillingPeriod.Lifetime);
                return;
            }
            default: {
                PurchaseFragment purchaseThis = (PurchaseFragment) this.fragment;
                Intrinsics.checkNotNullParameter(purchaseThis, "this$0");
                // XOR with true flips the flag, so true becomes false and false becomes true.
                // refreshViews follows so the screen shows the new state at once.
                purchaseThis.buttonsEnabled ^= true;
                purchaseThis.refreshViews();
                return;
            }
        }
    }
}
