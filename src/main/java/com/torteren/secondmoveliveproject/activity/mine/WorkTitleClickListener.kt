/*
 * Stores a tapped occupation title's position as selectedWorkTitleIndex and redraws the title list
 * so the highlight moves.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class WorkTitleClickListener(private val adapter: WorkTitleAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.activity.selectedWorkTitleIndex = position
        adapter.notifyDataSetChanged()
    }

}
