/*
 * Shows each CircleOrderBean as one line of text in a TextView built in code; the caller replaces
 * or edits list and must then notify.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.circle.CircleOrderBean

/** A circle's orders: who paid what, when. */
class CircleOrderAdapter : RecyclerView.Adapter<CircleOrderAdapter.ViewHolder>() {
    var list: ArrayList<CircleOrderBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = TextView(parent.context)
        row.setPadding(32, 24, 32, 24)
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null orderType or createTime prints nothing: nick "A", orderType null, moneyNum 30 and
        // createTime "9:00" give "A  ￥30 9:00", with two spaces after the nick.
        val order = list[position]
        (holder.itemView as TextView).text = "${order.nick} ${order.orderType ?: ""} ￥${order.moneyNum} ${order.createTime ?: ""}"
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
