/*
 * Ends the reply after the IM send. On success it closes the dialog, hides loading and opens a
 * chat with the poster using tengxuncode and nick. On error it only hides loading and leaves the
 * dialog open for another try.
 */
package com.torteren.secondmoveliveproject.dialog

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class SendMessageCallback(private val dialog: DestinyPoolReplyDialog) : V2TIMValueCallback<V2TIMMessage> {
    override fun onError(code: Int, desc: String) {
        dialog.activity.hideLoading()
    }

    override fun onSuccess(message: V2TIMMessage?) {
        dialog.replyDialog.dismiss()
        dialog.activity.hideLoading()
        ChatActivity.startChat(dialog.activity, dialog.destinyBean.tengxuncode + "", "${dialog.destinyBean.nick}")
    }
}
