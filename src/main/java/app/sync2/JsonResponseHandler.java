/*
 * Receives an API reply as an error and a body string, decodes successful bodies, and reports the
 * outcome to a callback on the main thread. kind 0 decodes an ApiResultRepositoryKeyRemove and
 * expects a ResultHandler callback. Any other kind decodes an ApiResultRepositoryKeyUpload and
 * expects a CallbackTask callback. An error posts ResultDispatcher, a decoded result posts
 * NullResultTask, and a decode failure is logged and posts ErrorDispatcher. When both arguments
 * are null, nothing is posted.
 */
package app.sync2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.models.ApiResultError;
import app.models.ApiResultRepositoryKeyRemove;
import app.models.ApiResultRepositoryKeyUpload;
import app.settings2.ResultHandler;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;

public final class JsonResponseHandler implements Function2 {
    public final int kind;
    public final Function1 callback;

    public JsonResponseHandler(ApiClient apiClient, Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Always returns Unit. The outcome reaches the caller only through the posted tasks.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    ApiResultError apiResultError = (ApiResultError) obj;
                    String body = (String) obj2;
                    Function1 callback = this.callback;
                    // The error is checked first, so a body sent together with an error is
                    // ignored.
                    if (apiResultError != null) {
                        // Posting through the main looper makes the callback run on the UI thread,
                        // whatever thread invoke is called from.
                        new Handler(Looper.getMainLooper()).post(new ResultDispatcher(apiResultError, (ResultHandler) callback, 2));
                    } else if (body != null) {
                        Object result;
                        // Anything thrown while decoding is caught here, so it never propagates
                        // out of invoke.
                        try {
                            Json json = JsonConfig.json;
                            json.getClass();
                            // JsonConfig.json ignores unknown keys, so extra server fields are
                            // accepted. Malformed JSON or missing required fields still fail.
                            result = json.decodeFromString(ApiResultRepositoryKeyRemove.Companion.serializer(), body);
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                        // result holds either the decoded object or a Result.Failure, so exactly
                        // one of the two posts below runs.
                        if (!(result instanceof Result.Failure)) {
                            new Handler(Looper.getMainLooper()).post(new NullResultTask(0, result, (ResultHandler) callback));
                        }
                        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                        if (error != null) {
                            Log.e("GlobalApi", "API: json data format error: " + error);
                            // ErrorDispatcher kind 4 is used for the remove reply, and kind 5
                            // below for the upload reply.
                            new Handler(Looper.getMainLooper()).post(new ErrorDispatcher(4, (ResultHandler) callback));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ApiResultError apiResultError = (ApiResultError) obj;
                    String body = (String) obj2;
                    Function1 callback = this.callback;
                    if (apiResultError != null) {
                        // Here callback needs to be a CallbackTask, and in the kind 0 branch a
                        // ResultHandler. Otherwise the cast throws ClassCastException.
                        new Handler(Looper.getMainLooper()).post(new ResultDispatcher(apiResultError, (CallbackTask) callback, 3));
                    } else if (body != null) {
                        Object result;
                        try {
                            Json json = JsonConfig.json;
                            json.getClass();
                            result = json.decodeFromString(ApiResultRepositoryKeyUpload.Companion.serializer(), body);
                        } catch (Throwable th) {
                            result = ResultKt.createFailure(th);
                        }
                        if (!(result instanceof Result.Failure)) {
                            // NullResultTask kind 1 casts the result to the upload type, matching
                            // the serializer used above.
                            new Handler(Looper.getMainLooper()).post(new NullResultTask(1, result, (CallbackTask) callback));
                        }
                        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                        if (error != null) {
                            Log.e("GlobalApi", "API: json data format error: " + error);
                            new Handler(Looper.getMainLooper()).post(new ErrorDispatcher(5, (CallbackTask) callback));
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
