/*
 * Callback for an API result that shows the error message in a long toast when the result is
 * non-null and otherwise does nothing. Both kinds behave the same and return Unit.
 */
package app.ads;

import android.widget.Toast;

import app.models.ApiResultError;

import com.fendavo.AppActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToastResultHandler implements Function1 {
    public final int kind;
    public final AppActivity activity;

    public ToastResultHandler(AppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        // A null argument means no error; any non-null value must be an ApiResultError, or the
        // cast throws.
        ApiResultError error = (ApiResultError) result;
        switch (this.kind) {
            case 0: {
                AppActivity appActivity = this.activity;
                if (error != null) {
                    Toast.makeText(appActivity, error.message, 1).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                AppActivity appActivity = this.activity;
                if (error != null) {
                    Toast.makeText(appActivity, error.message, 1).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
