/*
 * Binds a list of CircleBean entries into circle cards and sends taps on them to chat, join,
 * detail or create screens. Each entry is either a normal circle or a create placeholder flagged
 * by isCreate, which swaps the main card content for the create button. The owner fills or
 * replaces the public list and then refreshes the adapter. Card taps go through onItemClick, which
 * picks the target screen from type and isJoin and then tells the optional listener whether a
 * detail page was opened.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleCreateActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.ItemCircleBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.tencent.qcloud.tuicore.TUICore

import java.util.ArrayList

/**
 * 俱乐部列表
 */
class CircleListAdapter private constructor(
    private val activity: Activity,
    var list: ArrayList<CircleBean>
) : RecyclerView.Adapter<CircleListAdapter.ViewHolder>() {
    var listener: AdapterItemListener? = null
    var itemListener: AdapterItemListener? = null

    fun setData(data: ArrayList<CircleBean>) {
        list = data
    }

    /**
     * The only public constructor; it starts with an empty list, so getItemCount returns 0 until
     * the owner assigns or fills list.
     */
    constructor(activity: Activity) : this(activity, ArrayList())

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        if (list[position].isCreate) {
            binding.groupMain.visibility = View.GONE
            binding.tvPay.visibility = View.GONE
            binding.llCreate.visibility = View.VISIBLE
        } else {
            binding.groupMain.visibility = View.VISIBLE
            // The tvPay visibility set here is overwritten below, where it stays visible only for
            // non-create entries whose isMoney is not 1.
            binding.tvPay.visibility = View.VISIBLE
            binding.llCreate.visibility = View.GONE
        }
        //俱乐部名称
        val item = list[position]
        binding.tvTitle.text = item.minGroupName
        //俱乐部封面
        ImageLoader.loadImage(item.groupHeads, binding.ivCover)
        //是否展示支付标签
        binding.tvPay.visibility =
            if (item.isMoney == 1 || item.isCreate) View.GONE else View.VISIBLE
        //item 点击事件
        binding.root.setOnClickListener { if (!item.isCreate) onItemClick(position, it) }
        //创建俱乐部点击事件
        binding.llCreate.setOnClickListener { onCreateClick(it) }
    }

    /**
     * Inflates item_circle without attaching it to parent and wraps it in the generated binding;
     * viewType is ignored, so create placeholders and normal circles share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCircleBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_circle, parent, false)
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * item 点击事件
     */
    private fun onItemClick(position: Int, v: View?) {
        itemListener?.let { it.onClick(v!!, list[position].type, position); return }
        // Entries with type 2 open as groups. isJoin 2 opens the chat through TUICore with
        // chatType 2 and the entry id as a string, and any other isJoin opens GroupJoinActivity
        // keyed by shortId. The early return keeps group taps away from the circle branches and
        // from the listener.
        if (list[position].type == 2) {   //跳转到群组
            if (list[position].isJoin == 2) { //已经加入了
                val param = Bundle()
                param.putInt("chatType", 2)
                param.putString("chatId", "${list[position].id}")
                param.putString("chatName", list[position].minGroupName)
                param.putString("faceUrl", list[position].groupHeads)
                TUICore.startActivity("GroupChatActivity", param)
            } else {  //还没加入
                activity.startActivity(
                    Intent(activity, GroupJoinActivity::class.java)
                        .putExtra("circle_id", list[position].shortId.toString())
                )
            }
            return
        }
        // For other types, isJoin 1 opens the join page and any other value opens the detail page.
        // Both pages receive the whole CircleBean as data and its id as a string.
        if (list[position].isJoin == 1) {
            //跳转到俱乐部加入页
            activity.startActivity(
                Intent(activity, CircleJoinActivity::class.java)
                    .putExtra("data", list[position])
                    .putExtra("circle_id", list[position].id.toString())
            )
            listener?.onItemSelected(false)
        } else {
            //俱乐部详情
            activity.startActivity(
                Intent(activity, CircleDetailActivity::class.java)
                    .putExtra("data", list[position])
                    .putExtra("circle_id", list[position].id.toString())
            )
            listener?.onItemSelected(true)
        }
    }

    /**
     * 创建俱乐部点击事件
     */
    private fun onCreateClick(v: View?) {
        // Opens the create screen with no extras and no settlement check, unlike the create path
        // in CircleJoinAdapter.
        activity.startActivity(Intent(activity, CircleCreateActivity::class.java))
    }

    /**
     * 俱乐部信息适配器 item 回调
     */
    interface AdapterItemListener {
        /**
         * isDetail is true after CircleDetailActivity was started and false after
         * CircleJoinActivity; group taps never call it.
         */
        fun onItemSelected(isDetail: Boolean) {}

        fun onClick(view: View, type: Int, position: Int) {}
    }

    /**
     * 俱乐部列表 viewHolder
     */
    inner class ViewHolder(val binding: ItemCircleBinding) : RecyclerView.ViewHolder(binding.root)
}
