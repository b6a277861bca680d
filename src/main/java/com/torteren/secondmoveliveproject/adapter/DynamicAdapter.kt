/*
 * Binds each FindDynamicBean in list to an item_find_dynamic row: an avatar loaded through
 * ImageLoader, the nick, the content, a circle label, the like count with its selected state, and
 * the comment count. Taps on the circle label, the like count and the whole row go to
 * onDynamicListener. The adapter never changes a bean itself, so whoever handles a like must
 * update the bean and refresh the row before the row looks different.
 */
package com.torteren.secondmoveliveproject.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** The discover feed's posts: author, text, the circle it belongs to, like and comment counts. */
class DynamicAdapter(private val activity: Activity) : RecyclerView.Adapter<DynamicAdapter.ViewHolder>() {
    /**
     * Replacing or editing this list sends no notification; the caller must call a notify method
     * afterwards.
     */
    var list: ArrayList<FindDynamicBean> = ArrayList()
    var onDynamicListener: OnDynamicActionListener? = null

    interface OnDynamicActionListener {
        /** [isLike]: the post is liked now. */
        fun onLikeClick(position: Int, isLike: Boolean)
        fun onItemClick(bean: FindDynamicBean)
        fun onCircleClick(bean: FindDynamicBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_find_dynamic, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        val v = holder.itemView
        ImageLoader.loadAvatar(bean.pic, v.findViewById(R.id.iv_avatar))
        v.findViewById<TextView>(R.id.tv_name).text = bean.nick
        v.findViewById<TextView>(R.id.tv_content).text = bean.content
        val circle = v.findViewById<TextView>(R.id.tv_circle)
        circle.visibility = if (bean.lon.isNullOrBlank()) View.GONE else View.VISIBLE
        circle.text = bean.lat
        circle.setOnClickListener { onDynamicListener?.onCircleClick(bean) }
        val like = v.findViewById<TextView>(R.id.tv_zan_count)
        like.text = bean.givenum.toString()
        // Selected only when dzstate is exactly 1; 0 or any other value shows as unselected.
        like.isSelected = bean.dzstate == 1
        // Reads adapterPosition at tap time rather than the bound position, so the index stays
        // right after rows move; it is -1 (NO_POSITION) while the row is being removed.
        like.setOnClickListener { onDynamicListener?.onLikeClick(holder.adapterPosition, bean.dzstate == 1) }
        v.findViewById<TextView>(R.id.tv_comment_count).text = bean.commentnum.toString()
        v.setOnClickListener { onDynamicListener?.onItemClick(bean) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
