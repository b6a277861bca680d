/*
 * Builds the invite dialog once at construction; setTitle, setContent and the bean setter fill it,
 * and the share tap reads the views and bean as they are at that moment.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.DialogCircleInviteBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** Shows a circle's invitation (cover, title, text) and shares it as text. */
class CircleInviteDialog(private val activity: Activity) {
    val binding: DialogCircleInviteBinding = DialogCircleInviteBinding.inflate(activity.layoutInflater)
    val dialog: Dialog = DialogHelper.createAlertDialog(activity, binding.root, 40, true)
    /**
     * Setting bean also loads its groupHeads into imgCircle straight away.
     */
    var bean: CircleBean? = null
        set(value) {
            field = value
            ImageLoader.load(value?.groupHeads, binding.imgCircle)
        }

    init {
        binding.tvShare.setOnClickListener {
            // Missing bean fields become empty: e.g. title Join, no bean and content Hi give
            // "Join", " ID: " and "Hi" on three lines.
            val text = "${binding.tvTitle.text}\n${bean?.minGroupName ?: ""} ID: ${bean?.shortId ?: ""}\n${binding.tvContent.text}"
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
            dialog.dismiss()
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setContent(content: String) {
        binding.tvContent.text = content
    }
}
