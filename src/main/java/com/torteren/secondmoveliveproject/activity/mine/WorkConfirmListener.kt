/*
 * Confirms the occupation picker. The popup is always dismissed first. When workTitleList has
 * entries and a title index is set, the chosen title's name is written into tv_work and the activity
 * refreshes its edit info with pickerType 8. An empty workTitleList only shows a toast.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

class WorkConfirmListener(private val activity: EditDataActivity, private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View) {
        popupWindow.dismiss()
        if (activity.workTitleList.size > 0) {//职业的二级联动数据
            if (0 <= activity.selectedWorkTitleIndex) {
                activity.pickerType = 8
                activity.tv_work.text = "" + (activity.workTitleList[activity.selectedWorkTitleIndex] as EditDataWorkBean.DataBean.ZhiyeListBean).name
                activity.refreshEditInfo()
            }
        } else {
            ToastUtils.showToast("请选择职业")
        }
    }

}
