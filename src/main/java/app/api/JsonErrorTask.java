/*
 * A Runnable posted to the main thread that reports a JSON decode failure to a two-argument
 * callback, with the error first and null second.
 */
package app.api;

import app.models.ApiResultError;

import kotlin.jvm.functions.Function2;

/**
 * 回调 json 数据格式错误
 */
public final class JsonErrorTask implements Runnable {

    public final Function2 callback;
    public final int kind;

    public JsonErrorTask(Function2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Kinds 0 and 1 pass the fixed message as a plain string. Any other kind, such as the 2
        // used for key retrieval, passes an ApiResultError built from the same text.
        switch (kind) {
            case 0:
                new ApiResultError("API: json data format error");
                callback.invoke("API: json data format error", null);
                break;
            case 1:
                new ApiResultError("API: json data format error");
                callback.invoke("API: json data format error", null);
                break;
            default:
                ApiResultError apiResultError = new ApiResultError("API: json data format error");
                callback.invoke(apiResultError, null);
                break;
        }

    }
}
