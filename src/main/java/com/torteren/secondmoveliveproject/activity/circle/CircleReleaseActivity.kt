/*
 * Uses the picture form to write a post, filling one CircleDynamicRequest as the user picks a
 * circle, sets payment and types text. A circle passed in the intent is preselected. Otherwise
 * tapping the pick field loads the user's circles into a dialog. The payment dialog edits the same
 * request object, and the save tap adds the user id, title, text and pictures before sending it to
 * releaseDynamic.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter2
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.dialog.circle.CircleListDialog
import com.torteren.secondmoveliveproject.dialog.circle.DynamicPayDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel

/** Posting to a circle: title, text, the circle (picked from the joined ones), pictures and the paid-content settings. Extra "data": the circle. */
class CircleReleaseActivity : CircleImageFormActivity() {
    private val vm = CircleViewModel()
    /**
     * Shared with DynamicPayDialog, which writes the payment fields straight into it, so they
     * survive until save.
     */
    val request = CircleDynamicRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = "发布"
        binding.tvPick.visibility = View.VISIBLE
        binding.tvPay.visibility = View.VISIBLE
        binding.tvPay.text = "付费设置"
        (intent.getSerializableExtra("data") as CircleBean?)?.let { pick(it) }
        binding.tvPick.setOnClickListener {
            // Up to 200 circles are requested in one page with type 1, and the answer opens the
            // dialog in the infoCircles observer.
            vm.loadCircleList(hashMapOf("userId" to UserInfoHelper.getUserInfo(this).data.id, "page" to 1, "pageSize" to 200, "type" to 1))
        }
        vm.infoCircles.observe(this) {
            if (it.code != 0) return@observe ToastUtils.showToast(it.msg)
            val dialog = CircleListDialog(this, it.data)
            dialog.setItemClickListener(object : CircleListAdapter2.OnItemClickListener {
                override fun onItemClick(bean: CircleBean) {
                    pick(bean)
                    dialog.dialog.dismiss()
                }
            })
            dialog.dialog.show()
        }
        binding.tvPay.setOnClickListener {
            val dialog = DynamicPayDialog(this, request)
            dialog.listener = object : DynamicPayDialog.OnPayConfirmListener {
                override fun onConfirm(dynamicRequest: CircleDynamicRequest) {
                    // The button shows the price when payment is on, and returns to its label when
                    // it is off.
                    binding.tvPay.text = if (dynamicRequest.isMoney == 1) "￥ ${dynamicRequest.moneyNum}" else "付费设置"
                }
            }
            dialog.dialog.show()
        }
        binding.tvSave.setOnClickListener {
            // groupId 0 means no circle was picked, so nothing is sent.
            if (request.groupId == 0) return@setOnClickListener ToastUtils.showToast("请选择圈子")
            val content = binding.etContent.text.toString().trim()
            if (content.isEmpty()) return@setOnClickListener ToastUtils.showToast("请输入内容")
            request.userId = UserInfoHelper.getUserInfo(this).data.id
            // The title is optional, and only the text is checked. Pictures come from the base
            // class and may be an empty string.
            request.title = binding.etName.text.toString().trim()
            request.content = content
            request.image = imageUrls()
            showLoading()
            vm.releaseDynamic(request)
        }
        vm.releaseResult.observe(this) {
            hideLoading()
            // Only success closes the screen. On failure the form stays filled so the user can
            // retry.
            if (it.code == 0) finish() else ToastUtils.showToast(it.msg)
        }
    }

    /**
     * Stores only the id in the request and shows the name on the pick field. A later pick
     * replaces both.
     */
    private fun pick(circle: CircleBean) {
        request.groupId = circle.id
        binding.tvPick.text = circle.minGroupName
    }
}
