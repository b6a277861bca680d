/*
 * Receives Luban's compression outcome and always starts the upload. It sends the compressed file
 * on success and the originally picked path on error, so a failed compression does not stop the
 * reply.
 */
package com.torteren.secondmoveliveproject.dialog

import android.util.Log
import top.zibin.luban.OnCompressListener
import java.io.File

class CompressListener(private val dialog: DestinyPoolReplyDialog, private val originalPath: String) : OnCompressListener {
    override fun onStart() {
        Log.e("zq", "开始压缩")
    }

    override fun onSuccess(file: File) {
        Log.e(
            "zq", "压缩成功，压缩后图片位置:"
                    + file.path + "压缩后图片大小:" + file.length() / 1024 + "KB"
        )
        DestinyPoolReplyDialog.uploadImage(dialog, file.absolutePath)
    }

    override fun onError(e: Throwable) {
        Log.e("zq", "压缩失败,原图上传")
        DestinyPoolReplyDialog.uploadImage(dialog, originalPath)
    }
}
