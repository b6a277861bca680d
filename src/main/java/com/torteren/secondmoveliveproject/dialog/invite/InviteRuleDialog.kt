/*
 * Shows the invite rules in an alert dialog built from the inflated layout, with a scrollable
 * content text and a button that closes the dialog.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.app.AlertDialog
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.InviteRuleBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class InviteRuleDialog(private val activity: AppCompatActivity){

    val binding = bind(activity.layoutInflater.inflate(R.layout.dialog_invite_rule, null, false))

    val dialog: AlertDialog = DialogHelper.createAlertDialog(activity, binding.root, 16, false)

    init {
        //知道了按钮点击
        binding.tvOk.setOnClickListener {
            dialog.dismiss()
        }

        //适配内容可展示滚动
        binding.tvContent.movementMethod = ScrollingMovementMethod()
    }

    /**
     * 绑定布局中的控件，缺少控件时抛出异常
     */
    private fun bind(view: View): InviteRuleBinding {
        // Each lookup first records its ID in missingId, so the exception names the first view not
        // found. When all are found, bind returns before the throw.
        var missingId = R.id.tv_content
        run {
            val tvContent = view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tv_ok
            val tvOk = view.findViewById<TextView>(missingId) ?: return@run
            missingId = com.fuxn.xfkj.R.id.tv_title
            val tvTitle = view.findViewById<TextView>(missingId) ?: return@run
            return InviteRuleBinding(view as LinearLayout, tvContent, tvOk, tvTitle)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
