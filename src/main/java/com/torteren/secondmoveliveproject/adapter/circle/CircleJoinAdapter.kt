/*
 * Binds CircleBean entries into dark-styled circle cards, with a create placeholder chosen by
 * isCreate, and sends taps to detail, join or creation screens. The public isManaging flag changes
 * both how each row looks and where its tap goes. Creating a circle first checks the user's
 * isSettled value, then opens the create screen, opens master authentication or only shows a
 * toast.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleCreateActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleMasterAuthenticationActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.ItemCircleBlackBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

import java.util.ArrayList

/**
 * 俱乐部列表，黑色样式
 */
class CircleJoinAdapter private constructor(
    private val activity: Activity,
    var list: ArrayList<CircleBean>
) : RecyclerView.Adapter<CircleJoinAdapter.ViewHolder>() {
    /**
     * When true, every row shows the vUpdate marker and every tap opens the detail page whatever
     * isJoin is. Only binding reads it for the marker, so rows already on screen keep their old
     * look until they are rebound.
     */
    var isManaging = false

    fun setData(data: ArrayList<CircleBean>) {
        list = data
    }

    private var listener: JoinListener? = null

    /**
     * The only public constructor; it starts with an empty list that the owner fills or replaces
     * through list.
     */
    constructor(activity: Activity) : this(activity, ArrayList())

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // Create placeholders hide groupMain and show imgAdd, whose own click goes to
        // onCreateClick; a tap elsewhere on these rows opens nothing.
        if (list[position].isCreate) { //如果是创建按钮
            binding.groupMain.visibility = View.GONE
            binding.imgAdd.visibility = View.VISIBLE
        } else {
            binding.groupMain.visibility = View.VISIBLE
            binding.imgAdd.visibility = View.GONE
        }
        //是否显示更新标记
        if (isManaging) {
            binding.vUpdate.visibility = View.VISIBLE
        } else {
            binding.vUpdate.visibility = View.GONE
        }
        //俱乐部名称
        val item = list[position]
        binding.tvTitle.text = item.minGroupName
        //俱乐部封面
        ImageLoader.loadImage(item.groupHeads, binding.ivCover)

        //item 相关点击事件
        binding.root.setOnClickListener { if (!item.isCreate) onItemClick(position, it) }
        //创建俱乐部点击事件
        binding.imgAdd.setOnClickListener { onCreateClick(it) }
    }

    /**
     * Inflates item_circle_black without attaching it to parent; all rows, placeholders included,
     * share this single view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCircleBlackBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_circle_black, parent, false)
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 俱乐部 item 点击事件
     */
    private fun onItemClick(position: Int, v: View?) {
        // Branch order matters: isManaging is checked before isJoin, so while managing, a circle
        // with isJoin 1 opens the detail page instead of the join page. Outside managing mode,
        // isJoin 1 opens the join page and any other value opens the detail page, each receiving
        // the CircleBean as data and its id as a string.
        if (isManaging) {
            //俱乐部详情
            activity.startActivity(
                Intent(activity, CircleDetailActivity::class.java)
                    .putExtra("data", list[position])
                    .putExtra("circle_id", list[position].id.toString())
            )
            if (listener != null) {
                return
            }
        } else if (list[position].isJoin == 1) {
            //跳转到俱乐部加入页
            activity.startActivity(
                Intent(activity, CircleJoinActivity::class.java)
                    .putExtra("data", list[position])
                    .putExtra("circle_id", list[position].id.toString())
            )
            if (listener != null) {
                return
            }
        } else {
            // 其他情况 俱乐部详情
            activity.startActivity(
                Intent(activity, CircleDetailActivity::class.java)
                    .putExtra("data", list[position])
                    .putExtra("circle_id", list[position].id.toString())
            )
        }
    }

    /**
     * 创建俱乐部点击事件
     */
    private fun onCreateClick(v: View?) {
        //判断申请入住状态等级
        when (UserInfoHelper.getUserInfo(activity).data.isSettled) {
            // The isSettled value is read through UserInfoHelper on every tap rather than kept in
            // the adapter; 1 opens the create screen directly.
            1 -> {  //申请通过
                activity.startActivity(
                    Intent(
                        activity,
                        CircleCreateActivity::class.java
                    )
                )
            }
            // Values 2 and 3 send the user to master authentication instead of the create screen.
            2, 3 -> { //空值或者申请未通过
                activity.startActivity(
                    Intent(
                        activity,
                        CircleMasterAuthenticationActivity::class.java
                    )
                )
            }
            // 0 only shows a toast. Any value outside 0 to 3 matches no branch, so the tap does
            // nothing.
            0 -> {//申请中
                ToastUtils.showToast("审核中")
            }
        }
    }

    interface JoinListener

    inner class ViewHolder(val binding: ItemCircleBlackBinding) :
        RecyclerView.ViewHolder(binding.root)
}
