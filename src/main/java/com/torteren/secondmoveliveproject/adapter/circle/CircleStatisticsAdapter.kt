/*
 * Shows each StatisticsItem as a centered vertical tile built in code. The items carry strings
 * that are already formatted, and the caller fills list and notifies.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Income tiles: value over title. */
class CircleStatisticsAdapter : RecyclerView.Adapter<CircleStatisticsAdapter.ViewHolder>() {
    val list: MutableList<StatisticsItem> = ArrayList()

    class StatisticsItem(val title: String, val value: String)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val tile = LinearLayout(parent.context)
        tile.orientation = LinearLayout.VERTICAL
        tile.gravity = Gravity.CENTER
        tile.setPadding(0, 16, 0, 16)
        val value = TextView(parent.context)
        val title = TextView(parent.context)
        // The value is added first, so it sits above the title in the vertical tile.
        tile.addView(value)
        tile.addView(title)
        // The ViewHolder takes title before value, the reverse of the add order; swapping these
        // two arguments would swap the texts.
        return ViewHolder(tile, title, value)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.value.text = list[position].value
        holder.title.text = list[position].title
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: LinearLayout, val title: TextView, val value: TextView) : RecyclerView.ViewHolder(view)
}
