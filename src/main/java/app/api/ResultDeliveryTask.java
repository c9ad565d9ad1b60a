/*
 * A main-thread task that passes a server error to a two-argument callback as its first argument,
 * with null second. Kind 0 sends only the message string, and any other kind sends the
 * ApiResultError itself.
 */
package app.api;

import app.models.ApiResultError;

import kotlin.jvm.functions.Function2;

/**
 *  回调 错误信息
 */

public final class ResultDeliveryTask implements Runnable {
    public final ApiResultError result;
    public final Function2 callback;
    public final int kind;

    public ResultDeliveryTask(ApiResultError result, Function2 callback, int kind) {
        this.kind=kind;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                // A null error makes the task do nothing, so the callback is not called at all.
                if (result != null) {
                    callback.invoke(result.message, null);
                }
                break;
            default:
                if (result != null) {
                    // invoke callback with error
                    callback.invoke(result, null);
                }
                break;
        }
    }
}
