package app.settings2

import app.models.ApiResultPaymentWechatPay
import com.fendavo.AppActivity
import com.ixrenia.common.R
import com.tencent.mm.opensdk.modelpay.PayReq

/** Hands an order that the server placed to WeChat for payment, as the order's fields are made for. */
object WechatPayRequest {
    /** Sends [order] through the activity's WeChat API; returns what the purchase screen tells the user. */
    @JvmStatic
    fun send(activity: AppActivity, order: ApiResultPaymentWechatPay): String {
        val api = activity.wxApi
        if (api == null || !api.isWXAppInstalled) {
            return activity.getString(R.string.wechat_not_installed)
        }
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"
        request.partnerId = order.partnerId
        request.prepayId = order.prepayId
        request.nonceStr = order.nonceStr
        request.timeStamp = order.timeStamp
        request.packageValue = order.packageValue
        request.sign = order.sign
        return activity.getString(if (api.sendReq(request)) R.string.wechat_pay_sent else R.string.wechat_pay_failed)
    }
}
