/*
 * Opens a group's management screen, taking the GroupInfoBean from the "data" extra and offering
 * navigation back and to the group notice screen. While alive it subscribes to EventBus for
 * GroupInfoChangeEvent (a saved notice), registering in onCreate and unregistering in onDestroy.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.content.Intent
import android.os.Bundle
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.GroupManageBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupManageActivity : BaseActivityNew() {
    private lateinit var binding: GroupManageBinding
    private var groupInfo:GroupInfoBean? = null
    private lateinit var viewModel: GroupViewModel
    private var position = -1
    override fun isFullScreen(): Boolean {
        return false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBar(binding.llRoot)
        // The handler below takes the notice saved by GroupNoticeActivity.
        EventBus.getDefault().register(this)
        viewModel = GroupViewModel()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.llNotice.setOnClickListener {
            // groupInfo is read when the click happens, so the assignment at the end of onCreate
            // is already in place, and the notice screen receives it under the same "data" key.
            startActivity(Intent(this,GroupNoticeActivity::class.java).
            putExtra("data",groupInfo))
        }
        groupInfo = intent.getSerializableExtra("data") as GroupInfoBean?
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: GroupInfoChangeEvent) {
        groupInfo = event.groupInfo ?: groupInfo
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
