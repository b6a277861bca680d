/*
 * Shows circles as RecyclerView rows, each with a title, a cover image, a pay label and a
 * selection icon that only circles not yet joined display. selectedPosition is the shared state here: a
 * tap on the icon writes it, and every bind reads it to choose the selected or normal drawable. A
 * tap on a row opens CircleJoinActivity for a circle not yet joined, or clears the selection and opens
 * CircleDetailActivity otherwise. Both screens receive the CircleBean as "data" and its id as a
 * string in "circle_id".
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.ItemCircleBlackRecommendBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * The primary constructor is private, so callers start from an empty list; setting or filling
 * `list` does not refresh the adapter, so the caller must notify it afterwards.
 */
class CircleRecommendAdapter private constructor(
    private val activity: Activity,
    var list: ArrayList<CircleBean>
) : RecyclerView.Adapter<CircleRecommendAdapter.RecommendViewHolder>() {

    /**
     * -1 means no selection: no bound position equals it, so every icon gets the normal drawable.
     */
    var selectedPosition = -1

    // 构造函数：初始化适配器（仅需要 Activity 参数）
    constructor(activity: Activity) : this(
        activity,
        ArrayList() // 调用主构造函数时传入空列表
    )

    inner class RecommendViewHolder(val binding: ItemCircleBlackRecommendBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * Each required child is looked up in turn, and missingId ends up naming the first one not
     * found, so the exception reports it by resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_circle_black_recommend,
            parent,
            false
        )
        // 绑定条目视图，缺少视图时报出其 ID
        var missingId = R.id.iv_cover
        val ivCover = view.findViewById<ShapeableImageView>(R.id.iv_cover)
        if (ivCover != null) {
            val ivSelect = view.findViewById<ImageView>(R.id.iv_select)
            if (ivSelect != null) {
                val tvPay = view.findViewById<TextView>(R.id.tv_pay)
                if (tvPay != null) {
                    val tvTitle = view.findViewById<TextView>(com.fuxn.xfkj.R.id.tv_title)
                    if (tvTitle != null) {
                        // The cast assumes the inflated root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        return RecommendViewHolder(
                            ItemCircleBlackRecommendBinding(
                                view as ConstraintLayout,
                                ivCover,
                                ivSelect,
                                tvPay,
                                tvTitle
                            )
                        )
                    }
                    missingId = com.fuxn.xfkj.R.id.tv_title
                } else {
                    missingId = R.id.tv_pay
                }
            } else {
                missingId = R.id.iv_select
            }
        }
        // Reached only when a lookup failed; if iv_cover itself was missing, missingId still holds
        // its initial value.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        holder.binding.apply {
            tvTitle.text = list[position].minGroupName
            ImageLoader.loadImage(list[position].groupHeads, ivCover)
            // The pay label is hidden for free or created circles; for example isMoney 0 with
            // isCreate false leaves it visible.
            tvPay.visibility =
                if (list[position].isMoney == 1 || list[position].isCreate) View.GONE else View.VISIBLE
            // Only circles not yet joined (isJoin == 1) show the icon, so only they can be selected from
            // it.
            if (list[position].isJoin == 1) {
                ivSelect.visibility = View.VISIBLE
            } else {
                ivSelect.visibility = View.GONE
            }
            // 设置选择状态的图标
            if (selectedPosition == position) {
                ivSelect.setImageResource(R.drawable.circle_tab_select)
            } else {
                ivSelect.setImageResource(R.drawable.circle_tab_normal)
            }
            // 点击选择逻辑
            ivSelect.setOnClickListener {
                // The whole list is redrawn so the previously selected row rebinds with the normal
                // drawable.
                selectedPosition = position
                notifyDataSetChanged() // 刷新列表
            }
            // 未加入
            rootView.setOnClickListener {
                // Rows not yet joined return before the reset below, so their selection is kept when the
                // join screen opens.
                if (list[position].isJoin == 1) {
                    activity.startActivity(
                        Intent(
                            activity,
                            CircleJoinActivity::class.java
                        ).putExtra("data", list[position])
                            .putExtra("circle_id", list[position].id.toString())
                    )
                    return@setOnClickListener
                }
                // A joined row clears any selection and redraws before it opens the detail
                // screen.
                selectedPosition = -1
                notifyDataSetChanged()
                activity.startActivity(
                    Intent(
                        activity,
                        CircleDetailActivity::class.java
                    ).putExtra("data", list[position])
                        .putExtra("circle_id", list[position].id.toString())
                )
            }
        }
    }
}
