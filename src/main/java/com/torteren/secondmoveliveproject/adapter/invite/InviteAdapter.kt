/*
 * Shows each invitee as one line of text in an item_mine_row, whose root must be a TextView for
 * the cast to hold.
 */
package com.torteren.secondmoveliveproject.adapter.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.InviteBean

/** The invitees: nick, ID, date, income and whether they were given permission. */
class InviteAdapter : RecyclerView.Adapter<InviteAdapter.Holder>() {
    val list: MutableList<InviteBean.ListBean> = ArrayList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mine_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // Nick "Li", id 7, time "t", income 5 and auth 1 give "Li  ID:7  t  +5  已授权"; any auth
        // other than 1 drops the last part.
        holder.text.text = "${item.nick}  ID:${item.id}  ${item.time}  +${item.income}" + if (item.auth == 1) "  已授权" else ""
    }

    override fun getItemCount() = list.size
}
