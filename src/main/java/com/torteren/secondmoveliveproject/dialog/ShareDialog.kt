/*
 * One bottom sheet of four actions reads the url stored by setShareUrl at tap time: two send it as
 * a WeChat webpage message to a chat or moments through toWeChat, one copies it to the clipboard,
 * and cancel closes.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.utils.ToastUtils

/** Shares a link: to a WeChat chat or moments (WeChat OpenSDK), or copied to the clipboard. */
class ShareDialog(private val activity: AppCompatActivity) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_share, null, false)
    val dialog: Dialog = DialogHelper.createDialog(view)
    private var url = ""

    init {
        view.findViewById<android.view.View>(R.id.tv_wechat).setOnClickListener { toWeChat(SendMessageToWX.Req.WXSceneSession) }
        view.findViewById<android.view.View>(R.id.tv_moments).setOnClickListener { toWeChat(SendMessageToWX.Req.WXSceneTimeline) }
        // Copying closes the sheet after the toast, whatever the url.
        view.findViewById<android.view.View>(R.id.tv_copy).setOnClickListener {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url))
            ToastUtils.showToast("链接已复制")
            dialog.dismiss()
        }
        view.findViewById<android.view.View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
    }

    fun setShareUrl(url: String): ShareDialog {
        this.url = url
        return this
    }

    private fun toWeChat(scene: Int) {
        val api = WXAPIFactory.createWXAPI(activity, "")
        val req = SendMessageToWX.Req().apply {
            // The current time in milliseconds, as text, tags this request.
            transaction = "${System.currentTimeMillis()}"
            message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
            this.scene = scene
        }
        // The check is short-circuited, so sendReq runs only when WeChat is installed; either
        // failure shows the same toast and keeps the sheet open.
        if (!api.isWXAppInstalled || !api.sendReq(req)) {
            ToastUtils.showToast("分享失败，请先安装微信")
            return
        }
        // The sheet closes only once sendReq has returned true.
        dialog.dismiss()
    }
}
