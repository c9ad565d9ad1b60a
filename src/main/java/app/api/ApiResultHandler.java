/*
 * Decodes an API reply, given as an error object or a JSON string, and posts the outcome to the
 * main thread as callbacks. The kind fixed at construction picks the path. Kind 0 decodes its own
 * model type and reports through ValueDeliveryTask, ResultDeliveryTask or JsonErrorTask. Any other
 * kind decodes an ApiResultEmailCode and calls a three-argument callback directly. Decode failures
 * are caught and wrapped as a Result failure, so exactly one outcome is posted for each non-null
 * reply.
 */
package app.api;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.widget.Toast;


import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fendavo.AppActivity;

import app.models.ApiResultEmailCode;
import app.models.ApiResultError;
import app.models.ApiResultPaymentWechatPay;

import app.settings2.PurchaseResultCallback;

import app.sync2.ApiClient;
import app.sync2.JsonConfig;


import kotlinx.serialization.json.Json;



import java.util.Collections;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Turns a raw API reply (error, json) into callbacks, chosen by kind. Kind 0 expects arg0 to be a
 * PurchaseResultCallback and arg1 an AppActivity. Any other kind expects arg0 to be a Context and
 * arg1 an Function3.
 */
public final class ApiResultHandler implements Function2 {
    /**
     * Chooses the branch in invoke: only 0 is handled on its own, and every other value takes the
     * ApiResultEmailCode path.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    /**
     * The runtime types of arg0 and arg1 must match kind, or the casts in invoke throw
     * ClassCastException.
     */
    public ApiResultHandler(ApiClient client, Object arg0, Object arg1,int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /**
     * Receives either an error or a JSON body. When both are null nothing is posted and no
     * callback runs. The method returns Unit on every path.
     */
    @Override
    public Object invoke(Object result, Object s) {
        switch (kind){
            case 0:
                ApiResultError error = (ApiResultError) result;
                String json = (String) s;
                PurchaseResultCallback callback = (PurchaseResultCallback) arg0;
                // error result
                if (error != null) {
                    // ResultDeliveryTask with kind 0 hands the callback only the error's message
                    // string, not the error object.
                    new Handler(Looper.getMainLooper()).post(new ResultDeliveryTask(error, callback, 0));
                } else if (json != null) {
                    Object value;
                    // decodeFromString throws on malformed JSON or a shape mismatch. The catch
                    // turns any Throwable into a Result.Failure, so the two checks below branch on
                    // it instead of unwinding.
                    try {
                        Json codec = JsonConfig.json;
                        value = codec.decodeFromString(ApiResultPaymentWechatPay.Companion.serializer(), json);
                    } catch (Throwable e) {
                        value = ResultKt.createFailure(e);
                    }

                    // Success and failure are exclusive here. A decoded model is posted through
                    // ValueDeliveryTask with kind 2, which passes it to the callback unchanged.
                    if (!(value instanceof Result.Failure)) {
                        // deliver result
                        new Handler(Looper.getMainLooper()).post(new ValueDeliveryTask(value, callback, 2));
                    }


                    // Extracting the exception gives null for a decoded model, so a truncated
                    // body, for example, posts only the JsonErrorTask below and never both tasks.
                    Throwable decodeExp = (value instanceof Result.Failure ? ((Result.Failure) value).exception : null);
                    if (decodeExp != null) {
                        // json data error
                        Log.e("GlobalApi", "API: json data format error: " + decodeExp);
                        // JsonErrorTask with kind 0 gives the callback the fixed error text as a
                        // string, the same string form used for server errors above.
                        new Handler(Looper.getMainLooper()).post(new JsonErrorTask(callback, 0));
                    }
                }
                return Unit.INSTANCE;
            default:
                error=(ApiResultError)result;
                json=(String)s;
                // This branch calls the callback as (error, interval, code). In each call either
                // the error is non-null or the two reply fields carry the values, never both.
                Function3 emailCodeCallback=(Function3)arg1;
                Context ctx=(Context)arg0;
                // error result
                if (error != null) {
                    // invoke error hooks
                    new Handler(Looper.getMainLooper()).post(() -> emailCodeCallback.invoke(error, null, null));
                } else if (json != null) {
                    // decode json into entity
                    Object emailCode;
                    // Uses the same catch-and-wrap as kind 0, so a failure falls through to the
                    // exception check further down.
                    try {
                        emailCode = JsonConfig.json.decodeFromString(ApiResultEmailCode.Companion.serializer(), json);
                    } catch (Throwable e) {
                        emailCode = ResultKt.createFailure(e);
                    }
                    // if success (no exception)
                    if (!(emailCode instanceof Result.Failure)) {
                        // deliver result
                        // The callback takes the reply's fields: the resend interval and the code.
                        final ApiResultEmailCode decodedCode = (ApiResultEmailCode) emailCode;
                        // The lambda captures decodedCode rather than emailCode because emailCode
                        // is reassigned in the catch, so it is not effectively final, which a Java
                        // lambda capture requires.
                        new Handler(Looper.getMainLooper()).post(() -> emailCodeCallback.invoke(null, decodedCode.interval, decodedCode.code));
                    }

                    // check json data valid
                    Throwable decodeExp = (emailCode instanceof Result.Failure ? ((Result.Failure) emailCode).exception : null);
                    if (decodeExp != null) {
                        // json data error
                        Log.e("GlobalApi", "API: json data format error: " + decodeExp);
                        // A decode failure builds a new ApiResultError with the fixed text and
                        // passes it in the error slot, so the callback sees the same shape as for
                        // a server error.
                        new Handler(Looper.getMainLooper()).post(() -> emailCodeCallback.invoke(new ApiResultError("API: json data format error"), null, null));
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
