/*
 * Lets the user edit a group's notice title and content and saves them with a JSON post whose
 * reply comes back through GroupViewModel. The noticeResult observer is registered before any
 * request can be sent. It hides the loading state and then either finishes the page or shows the
 * server message. The group data comes from the intent and fills the two boxes.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.GroupNoticeBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

import org.greenrobot.eventbus.EventBus

/**
 * 群公告页面
 */
class GroupNoticeActivity : BaseActivityNew() {

    private lateinit var binding: GroupNoticeBinding
    private lateinit var viewModel: GroupViewModel
    private var groupInfo: GroupInfoBean? = null

    override fun isImmersive(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initStatusBar(binding.llRoot)

        // 初始化ViewModel
        viewModel = GroupViewModel()

        // 监听保存公告结果
        viewModel.noticeResult.observe(this) { result ->
            hideLoading()
            // A code of 0 means the save succeeded; any other code shows result.msg and leaves the
            // page open so the user can try again.
            if (result.code == 0) {
                // 更新公告内容到群资料
                groupInfo!!.noticeTitle = binding.etTitle.text.toString().trim()
                groupInfo!!.noticeContent = binding.etContent.text.toString().trim()
                // 发送群资料变更事件
                EventBus.getDefault().post(GroupInfoChangeEvent(groupInfo))

                ToastUtils.show("公告更新成功")
                finish()
            } else {
                ToastUtils.show(result.msg)
            }
        }

        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 保存按钮
        binding.tvSave.setOnClickListener {
            // Both values are trimmed, and an empty title or content is sent as an empty string.
            val title = binding.etTitle.text.toString().trim()
            val content = binding.etContent.text.toString().trim()

            showLoading()
            // Every value in the map is a String, so Gson turns it into a flat JSON object of four
            // string fields.
            val groupId = groupInfo!!.id.toString()
            val userId = UserInfoHelper.getInstance(this).data.id.toString()
            val params = HashMap<String, String>()
            params["groupId"] = groupId
            params["userId"] = userId
            params["noticeTitle"] = title
            params["noticeContent"] = content
            EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_NOTICE)
                .upJson(Gson().toJson(params))
                .execute(GroupViewModel.GroupNoticeCallback(viewModel))
        }

        // 获取群资料并显示公告
        groupInfo = intent.getSerializableExtra("data") as GroupInfoBean? ?: return
        // This runs only when the intent carried a GroupInfoBean under "data"; a null title or
        // content shows as an empty box.
        binding.etTitle.setText(groupInfo!!.noticeTitle ?: "")
        binding.etContent.setText(groupInfo!!.noticeContent ?: "")
    }
}
