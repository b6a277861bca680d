/*
 * Shows a red packet's sender, message, claim totals and the list of claim records. The packet can
 * arrive whole as a serialized "data" extra, which is drawn at once and then refreshed. It can
 * also arrive only as a "redId" extra, which starts a fetch. Fetch results come back through the
 * view model's detailResult, whose observer replaces redPacketInfo and redraws the screen through
 * bindPacketInfo.
 */
package com.by.im.ui

import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.by.im.adapter.RedPackDetailAdapter
import com.luck.picture.lib.utils.ToastUtils as PictureToastUtils
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean
import com.torteren.secondmoveliveproject.databinding.RedPackDetailBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.RedPackViewModel

class RedPackDetailActivity : BaseActivityNew() {

    private lateinit var binding: RedPackDetailBinding
    private lateinit var redPackViewModel: RedPackViewModel
    private lateinit var adapter: RedPackDetailAdapter
    /**
     * This stays null until the intent or a fetch supplies a packet, and bindPacketInfo draws
     * nothing while it is null.
     */
    private var redPacketInfo: RedPackInfoBean? = null
    /**
     * This is set only when no serialized packet came with the intent. refresh sends it as
     * packetsId, or else the id of the packet that came with the intent.
     */
    private var redId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RedPackDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitSystemWindows(binding.llRoot)

        redPackViewModel = RedPackViewModel()
        // The observer is registered before the intent is read, so a refresh started below already
        // has a listener.
        redPackViewModel.detailResult.observe(this) { bean ->
            if (bean.status == 0) {
                redPacketInfo = bean.data as RedPackInfoBean
                bindPacketInfo()
            } else if (!TextUtils.isEmpty(bean.msg)) {
                PictureToastUtils.showToast(this, bean.msg)
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        adapter = RedPackDetailAdapter()
        binding.rvUser.adapter = adapter
        binding.rvUser.layoutManager = LinearLayoutManager(this)
        intent.getSerializableExtra("data")?.let {
            redPacketInfo = it as RedPackInfoBean
            bindPacketInfo()
            refresh()
        }
        // The id extra is used only when no serialized packet was given.
        intent.getStringExtra("redId")?.let {
            if (redPacketInfo == null) {
                redId = it
                refresh()
            }
        }
    }

    private fun bindPacketInfo() {
        redPacketInfo?.let {
            ImageLoader.loadImage(it.userheads, binding.ivAvatar)
            binding.tvTitle.text = it.nick + "发出的红包"
            binding.tvDesc.text = "${it.content}"
            if (it.packetsType == 1) {
                // For example, receiveNum 3, num 5, receivePrice 30 and price 50 render as 3/5
                // shares and 30/50 diamonds.
                binding.tvTotal.text = "已领取${it.receiveNum}/${it.num},共${it.receivePrice}/${it.price}钻"
                // Clearing before adding makes a refresh replace the claim rows rather than append
                // them; notifyDataSetChanged then redraws every row.
                adapter.list.clear()
                adapter.list.addAll(it.redPacketsDetails)
                adapter.notifyDataSetChanged()
            } else {
                binding.tvTotal.text = "已领取${it.receiveNum}/${it.num},共${it.receivePrice}/${it.price}钻"
                adapter.list.clear()
                adapter.list.addAll(it.redPacketsDetails)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun refresh() {
        val params = HashMap<String, Any>()
        // The request pairs the stored user's id with the packet id, and the result arrives
        // through detailResult.
        params["userId"] = UserInfoHelper.getUserInfo(this).data.id
        params["packetsId"] = redId ?: redPacketInfo?.id?.toString() ?: ""
        redPackViewModel.fetchDetail(params)
    }
}
