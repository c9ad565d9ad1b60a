/*
 * Decodes an API reply, given as an error object or a JSON string, into one of three model types
 * chosen by kind, and posts the outcome to the main thread. Kind 0 decodes an
 * ApiResultAccountLogin for a PurchaseResultCallback. Kind 1 decodes an
 * ApiResultRepositoryKeyRetrieveAll for a RetrieveKeyResultHandler. Any other kind decodes an
 * ApiResultAdminUserList for an AdminUserFragment. The first two kinds report through
 * ResultDeliveryTask, ValueDeliveryTask and JsonErrorTask, whose own kind arguments decide whether
 * the callback receives strings or ApiResultError objects. The last kind shows toasts and hands
 * the list to SettingsTaskRunnable.
 */
package app.api;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.widget.Toast;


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


import kotlinx.serialization.json.Json;




import java.util.Collections;

import kotlin.jvm.functions.Function2;

public final class JsonResponseHandler implements Function2 {
    /**
     * Selects both the model that is decoded and the type arg0 is cast to. A mismatch throws
     * ClassCastException in invoke.
     */
    public final int kind;
    public final Object arg0;


    public JsonResponseHandler(ApiClient client, Object arg0,int kind) {
        this.arg0 = arg0;
        this.kind = kind;
    }

    /**
     * Every outcome is posted to the main looper, so callbacks and toasts run on the UI thread
     * whatever thread delivers the reply. When both arguments are null, nothing is posted.
     */
    @Override
    public Object invoke(Object result, Object s) {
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
                    // Any Throwable from decoding is wrapped as a Result.Failure, so exactly one
                    // of the two blocks below runs. On success, ValueDeliveryTask with kind 0
                    // casts the value back to ApiResultAccountLogin.
                    try {
                        Json codec = JsonConfig.json;
                        value =  codec.decodeFromString(ApiResultAccountLogin.Companion.serializer(), json);
                    } catch (Throwable e) {
                        value = ResultKt.createFailure(e);
                    }

                    // if success (no exception)
                    if (!(value instanceof Result.Failure)) {
                        // deliver result（非列表类型）
                        new Handler(Looper.getMainLooper()).post(new ValueDeliveryTask(value, purchaseResultCallback,0));
                    }

                    // check json data valid
                    Throwable decodeExp = (value instanceof Result.Failure ? ((Result.Failure) value).exception : null);
                    // JsonErrorTask with kind 1 also passes a string, so this callback's error
                    // argument is a string for both server errors and decode errors.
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
                // Here kind is 1, so ResultDeliveryTask and ValueDeliveryTask both take their
                // default branches. On failure the handler gets the whole ApiResultError. On
                // success it gets only the decoded repositories list, not the wrapper.
                RetrieveKeyResultHandler retrieveKeyResultHandler= (RetrieveKeyResultHandler) arg0;

                // 云端返回错误对象
                if (error != null) {
                    //回调错误
                    new Handler(Looper.getMainLooper()).post(new ResultDeliveryTask((ApiResultError) result, retrieveKeyResultHandler, kind));
                } else if (json != null) {
                    // 自动映射为 ApiResultRepositoryKeyRetrieveAll 对象
                    Object keys;
                    try {
                        keys = JsonConfig.json.decodeFromString(ApiResultRepositoryKeyRetrieveAll.Companion.serializer(), json);
                    } catch (Throwable e) {
                        keys = ResultKt.createFailure(e);
                    }

                    // A successful decode never reaches the check below, because extracting the
                    // exception from a value that is not a Failure gives null.
                    if (!(keys instanceof Result.Failure)) {
                        // deliver result 列表类型数据回调
                        new Handler(Looper.getMainLooper()).post(new ValueDeliveryTask(keys, retrieveKeyResultHandler,kind));
                    }

                    // 检查 json 数据是否有效
                    Throwable decodeExp = (keys instanceof Result.Failure ? ((Result.Failure) keys).exception : null);
                    // JsonErrorTask with kind 2 falls to its default branch and sends an
                    // ApiResultError object, the same form as this kind's server-error path.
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
                // The fragment is held until the reply arrives. requireContext in the posted
                // toasts throws IllegalStateException if the fragment is no longer attached when
                // they run.
                AdminUserFragment adminUserFragment= (AdminUserFragment) arg0;
                 json=(String)s;
                // A server error is shown only as a long toast with its message. No callback is
                // invoked.
                if (result1 != null) {
                    // invoke error hooks
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(adminUserFragment.requireContext(), result1.message, Toast.LENGTH_LONG).show());
                } else if (json != null) {
                    // decode json into entity
                    Object userList;
                    // On success, the decoded list is posted inside a SettingsTaskRunnable with
                    // kind 0, together with the fragment.
                    try {
                        userList =
                                JsonConfig.json.decodeFromString(ApiResultAdminUserList.Companion.serializer(), json);
                    } catch (Throwable e) {
                        userList = ResultKt.createFailure(e);
                    }

                    // if success (no exception)
                    if (!(userList instanceof Result.Failure)) {
                        // deliver result
                        new Handler(Looper.getMainLooper()).post(new SettingsTaskRunnable( userList,0, adminUserFragment));
                    }

                    // check json data valid
                    Throwable decodeExp = (userList instanceof Result.Failure ? ((Result.Failure) userList).exception : null);
                    // A decode failure is logged with its cause, while the user sees only the
                    // fixed text.
                    if (decodeExp != null) {
                        // json data error
                        Log.e("GlobalApi", "API: json data format error: " + decodeExp);
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(adminUserFragment.requireContext(), "API: json data format error", Toast.LENGTH_LONG).show());
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
 }
