/*
 * Binds rows of the area column in the city/area picker. Each label is the name of the area bean
 * at the same index of activity.areaList, and the row matching selectedAreaIndex is drawn black.
 * Every bind attaches an AreaClickListener for that position.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseListAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean

class AreaAdapter(val activity: EditDataActivity, context: Context, list: MutableList<*>?) : BaseListAdapter(context, list) {
    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv_sf_or_City: TextView = holder.getTextView(R.id.tv_sf_or_City)
        if (position == 0) holder.getView(R.id.view_line).visibility = View.VISIBLE
        else holder.getView(R.id.view_line).visibility = View.GONE
        if (activity.selectedAreaIndex == position) {
            tv_sf_or_City.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tv_sf_or_City.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        // CityClickListener refills areaList on each city tap, so this column follows the selected
        // city and starts with index 0 highlighted.
        tv_sf_or_City.text = "" + (activity.areaList[position] as CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean).name
        tv_sf_or_City.setOnClickListener(AreaClickListener(this, position))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }

}
