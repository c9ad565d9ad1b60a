/*
 * Activity that the WeChat SDK opens to deliver its callbacks. onCreate builds and registers the
 * API object, registers a receiver for the refresh broadcast, and passes the launching intent to
 * handleIntent, which calls onReq or onResp on this activity. onNewIntent does the same for
 * intents that arrive later. onResp shows a toast for payment results and then closes the
 * activity.
 */
package com.fendavo.wxapi

import androidx.core.content.ContextCompat
import app.api.AppBroadcastReceiver
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Set in onCreate. If it is still null, the safe calls below skip dispatch without error.
     */
    @JvmField var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api?.registerApp("YOUR_WECHAT_APP_ID")

        // 注册广播
        val receiver = AppBroadcastReceiver(1, this)
        val filter =
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        // From API 33 on, a receiver registered in code for broadcasts sent by other apps must
        // state whether it is exported. RECEIVER_EXPORTED lets WeChat's broadcast reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        } else {
            this.registerReceiver(receiver, filter)
        }

        // 监听唤起
        try {
            // Any exception from handleIntent is only printed, and the activity stays open.
            val value = this.getIntent()
            api?.let {
                it.handleIntent(value, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(value: Intent) {
        super.onNewIntent(value)
        // Replacing the stored intent makes later getIntent calls return this one, not the launch
        // intent.
        setIntent(value)
        api?.let {
            it.handleIntent(value, this)
        }
    }

    override fun onReq(req: BaseReq) {
        // Only the show-message command is handled, and other request types are ignored.
        when (req.type) {
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                val showReq = req as ShowMessageFromWX.Req
                val wxMsg = showReq.message
                val obj = wxMsg.mediaObject as WXAppExtendObject
                Log.d("WXPayEntryActivity", "showMessageFromWX: description: " + wxMsg.description)
                Log.d("WXPayEntryActivity", "showMessageFromWX: extInfo: " + obj.extInfo)
                Log.d("WXPayEntryActivity", "showMessageFromWX: filePath: " + obj.filePath)
            }
        }
    }

    override fun onResp(resp: BaseResp) {
        Log.i("WXPayEntryActivity", "onPayFinish, errCode = ${resp.errCode}")
        if (resp.type  == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode of 0 shows the success toast and -1 shows "-1". Any other code, such as
            // -2, shows nothing.
            when (resp.errCode) {
                0 -> Toast.makeText(this, "付款成功！", Toast.LENGTH_SHORT).show()
                -1 -> Toast.makeText(this, "${resp.errCode}", Toast.LENGTH_SHORT).show()
            }
        }
        // Runs for every response type and code, so the activity always closes after a response.
        finish()
    }
}
