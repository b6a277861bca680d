/*
 * Lists the given CircleBeans as plain TextView rows built in code, one minGroupName each, and
 * reports the tapped bean to onItemClickListener.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/** Circles to pick from, one name a row. */
class CircleListAdapter2(private val activity: AppCompatActivity, private val list: ArrayList<CircleBean>) :
    RecyclerView.Adapter<CircleListAdapter2.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(bean: CircleBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = TextView(activity)
        // The padding is in raw pixels, so it looks smaller on denser screens.
        row.setPadding(32, 28, 32, 28)
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].minGroupName
        // The list is read at tap time using the position captured at bind, so a row tapped after
        // the list changes without a rebind reports the bean now at that index.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(list[position]) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
