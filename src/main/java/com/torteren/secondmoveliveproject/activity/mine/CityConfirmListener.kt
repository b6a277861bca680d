/*
 * Confirms the city/area picker. The popup is always dismissed first. When a city is selected, the
 * chosen city is written into tv_address, followed by the chosen area if the area list has
 * entries, and the activity refreshes its edit info with pickerType 4.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

class CityConfirmListener(private val activity: EditDataActivity, private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View) {
        popupWindow.dismiss()
        // An empty city list only shows a toast; a negative selectedCityIndex leaves the address
        // unchanged.
        if (activity.cityList.size > 0) {
            if (0 <= activity.selectedCityIndex) {
                activity.pickerType = 4
                if (activity.areaList.size > 0) {
                    // City and area are joined with no separator, e.g. city "A" and area "B" show
                    // as "AB".
                    activity.tv_address.text =
                        (activity.cityList[activity.selectedCityIndex] as CityJsonBean.DataBean.ListBean.CitiesListBean).city +
                                (activity.areaList[activity.selectedAreaIndex] as CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean).name
                } else {
                    activity.tv_address.text = ("" + (activity.cityList[activity.selectedCityIndex] as CityJsonBean.DataBean.ListBean.CitiesListBean).city)
                }
                activity.refreshEditInfo()
            }
        } else {
            ToastUtils.showToast("请选择城市")
        }
    }

}
