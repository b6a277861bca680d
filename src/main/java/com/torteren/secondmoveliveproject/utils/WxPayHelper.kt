package com.torteren.secondmoveliveproject.utils

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import org.greenrobot.eventbus.EventBus

/** Hands a server-made WeChat order to WeChat; WeChat's answer comes back as a WxPayEvent (see wxapi.WXPayEntryActivity). */
class WxPayHelper(private val activity: Activity) {
    fun pay(partnerId: String, prepayId: String, packageValue: String, nonceStr: String, timeStamp: String, sign: String) {
        val api = WXAPIFactory.createWXAPI(activity, APP_ID)
        api.registerApp(APP_ID)
        val req = PayReq()
        req.appId = APP_ID
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        // Not handed to WeChat (e.g. WeChat is not installed): not paid.
        if (!api.sendReq(req)) EventBus.getDefault().post(WxPayEvent(false))
    }

    companion object {
        /** The app's WeChat AppID (the code keeps it empty). */
        const val APP_ID = ""
    }
}
