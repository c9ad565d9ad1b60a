/*
 * Re-registers a fixed app id with a client object held by an activity whenever the broadcast
 * arrives. Kind 0 treats the target as AppActivity and uses its wxApi field. Kind 1 treats it as
 * WXPayEntryActivity and uses its api field. Each kind skips the call when that field is null.
 */
package app.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendavo.AppActivity;
import com.fendavo.wxapi.WXPayEntryActivity;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;


    public AppBroadcastReceiver(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any kind other than 0 or 1 ignores the broadcast.
        switch (kind){
            case 0: {
                AppActivity appActivity = (AppActivity) target;
                if (appActivity.wxApi != null)
                    appActivity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
                break;
            }
            case 1: {
                WXPayEntryActivity wxPayEntryActivity = (WXPayEntryActivity) target;
                if (wxPayEntryActivity.api != null)
                    wxPayEntryActivity.api.registerApp("YOUR_WECHAT_APP_ID");
                break;
            }
        }

    }
}
