/*
 * Runnable that reports a JSON format error to a one-argument callback when run. Each kind builds
 * the same message and passes it through AccountApi.localizeError. That method returns it
 * unchanged because it matches none of the four codes it translates. The callback therefore
 * receives an ApiResultError carrying that English text.
 */
package app.sync2;

import android.content.Context;

import app.models.ApiResultError;

public final class ApiErrorTask implements java.lang.Runnable {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final AccountApi accountApi;
    public final Context context;

    public ApiErrorTask(kotlin.jvm.functions.Function1 callback, AccountApi accountApi, Context context, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.accountApi = accountApi;
        this.context = context;
    }

    @Override
    public final void run() {
        // kind selects a branch, but all three branches do the same thing, so any value gives the
        // same result.
        switch (this.kind) {
            case 0:
                ApiResultError apiResultError = new ApiResultError("API: json data format error");
                ApiResultError localizeError = AccountApi.localizeError(this.accountApi, this.context, apiResultError);
                this.callback.invoke(localizeError);
                break;
            case 1:
                ApiResultError apiResultError2 = new ApiResultError("API: json data format error");
                ApiResultError localizeError2 = AccountApi.localizeError(this.accountApi, this.context, apiResultError2);
                this.callback.invoke(localizeError2);
                break;
            default:
                ApiResultError apiResultError3 = new ApiResultError("API: json data format error");
                ApiResultError localizeError3 = AccountApi.localizeError(this.accountApi, this.context, apiResultError3);
                this.callback.invoke(localizeError3);
                break;
        }
    }
}
