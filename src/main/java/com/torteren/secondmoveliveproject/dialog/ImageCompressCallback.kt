/*
 * Continues the reply once the uploader is ready: it compresses the picked picture with Luban and
 * passes the result to CompressListener, or hides the loading indicator if initialization fails.
 */
package com.torteren.secondmoveliveproject.dialog

import com.torteren.secondmoveliveproject.utils.upload.InitCallback
import top.zibin.luban.Luban
import java.io.File

class ImageCompressCallback(private val dialog: DestinyPoolReplyDialog) : InitCallback() {
    override fun initSucess() {
        super.initSucess()
        val path = dialog.picPath
        val builder = Luban.with(dialog.activity)
            .load(File(path))
        // ignoreBy(200) tells Luban to leave files under 200 KB uncompressed.
        builder.ignoreBy(200)
        builder.setCompressListener(CompressListener(dialog, path))
        builder.launch()
    }

    override fun initFail() {
        super.initFail()
        dialog.activity.hideLoading()
    }
}
