/*
 * Hands WeChat's callback intent to the SDK to parse. For a payment response it posts a WxPayEvent
 * whose flag is true only when the error code is ERR_OK, and every response closes the screen.
 */
package com.torteren.secondmoveliveproject.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import org.greenrobot.eventbus.EventBus

/** Where WeChat returns after a payment, as its SDK expects: tells the app (WxPayEvent) and closes. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent that reaches a running instance is handled the same way as the first.
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // If the SDK cannot handle the intent, no response callback will follow, so the screen
        // closes at once.
        if (!WXAPIFactory.createWXAPI(this, WxPayHelper.APP_ID).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) EventBus.getDefault().post(WxPayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK))
        finish()
    }
}
