/*
 * Binds the category column of the occupation picker. Each label is the name of the DataBean at
 * the same index of activity.workList, and the row matching selectedWorkIndex is drawn black.
 * Every bind attaches a WorkCategoryClickListener that switches the category and refreshes the
 * title column.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseListAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean

class WorkCategoryAdapter(val activity: EditDataActivity, context: Context, list: MutableList<*>?) : BaseListAdapter(context, list) {
    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv_lf_or_City: TextView = holder.getTextView(R.id.tv_sf_or_City)
        // Names are read from activity.workList, not the list argument, so positions line up only
        // while both hold the same items.
        tv_lf_or_City.text = "" + (activity.workList[position] as EditDataWorkBean.DataBean).name
        if (position == 0) holder.getView(R.id.view_line).visibility = View.VISIBLE
        if (activity.selectedWorkIndex == position) {
            tv_lf_or_City.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tv_lf_or_City.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        tv_lf_or_City.setOnClickListener(WorkCategoryClickListener(this, position))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }
}
