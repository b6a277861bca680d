/*
 * Fills each item_video_wall page from a VideoWallBean in list: the cover image, the nick and the
 * like count, with like and chat taps passed to itemListener. Changes to list need a notify call
 * from the caller.
 */
package com.torteren.secondmoveliveproject.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** Full-page video cards for a vertical ViewPager2; each page is tagged with its position and holds fl_video. */
class VideoWallAdapter(private val context: Context) : RecyclerView.Adapter<VideoWallAdapter.Holder>() {
    var itemListener: OnVideoWallItemListener? = null
    var list: ArrayList<VideoWallBean> = ArrayList()

    interface OnVideoWallItemListener {
        fun onChatClick(wallBean: VideoWallBean)
        fun onLikeClick(wallBean: VideoWallBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_video_wall, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        // The tag is the position at bind time; if items move without a rebind, the tag no longer
        // matches.
        holder.itemView.tag = position
        // Reset on every bind because a recycled page keeps whatever visibility it last had, so a
        // cover hidden elsewhere would otherwise stay hidden.
        holder.cover.visibility = View.VISIBLE
        ImageLoader.load(bean.cover, holder.cover)
        holder.nick.text = bean.nick
        holder.likeNum.text = bean.likeNum.toString()
        // Both listeners receive the bean captured at bind, not an index; with no itemListener
        // set, taps do nothing.
        holder.likeNum.setOnClickListener { itemListener?.onLikeClick(bean) }
        holder.chat.setOnClickListener { itemListener?.onChatClick(bean) }
    }

    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_cover)
        val nick: TextView = view.findViewById(R.id.tv_nick)
        val likeNum: TextView = view.findViewById(R.id.tv_like_num)
        val chat: TextView = view.findViewById(R.id.tv_chat)
    }
}
