/*
 * Binds the title column of the occupation picker. Each label is the name of the ZhiyeListBean at
 * the same index of activity.workTitleList, and the row matching selectedWorkTitleIndex is drawn
 * black while the others use main_text9. Every bind attaches a WorkTitleClickListener for that
 * position.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseListAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean

class WorkTitleAdapter(val activity: EditDataActivity, context: Context, list: MutableList<*>) : BaseListAdapter(context, list) {
    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv_sf_or_City: TextView = holder.getTextView(R.id.tv_sf_or_City)
        if (position == 0) holder.getView(R.id.view_line).visibility = View.VISIBLE
        if (activity.selectedWorkTitleIndex == position) {
            tv_sf_or_City.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tv_sf_or_City.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        // WorkCategoryClickListener refills workTitleList on each category tap, so this column
        // follows the selected category.
        tv_sf_or_City.text = ("" + (activity.workTitleList[position] as EditDataWorkBean.DataBean.ZhiyeListBean).name)
        tv_sf_or_City.setOnClickListener(WorkTitleClickListener(this, position))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }

}
