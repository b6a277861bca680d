/*
 * Handles a tap on an occupation category: it selects the category, resets the title choice to the
 * first entry and refills workTitleList from that category's zhiyeList.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

import com.torteren.secondmoveliveproject.bean.EditDataWorkBean

class WorkCategoryClickListener(private val adapter: WorkCategoryAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.activity.workTitleList.clear()
        adapter.activity.selectedWorkTitleIndex = 0
        adapter.activity.selectedWorkIndex = position
        adapter.activity.workTitleList.addAll((adapter.activity.workList[position] as EditDataWorkBean.DataBean).zhiyeList)
        adapter.notifyDataSetChanged()
        // workTitleAdapter must already exist; the !! throws otherwise.
        adapter.activity.workTitleAdapter!!.notifyDataSetChanged()
    }

}
