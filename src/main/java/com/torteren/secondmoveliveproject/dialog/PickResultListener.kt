/*
 * Handles the picker result by storing the first selected file's real path in the dialog's
 * picPath, which lets the send chain go on, and showing it in ivImage. Cancelling leaves the
 * earlier picture and path unchanged.
 */
package com.torteren.secondmoveliveproject.dialog

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.utils.ImageLoader
import java.util.ArrayList

class PickResultListener(private val dialog: DestinyPoolReplyDialog) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        dialog.picPath = result[0].realPath
        ImageLoader.loadImage(dialog.picPath, dialog.binding.ivImage)
    }

    override fun onCancel() {
    }
}
