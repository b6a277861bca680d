/*
 * Binds rows of the city column in the city/area picker. Each label is the city of the bean at the
 * same index of activity.cityList, and the row matching selectedCityIndex is highlighted. Every
 * bind attaches a fresh CityClickListener, which updates the shared indices and refreshes both
 * columns.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseListAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean

class CityAdapter(
    val activity: EditDataActivity,
    context: Context, list: MutableList<*>?
) : BaseListAdapter(context, list) {
    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv_lf_or_City: TextView = holder.getTextView(R.id.tv_sf_or_City)
        if (position == 0) holder.getView(R.id.view_line).visibility = View.VISIBLE
        // The selected row gets black text and every other row main_text9, so after a tap and
        // redraw only the new city stands out.
        if (activity.selectedCityIndex == position) {
            tv_lf_or_City.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tv_lf_or_City.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        // Labels come from activity.cityList, not the list argument, so positions line up only
        // while both hold the same items.
        tv_lf_or_City.text = "" + (activity.cityList[position] as CityJsonBean.DataBean.ListBean.CitiesListBean).city
        tv_lf_or_City.setOnClickListener(CityClickListener(this, position))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }

}
