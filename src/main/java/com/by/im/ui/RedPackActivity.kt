/*
 * Collects a red packet's message, diamond amount and share count, posts them as JSON to the group
 * red-packet create endpoint, and returns the new packet's id to the calling screen. onCreate
 * reads the packet type and ids from the launching intent and switches the layout between the
 * exclusive single-receiver form and the group form. It also registers an observer on the view
 * model's create result. The release button fills the shared params map and sends the request. The
 * HTTP callback delivers the response into that view model, whose observer hides the loading
 * indicator and either finishes with RESULT_OK or reports the failure.
 */
package com.by.im.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.luck.picture.lib.utils.ToastUtils as PictureToastUtils
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.databinding.RedPackBinding
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.RedPackViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class RedPackActivity : BaseActivityNew() {

    private lateinit var binding: RedPackBinding
    private lateinit var redPackViewModel: RedPackViewModel

    // 2:专属红包，其他:群红包
    private var redType = 3
    /**
     * These receiver fields are filled only when redType is 2; for group packets they stay empty.
     */
    private var receiverID = ""
    private var receiverChatId = ""
    private var receiverNickname = ""
    private var groupID: String = ""

    /**
     * This map is reused across taps. It is cleared at the start of each release and later read by
     * the result observer for its content value, so it always reflects the last request that was
     * built.
     */
    private val params = HashMap<String, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RedPackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitSystemWindows(binding.llRoot)

        // A missing extra defaults to 3, so the screen opens in the group form.
        redType = intent.getIntExtra("red_type", 3)
        intent.getStringExtra("group_id")?.let { groupID = it }

        if (redType == 2) {
            intent.getStringExtra("receiver_id")?.let { receiverID = it }
            intent.getStringExtra("receiver_chat_id")?.let { receiverChatId = it }
            intent.getStringExtra("receiver_nickname")?.let { receiverNickname = it }
        }

        if (redType == 2) {
            binding.llRpReceiver.visibility = View.VISIBLE
            binding.llRpType.visibility = View.GONE
            binding.tvTitle.text = "专属红包"
            binding.tvRpReceiver.text = receiverNickname
        } else {
            binding.llRpReceiver.visibility = View.GONE
            binding.llRpType.visibility = View.VISIBLE
            binding.tvTitle.text = "群拼手气红包"
        }

        redPackViewModel = RedPackViewModel()
        redPackViewModel.createResult.observe(this) { bean ->
            hideLoading()
            if (bean.status == 0) {
                // The success payload is cast to String and returned as the new packet's id.
                val redId = bean.data as String
                val intent = Intent()
                intent.putExtra("redId", redId)
                intent.putExtra("selectType", redType)
                // This reads the content stored at release time, so the default greeting is
                // returned when the message field was left blank.
                intent.putExtra("content", params["content"].toString())
                setResult(RESULT_OK, intent)
                finish()
            } else if (bean.status == 1002) {
                val confirmDialog = ConfirmDialog(this)
                confirmDialog.listener = object :
                    ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm() {
                    }
                }
                confirmDialog.dialog.show()
            } else if (!bean.msg.isNullOrEmpty()) {
                PictureToastUtils.showToast(this, bean.msg)
            }
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvRelease.setOnClickListener {
            val content = binding.etContent.text.toString().trim()
            val diamond = binding.etRpDiamond.text.toString().trim()
            val count = binding.etRpCount.text.toString().trim()

            // The check is textual: a blank field or exactly "0" stops here, and any other text is
            // sent unchanged as price.
            if (diamond.isEmpty() || diamond == "0") {
                ToastUtils.show("请设置钻石数")
                return@setOnClickListener
            }

            // Clearing first leaves only this attempt's fields, even when a previous tap stopped
            // at the count check.
            params.clear()
            params["content"] = content.ifEmpty { "恭喜发财" }
            params["userId"] = UserInfoHelper.getUserInfo(this).data.id
            params["groupId"] = groupID

            // An exclusive packet names its receiver and always has the Int 1 as num. A group
            // packet takes num from the form as a string.
            if (redType == 2) {
                params["otherId"] = receiverID
                params["num"] = 1
            } else {
                if (count.isEmpty() || count == "0") {
                    ToastUtils.show("请设置红包数")
                    return@setOnClickListener
                }
                params["num"] = count
            }
            params["price"] = diamond
            params["packetsType"] = redType
            // This indicator is hidden only in the createResult observer, so it stays up until the
            // callback posts a result.
            showLoading()
            // Gson serialises the map into the JSON body, and the callback wraps the view model so
            // the response reaches createResult.
            EasyHttp.post(BaseNetWorkAllApi.GROUP_CREATE_RED_PACK)
                .upJson(Gson().toJson(params))
                .execute(RedPackViewModel.RedPackCreateCallback(redPackViewModel))
        }
    }
}
