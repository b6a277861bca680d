/*
 * Turns a finished image upload into the IM reply. The poster's text and image are paired with the
 * reply text and the uploaded url, serialized with Gson and sent as a C2C custom message to the
 * poster's tengxuncode, with SendMessageCallback finishing up. A failed upload hides loading and
 * shows a toast.
 */
package com.torteren.secondmoveliveproject.dialog

import com.by.im.message.ImDestinyPoolMessage
import com.file.upload.core.client.Uploader
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.imsdk.v2.V2TIMManager

class ImageUploadCallback(private val dialog: DestinyPoolReplyDialog) : Uploader.UploadCallback {
    override fun progress(progress: Int) {
        println("-----> $progress")
    }

    override fun success(url: String) {
        println("-----> $url")
        val message = ImDestinyPoolMessage()
        message.sendText = dialog.destinyBean.message
        message.sendIcon = dialog.destinyBean.image
        // The text is read when the upload finishes, not when send was tapped, so edits made in
        // between are included.
        message.replyText = dialog.binding.etContent.text.toString()
        message.replyIcon = url
        val encode = Gson().toJson(message)
        V2TIMManager.getInstance().sendC2CCustomMessage(
            encode.toByteArray(),
            dialog.destinyBean.tengxuncode,
            SendMessageCallback(dialog)
        )
    }

    override fun failure() {
        println("-----> failure")
        dialog.activity.hideLoading()
        ToastUtils.show("上传失败")
    }
}
