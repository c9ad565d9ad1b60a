/*
 * Gives callers the single shared serializer for the payment result model.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ApiResultPaymentWechatPayCompanion {
    public final KSerializer<ApiResultPaymentWechatPay> serializer() {
        return ApiResultPaymentWechatPaySerializer.INSTANCE;
    }

}
