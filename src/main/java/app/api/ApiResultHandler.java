package app.api;

import runtime.Failure;
import runtime.FailureKt;
import runtime.Result;
import runtime.Unit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.ads.ContextCallbackRunnable;
import com.fendavo.AppActivity;

import app.models.ApiResultEmailCode;
import app.models.ApiResultError;
import app.models.ApiResultPaymentWechatPay;

import app.settings2.PurchaseResultCallback;

import app.sync2.ApiClient;
import app.sync2.JsonConfig;

import utils.DrawableUtils;

import json.JsonCodec;

import reflection.Reflection;
import reflection.TypeReference;

import tasks.DeliveryTask;

import java.util.Collections;

import functions.BinaryFunction;
import functions.EmailCallback;

/**
 * Turns a raw API reply (error, json) into callbacks, chosen by kind. Kind 0 expects arg0 to be a
 * PurchaseResultCallback and arg1 an AppActivity. Any other kind expects arg0 to be a Context and
 * arg1 an EmailCallback.
 */
public final class ApiResultHandler implements BinaryFunction {
    public final int kind;
    public final Object arg0;
    public final Object arg1;

    public ApiResultHandler(ApiClient client, Object arg0, Object arg1,int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public Object invoke(Object result, Object s) {
        switch (kind){
            case 0:
                ApiResultError error = (ApiResultError) result;
                String json = (String) s;
                PurchaseResultCallback callback = (PurchaseResultCallback) arg0;
                // error result
                if (error != null) {
                    new Handler(Looper.getMainLooper()).post(new DeliveryTask( error,3,   callback));
                } else if (json != null) {
                    Object value;
                    try {
                        JsonCodec codec = JsonConfig.json;
                        value = codec.decode(DrawableUtils.serializer(codec.serializersModule, new TypeReference(Reflection.getOrCreateKotlinClass(ApiResultPaymentWechatPay.class), Collections.emptyList())), json);
                    } catch (Throwable e) {
                        // Wrapping the exception as a Failure keeps it from escaping invoke. It
                        // also makes the success check and exceptionOrNull below mutually
                        // exclusive, so exactly one of the two posts runs.
                        value = FailureKt.createFailure(e);
                    }

                    if (!(value instanceof Failure)) {
                        // deliver result
                        new Handler(Looper.getMainLooper()).post(new CallbackTask(value, callback, (AppActivity) arg1, 0));
                    }


                    Throwable decodeExp = Result.exceptionOrNull(value);
                    if (decodeExp != null) {
                        // json data error
                        Log.e("GlobalApi", "API: json data format error: " + decodeExp);
                        // Kind 0 makes JsonErrorTask pass the plain message string rather than an
                        // ApiResultError.
                        new Handler(Looper.getMainLooper()).post(new JsonErrorTask(callback, 0));
                    }
                }
                return Unit.INSTANCE;
            default:
                error=(ApiResultError)result;
                json=(String)s;
                EmailCallback emailCodeCallback=(EmailCallback)arg1;
                Context ctx=(Context)arg0;
                // error result
                if (error != null) {
                    // invoke error hooks
                    new Handler(Looper.getMainLooper()).post(new CallbackTask( error, ctx,emailCodeCallback, 16));
                } else if (json != null) {
                    // decode json into entity
                    Object emailCode;
                    try {
                        emailCode = JsonConfig.json.decode(ApiResultEmailCode.Companion.serializer(), json);
                    } catch (Throwable e) {
                        // Same Failure wrapping as kind 0: a decode exception is routed to the
                        // error post below, never thrown out of invoke.
                        emailCode = FailureKt.createFailure(e);
                    }
                    // if success (no exception)
                    if (!(emailCode instanceof Failure)) {
                        // deliver result
                        new Handler(Looper.getMainLooper()).post(new  CallbackTask( emailCode, ctx,emailCodeCallback, 17));
                    }

                    // check json data valid
                    Throwable decodeExp = Result.exceptionOrNull(emailCode);
                    if (decodeExp != null) {
                        // json data error
                        Log.e("GlobalApi", "API: json data format error: " + decodeExp);
                        new Handler(Looper.getMainLooper()).post(new ContextCallbackRunnable( ctx,29,emailCodeCallback));
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
