package app.api;

import runtime.Failure;
import runtime.FailureKt;
import runtime.Result;
import runtime.Unit;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixrenia.common.ui.settings.AdminUserFragment;

import app.models.ApiResultAccountLogin;
import app.models.ApiResultAdminUserList;
import app.models.ApiResultError;
import app.models.ApiResultRepositoryKeyRetrieveAll;

import app.login.RetrieveKeyResultHandler;

import app.settings2.PurchaseResultCallback;
import app.settings2.SettingsTaskRunnable;

import app.sync2.ApiClient;
import app.sync2.JsonConfig;

import utils.DrawableUtils;

import json.JsonCodec;

import reflection.Reflection;
import reflection.TypeReference;

import runnables.IndexedRunnable;

import ui.UiTask;

import java.util.Collections;

import functions.BinaryFunction;

/**
 * Same reply-to-callback pattern, chosen by kind. Kind 0 decodes an ApiResultAccountLogin for a
 * PurchaseResultCallback. Kind 1 decodes an ApiResultRepositoryKeyRetrieveAll for a
 * RetrieveKeyResultHandler. Any other kind decodes an ApiResultAdminUserList for an
 * AdminUserFragment. arg0 must match the kind or the cast throws.
 */
public final class JsonResponseHandler implements BinaryFunction {
    public final int kind;
    public final Object arg0;


    public JsonResponseHandler(ApiClient client, Object arg0,int kind) {
        this.arg0 = arg0;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result, Object s) {
        // The error wins over the json. If both are null, no callback is posted at all. All
        // deliveries go through the main looper.
        switch (kind){
            case 0:
                ApiResultError error = (ApiResultError) result;
                String json = (String) s;
                PurchaseResultCallback purchaseResultCallback= (PurchaseResultCallback) arg0;
                // error result
                if (error != null) {
                    // invoke error hooks
                    new Handler(Looper.getMainLooper()).post(new ResultDeliveryTask((ApiResultError) result, purchaseResultCallback, kind));
                } else if (json != null) {
                    // decode json into entity
                    Object value;
                    try {
                        JsonCodec codec = JsonConfig.json;
                        value =  codec.decode( DrawableUtils.serializer( codec.serializersModule, new TypeReference(Reflection.getOrCreateKotlinClass(ApiResultAccountLogin.class), Collections.emptyList())), json);
                    } catch (Throwable e) {
                        // The decode exception becomes a Failure, so exactly one of the success or
                        // error posts below runs.
                        value = FailureKt.createFailure(e);
                    }

                    // if success (no exception)
                    if (!(value instanceof Failure)) {
                        // deliver result（非列表类型）
                        new Handler(Looper.getMainLooper()).post(new ValueDeliveryTask(value, purchaseResultCallback,0));
                    }

                    // check json data valid
                    Throwable decodeExp = Result.exceptionOrNull(value);
                    if (decodeExp != null) {
                        // json data error
                        Log.e("GlobalApi", "API: json data format error: " + decodeExp);
                        // invoke callback (error)
                        new Handler(Looper.getMainLooper()).post(new  JsonErrorTask(purchaseResultCallback,1));
                    }
                }
                break;
            case 1:
                error = (ApiResultError) result;
                json = (String) s;
                RetrieveKeyResultHandler retrieveKeyResultHandler= (RetrieveKeyResultHandler) arg0;

                // 云端返回错误对象
                if (error != null) {
                    //回调错误
                    new Handler(Looper.getMainLooper()).post(new ResultDeliveryTask((ApiResultError) result, retrieveKeyResultHandler, kind));
                } else if (json != null) {
                    // 自动映射为 ApiResultRepositoryKeyRetrieveAll 对象
                    Object keys;
                    try {
                        keys = JsonConfig.json.decode(ApiResultRepositoryKeyRetrieveAll.Companion.serializer(), json);
                    } catch (Throwable e) {
                        keys = FailureKt.createFailure(e);
                    }

                    if (!(keys instanceof Failure)) {
                        // deliver result 列表类型数据回调
                        new Handler(Looper.getMainLooper()).post(new ValueDeliveryTask(keys, retrieveKeyResultHandler,kind));
                    }

                    // 检查 json 数据是否有效
                    Throwable decodeExp = Result.exceptionOrNull(keys);
                    if (decodeExp != null) {
                        // 记录 json 数据格式错误
                        Log.e("GlobalApi", "API: json data format error: " + decodeExp);
                        // 回调错误处理
                        new Handler(Looper.getMainLooper()).post(new  JsonErrorTask(retrieveKeyResultHandler, 2));
                    }
                }
               break;
            default:
                ApiResultError result1=(ApiResultError)result;
                AdminUserFragment adminUserFragment= (AdminUserFragment) arg0;
                 json=(String)s;
                if (result1 != null) {
                    // invoke error hooks
                    new Handler(Looper.getMainLooper()).post(new  UiTask(result1,6,adminUserFragment));
                } else if (json != null) {
                    // decode json into entity
                    Object userList;
                    try {
                        userList =
                                JsonConfig.json.decode(ApiResultAdminUserList.Companion.serializer(), json);
                    } catch (Throwable e) {
                        userList = FailureKt.createFailure(e);
                    }

                    // if success (no exception)
                    if (!(userList instanceof Failure)) {
                        // deliver result
                        new Handler(Looper.getMainLooper()).post(new SettingsTaskRunnable( userList,0, adminUserFragment));
                    }

                    // check json data valid
                    Throwable decodeExp = Result.exceptionOrNull(userList);
                    if (decodeExp != null) {
                        // json data error
                        Log.e("GlobalApi", "API: json data format error: " + decodeExp);
                        new Handler(Looper.getMainLooper()).post(new IndexedRunnable(20, adminUserFragment));
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
 }
