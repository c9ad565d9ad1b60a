/*
 * Handles the two kinds of payment reply for PurchaseFragment. Each gets an error string and a
 * result object. Kind 0 handles a query whose result is an account login. The other kind handles a
 * pay request whose result is either a WeChat pay order or an account login. A login result
 * replaces the session config and pending user in SessionManager2, re-checks VIP info and saves
 * the session. Once the fragment is detached nothing runs; otherwise each path ends with
 * refreshViews.
 */
package app.settings2;

import android.content.Context;

import app.models.ApiResultAccountLogin;
import app.models.ApiResultPaymentWechatPay;
import com.fendavo.AppActivity;
import app.models.Config;
import app.models.UserProfile;
import app.sync2.SessionManager2;
import com.ixrenia.common.ui.settings.PurchaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultCallback implements Function2 {

    public final int kind;

    public final PurchaseFragment fragment;

    public PurchaseResultCallback(PurchaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                PurchaseFragment payThis = this.fragment;
                String errorMessage = (String) p1;
                ApiResultAccountLogin login = (ApiResultAccountLogin) p2;

                Intrinsics.checkNotNullParameter(payThis, "this$0");
                // A detached fragment is skipped and queryPending stays set on it.
                if (!payThis.isAdded()) {
                    return Unit.INSTANCE;
                } else {
                    // queryPending is cleared first, so every outcome, including a reply with
                    // neither error nor login, ends the pending state.
                    payThis.queryPending = false;
                    // An error takes precedence over any result. With both arguments null, only
                    // the redraw runs.
                    if (errorMessage != null) {
                        payThis.queryMessage = errorMessage;
                    } else if (login != null) {
                        Context context = payThis.requireContext();
                        SessionManager2 session = SessionManager2.INSTANCE;
                        Config config = login.config;
                        // state and pendingUser are assigned before verifyVipInfo and saveSession,
                        // so the saved session holds the new config and the checked profile.
                        // login.profile must be non-null, because verifyVipInfo is called on it
                        // without a check.
                        session.state = config;
                        UserProfile user = login.profile;
                        session.pendingUser = user;
                        user.verifyVipInfo();
                        session.saveSession(context);
                    }
                    payThis.refreshViews();
                    return Unit.INSTANCE;
                }
            }
            default: {
                PurchaseFragment payThis = this.fragment;
                String errorMessage = (String) p1;
                // The pay reply is the order to hand to WeChat.
                ApiResultAccountLogin login = p2 instanceof ApiResultAccountLogin ? (ApiResultAccountLogin) p2 : null;

                Intrinsics.checkNotNullParameter(payThis, "this$0");
                if (!payThis.isAdded()) {
                    return Unit.INSTANCE;
                } else {
                    payThis.payPending = false;
                    // Checks run in this order: error, then WeChat pay order, then login. The
                    // login cast yields null for a pay order, so those two results never overlap.
                    if (errorMessage != null) {
                        payThis.payMessage = errorMessage;
                    } else if (p2 instanceof ApiResultPaymentWechatPay) {
                        // The activity must be an AppActivity, or this cast throws. Whatever send
                        // returns is stored as payMessage for the next redraw.
                        payThis.payMessage = WechatPayRequest.send((AppActivity) payThis.requireActivity(), (ApiResultPaymentWechatPay) p2);
                    } else if (login != null) {
                        // This is the same session update as in kind 0.
                        Context context = payThis.requireContext();
                        SessionManager2 session = SessionManager2.INSTANCE;
                        Config config = login.config;
                        session.state = config;
                        UserProfile user = login.profile;
                        session.pendingUser = user;
                        user.verifyVipInfo();
                        session.saveSession(context);
                    }
                    payThis.refreshViews();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
