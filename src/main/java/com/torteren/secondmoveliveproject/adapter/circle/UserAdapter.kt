/*
 * Builds each user tile in code, a 56 dp square avatar above the nick, and fills it from the
 * matching list element.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** The discover page's strip of users: avatar over nick. */
class UserAdapter(private val activity: Activity) : RecyclerView.Adapter<UserAdapter.ViewHolder>() {
    /**
     * Typed as ArrayList<*>, so the caller may assign any list; every element must be a
     * MinePersonalBean.DataBean, or the cast at bind throws ClassCastException.
     */
    var list: ArrayList<*> = ArrayList<MinePersonalBean.DataBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 56 dp in pixels, e.g. density 3 gives 168 px, and a sixth of that, 28 px, pads each
        // side.
        val size = (56 * parent.resources.displayMetrics.density).toInt()
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.gravity = Gravity.CENTER_HORIZONTAL
        row.setPadding(size / 6, 0, size / 6, 0)
        val avatar = ImageView(parent.context)
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        val nick = TextView(parent.context)
        row.addView(nick)
        return ViewHolder(row, avatar, nick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = list[position] as MinePersonalBean.DataBean
        ImageLoader.loadAvatar(user.pic, holder.avatar)
        holder.nick.text = user.nick
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: LinearLayout, val avatar: ImageView, val nick: TextView) : RecyclerView.ViewHolder(view)
}
