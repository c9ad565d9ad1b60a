/*
 * Handles the server reply to an email-code submission from EmailCodeFragment.
 * EmailCodeClickListener creates it with kind 0 for remove, 1 for bind and 2 for login, but all
 * three branches run identical steps. A null ApiResultError means success and the fragment
 * navigates up; otherwise the error message is shown. In both outcomes sending is cleared and
 * updateButtons runs, unless the fragment has been detached, in which case nothing runs at all.
 */
package app.settings2;

import androidx.navigation.fragment.NavHostFragment;

import app.models.ApiResultError;

import com.ixrenia.common.ui.settings.EmailCodeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmailCodeCallback implements Function1 {

    /**
     * fragment is the screen that sent the request and whose sending flag this callback resets.
     */
    public final EmailCodeFragment fragment;

    public final int kind;

    public EmailCodeCallback(EmailCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        String msg;
        switch (this.kind) {
            case 0: {
                EmailCodeFragment emailThis = (EmailCodeFragment) this.fragment;
                ApiResultError resultError = (ApiResultError) result;

                Intrinsics.checkNotNullParameter(emailThis, "this$0");
                // A detached fragment is left alone and its sending flag stays true. This avoids
                // navigating or updating views on a fragment that is no longer attached.
                if (!emailThis.isAdded()) {
                    return Unit.INSTANCE;
                } else {
                    // An error shows its message. Only a success runs NavHostFragment.findNavController(emailThis).navigateUp().
                    if (resultError != null) {
                        msg = resultError.message;
                        emailThis.showError(msg);
                    } else {
                        NavHostFragment.findNavController(emailThis).navigateUp();
                    }
                    // sending is cleared before updateButtons so the buttons are redrawn with the
                    // request already finished.
                    emailThis.sending = false;
                    emailThis.updateButtons();
                    return Unit.INSTANCE;
                }
            }
            // Kind 1 and the default branch repeat kind 0 exactly.
            case 1: {
                EmailCodeFragment emailThis = (EmailCodeFragment) this.fragment;
                ApiResultError resultError = (ApiResultError) result;

                Intrinsics.checkNotNullParameter(emailThis, "this$0");
                if (!emailThis.isAdded()) {
                    return Unit.INSTANCE;
                } else {
                    if (resultError != null) {
                        msg = resultError.message;
                        emailThis.showError(msg);
                    } else {
                        NavHostFragment.findNavController(emailThis).navigateUp();
                    }
                    emailThis.sending = false;
                    emailThis.updateButtons();
                    return Unit.INSTANCE;
                }
            }
            default: {
                EmailCodeFragment emailThis = (EmailCodeFragment) this.fragment;
                ApiResultError resultError = (ApiResultError) result;

                Intrinsics.checkNotNullParameter(emailThis, "this$0");
                if (!emailThis.isAdded()) {
                    return Unit.INSTANCE;
                } else {
                    if (resultError != null) {
                        msg = resultError.message;
                        emailThis.showError(msg);
                    } else {
                        NavHostFragment.findNavController(emailThis).navigateUp();
                    }
                    emailThis.sending = false;
                    emailThis.updateButtons();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
