/*
 * Holds six string fields of a payment response (timestamp, nonce, prepay id, partner id, package
 * value and signature) in final fields. The int-mask constructor fills each field from its
 * argument or with an empty string. equals, hashCode and toString all read the same six fields.
 * Serialization is reached through the companion object held in Companion.
 */
package app.models;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;


@Serializable
public final class ApiResultPaymentWechatPay {
    public static final ApiResultPaymentWechatPayCompanion Companion = new ApiResultPaymentWechatPayCompanion();
    public final String nonceStr;
    public final String packageValue;
    public final String partnerId;
    public final String prepayId;
    public final String sign;
    public final String timeStamp;

    /**
     * Bit n of i marks whether argument n+1 was supplied: bit 0 is timeStamp, bit 1 nonceStr, bit
     * 2 prepayId, bit 3 partnerId, bit 4 packageValue and bit 5 sign. For example, i = 5 (bits 0
     * and 2) keeps str and str3 and sets the other four fields to "". A set bit with a null
     * argument stores null, which hashCode would then dereference.
     */
    public ApiResultPaymentWechatPay(int i, String str, String str2, String str3, String str4, String str5, String str6) {
        if ((i & 1) == 0) {
            this.timeStamp = "";
        } else {
            this.timeStamp = str;
        }
        if ((i & 2) == 0) {
            this.nonceStr = "";
        } else {
            this.nonceStr = str2;
        }
        if ((i & 4) == 0) {
            this.prepayId = "";
        } else {
            this.prepayId = str3;
        }
        if ((i & 8) == 0) {
            this.partnerId = "";
        } else {
            this.partnerId = str4;
        }
        if ((i & 16) == 0) {
            this.packageValue = "";
        } else {
            this.packageValue = str5;
        }
        if ((i & 32) == 0) {
            this.sign = "";
        } else {
            this.sign = str6;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResultPaymentWechatPay)) {
            return false;
        }
        ApiResultPaymentWechatPay apiResultPaymentWechatPay = (ApiResultPaymentWechatPay) obj;
        return Intrinsics.areEqual(this.timeStamp, apiResultPaymentWechatPay.timeStamp) && Intrinsics.areEqual(this.nonceStr, apiResultPaymentWechatPay.nonceStr) && Intrinsics.areEqual(this.prepayId, apiResultPaymentWechatPay.prepayId) && Intrinsics.areEqual(this.partnerId, apiResultPaymentWechatPay.partnerId) && Intrinsics.areEqual(this.packageValue, apiResultPaymentWechatPay.packageValue) && Intrinsics.areEqual(this.sign, apiResultPaymentWechatPay.sign);
    }

    @Override
    public final int hashCode() {
        // Folds timeStamp, nonceStr, prepayId, partnerId and packageValue with factor 31, then
        // adds sign last, so it covers the same six fields that equals compares.
        return this.sign.hashCode() + ((((this.timeStamp.hashCode() * 31 + this.nonceStr.hashCode()) * 31 + this.prepayId.hashCode()) * 31 + this.partnerId.hashCode()) * 31 + this.packageValue.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ApiResultPaymentWechatPay(timeStamp=");
        sb.append(this.timeStamp);
        sb.append(", nonceStr=");
        sb.append(this.nonceStr);
        sb.append(", prepayID=");
        sb.append(this.prepayId);
        sb.append(", partnerID=");
        sb.append(this.partnerId);
        sb.append(", packageValue=");
        sb.append(this.packageValue);
        sb.append(", sign=");
        return sb.append(this.sign).append(')').toString();
    }
}
