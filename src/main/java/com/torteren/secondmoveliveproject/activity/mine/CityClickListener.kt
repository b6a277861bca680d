/*
 * Handles a tap on a city row in the city/area picker: it records the chosen city, resets the area
 * choice to the first entry, refills the shared area list from that city and redraws both columns.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

import com.torteren.secondmoveliveproject.bean.CityJsonBean

class CityClickListener(private val adapter: CityAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.activity.selectedCityIndex = position
        adapter.activity.selectedAreaIndex = 0

        adapter.activity.areaList.clear()
        adapter.activity.areaList.addAll((adapter.activity.cityList[adapter.activity.selectedCityIndex] as CityJsonBean.DataBean.ListBean.CitiesListBean).areaList)

        adapter.notifyDataSetChanged()
        adapter.activity.cityAdapter.notifyDataSetChanged()
        adapter.activity.areaAdapter.notifyDataSetChanged()
    }
}
