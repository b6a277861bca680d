/*
 * Stores a tapped area row's position as the selected area and redraws the list so the highlight
 * moves.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class AreaClickListener(private val adapter: AreaAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.activity.selectedAreaIndex = position
        adapter.notifyDataSetChanged()
    }

}
