/*
 * Shows a share dialog with two tabs, left for the female invite link and right for the male one,
 * plus a share row that opens ShareDialog. The tab listeners swap the tab backgrounds and
 * indicator views and set nvSelected, the only state the dialog keeps. The share listener reads
 * nvSelected at tap time to choose between bean.inviteUrlNv and bean.inviteUrlNan.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.InviteBean
import com.torteren.secondmoveliveproject.databinding.InviteShareBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper
import com.torteren.secondmoveliveproject.dialog.ShareDialog

class InviteShareDialog(private val activity: AppCompatActivity, private val bean: InviteBean) {

    private val binding = bind(activity.layoutInflater.inflate(R.layout.dialog_invite_share, null, false))

    val dialog: Dialog = DialogHelper.createDialog(binding.root)

    //默认选中女性
    private var nvSelected = true

    init {

        //女性
        binding.rlLeft.setOnClickListener {
            // Each tab clears the other tab's background and hides its indicator, so only one tab
            // looks selected after any tap. The flag must change together with the visuals,
            // because sharing reads only the flag.
            binding.rlRight.setBackgroundDrawable(null)
            binding.rlLeft.setBackgroundResource(R.drawable.shape_invite_topleft_tab)
            binding.vLeft.visibility = View.VISIBLE
            binding.vRight.visibility = View.GONE

            nvSelected = true
        }

        //男性
        binding.rlRight.setOnClickListener {
            binding.rlLeft.setBackgroundDrawable(null)
            binding.rlRight.setBackgroundResource(R.drawable.shape_invite_topright_tab)
            binding.vRight.visibility = View.VISIBLE
            binding.vLeft.visibility = View.GONE

            nvSelected = false
        }

        //分享
        binding.llCode.setOnClickListener {
            // A new ShareDialog is made on every tap, so the URL always matches the tab selected
            // at that moment. If no tab has been tapped, the left, female link is used.
            val share = ShareDialog(activity)
            if (nvSelected) {
                share.setShareUrl(bean.inviteUrlNv)
            } else {
                share.setShareUrl(bean.inviteUrlNan)
            }
            share.dialog.show()
        }

    }

    /**
     * 绑定布局中的控件，缺少控件时抛出异常
     */
    private fun bind(view: View): InviteShareBinding {
        // missingId tracks the view being looked up, so the exception names the first one that is
        // missing. If all six are found, the binding is returned with the root cast to
        // LinearLayout.
        var missingId = R.id.ll_code
        run {
            val llCode = view.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.rl_left
            val rlLeft = view.findViewById<RelativeLayout>(missingId) ?: return@run
            missingId = R.id.rl_right
            val rlRight = view.findViewById<RelativeLayout>(missingId) ?: return@run
            missingId = com.fuxn.xfkj.R.id.tv_title
            val tvTitle = view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.v_left
            val vLeft = view.findViewById<View>(missingId) ?: return@run
            missingId = R.id.v_right
            val vRight = view.findViewById<View>(missingId) ?: return@run
            return InviteShareBinding(view as LinearLayout, llCode, rlLeft, rlRight, tvTitle, vLeft, vRight)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
