/*
 * Shows string tabs and highlights the one at selectedPosition. A tap moves the selection, redraws
 * every tab and then reports the tab's label to `listener`. The "签到" tab is reported but never
 * selected, so the highlight stays on the previously chosen tab.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.ItemCircleTabBinding

/**
 * Callers fill or replace `list` and must notify the adapter themselves; the setter does not
 * refresh it.
 */
class CircleTabAdapter private constructor(
    var list: ArrayList<String>
) : RecyclerView.Adapter<CircleTabAdapter.TabViewHolder>() {

    // 构造函数：初始化适配器（无需参数）
    constructor() : this(
        ArrayList() // 调用主构造函数时传入空列表
    )

    /**
     * Starts on the first tab. With an empty list, no tab is highlighted.
     */
    var selectedPosition = 0 // 默认选中第一个 Tab

    inner class TabViewHolder(val binding: ItemCircleTabBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * The row needs only tv_tab; if it is missing, the exception names it by resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_circle_tab, parent, false
        )
        // 绑定条目视图，缺少视图时报出其 ID
        val tvTab = view.findViewById<TextView>(R.id.tv_tab)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_tab)
            )
        /**
         * The cast assumes the layout root is a LinearLayout.
         */
        return TabViewHolder(
            ItemCircleTabBinding(view as LinearLayout, tvTab)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        // 设置选中状态样式
        if (position == selectedPosition) {
            holder.binding.tvTab.setBackgroundResource(R.drawable.circle_shape_tab_select_bg) // 选中背景
        } else {
            // The background must be cleared explicitly, because a recycled view may still carry
            // the selected background.
            holder.binding.tvTab.setBackgroundDrawable(null) // 未选中背景
        }

        // 设置文本
        holder.binding.tvTab.text = list[position]

        // Every tap reaches the listener, including "签到". For other tabs, the highlight redraw is
        // requested first.
        holder.binding.rootView.setOnClickListener {
            // “签到”不改变选中状态
            if (list[position] != "签到") {
                // 更新选中的位置
                selectedPosition = position
                notifyDataSetChanged() // 刷新 RecyclerView
            }
            listener?.onTabSelected(list[position])
        }
    }

    interface TabSelectListener {
        fun onTabSelected(tab: String)
    }

    // 设置监听器
    var listener: TabSelectListener? = null
}
