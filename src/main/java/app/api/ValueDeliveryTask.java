/*
 * A main-thread task that passes a decoded reply to a two-argument callback in its second slot,
 * with null first, shaping the value by kind.
 */
package app.api;

import app.models.ApiResultAccountLogin;
import app.models.ApiResultRepositoryKeyRetrieveAll;

import kotlin.jvm.functions.Function2;

/**
 * 回调 解析后的数据
 */

public final class ValueDeliveryTask implements Runnable {

    public final Object value;
    public final Function2 callback;
    public final int kind;

    public ValueDeliveryTask(Object value,Function2 callback,int kind) {
        this.kind=kind;
        this.value=value;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                // Kind 0 casts to ApiResultAccountLogin, so a value of another type throws
                // ClassCastException here. A null value skips the call.
                ApiResultAccountLogin apiResultAccountLogin= (ApiResultAccountLogin) value;
                if (apiResultAccountLogin != null) {
                    callback.invoke(null, apiResultAccountLogin);
                }
                break;
            case 2:
                // A decoded reply that the callback takes as it is.
                callback.invoke(null, value);
                break;
            default:
                // Any other kind, including the 1 used for key retrieval, unwraps the reply and
                // passes only its repositories field.
                ApiResultRepositoryKeyRetrieveAll apiResultRepositoryKeyRetrieveAll= (ApiResultRepositoryKeyRetrieveAll) value;
                if (apiResultRepositoryKeyRetrieveAll != null) {
                    callback.invoke(null, apiResultRepositoryKeyRetrieveAll.repositories);
                }
                break;
        }

    }
}
