package app.api;

import app.models.ApiResultAccountLogin;
import app.models.ApiResultRepositoryKeyRetrieveAll;

import functions.BinaryFunction;

/**
 * 回调 解析后的数据
 */

public final class ValueDeliveryTask implements Runnable {

    public final Object value;
    public final BinaryFunction callback;
    public final int kind;

    public ValueDeliveryTask(Object value,BinaryFunction callback,int kind) {
        this.kind=kind;
        this.value=value;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Kind 0 casts to ApiResultAccountLogin and passes it whole. Any other kind casts to
        // ApiResultRepositoryKeyRetrieveAll and passes only its repositories. The value goes in
        // the second argument. A null value invokes nothing.
        switch (kind){
            case 0:
                ApiResultAccountLogin apiResultAccountLogin= (ApiResultAccountLogin) value;
                if (apiResultAccountLogin != null) {
                    callback.invoke(null, apiResultAccountLogin);
                }
                break;
            default:
                ApiResultRepositoryKeyRetrieveAll apiResultRepositoryKeyRetrieveAll= (ApiResultRepositoryKeyRetrieveAll) value;
                if (apiResultRepositoryKeyRetrieveAll != null) {
                    callback.invoke(null, apiResultRepositoryKeyRetrieveAll.repositories);
                }
                break;
        }

    }
}
