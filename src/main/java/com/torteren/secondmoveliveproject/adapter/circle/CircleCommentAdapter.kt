/*
 * Shows circle comments, hiding the author and content of comments not written by the adapter's
 * userId unless userRole is 2. Each bind runs isVisibleToUser on the item's userId and uses the
 * result to choose the avatar, nickname, text and attached image. Like and reply taps are only
 * passed to `listener`, which the caller sets. The adapter neither changes the like icon nor the
 * list itself. A tap on a visible avatar opens PersonalDetailsActivity and marks it "self" or
 * "other". Set userRole before binding: changing it does not redraw existing rows.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleCommentBean
import com.torteren.secondmoveliveproject.databinding.ItemCircleCommentBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

class CircleCommentAdapter private constructor(
    private val activity: AppCompatActivity,
    private val userId: String,
    var list: ArrayList<CircleCommentBean>
) : RecyclerView.Adapter<CircleCommentAdapter.CommentViewHolder>() {

    /**
     * Only the value 2 has an effect: it lets this viewer see every comment; -1 and any other
     * value restrict visibility to the viewer's own comments.
     */
    var userRole: Int = -1

    constructor(
        activity: AppCompatActivity,
        userId: String
    ) : this(activity, userId, ArrayList())

    /**
     * Compares string forms. With adapter userId "15", an item whose userId prints as "15" is
     * visible, while "16" is visible only when userRole is 2.
     */
    private fun isVisibleToUser(userId: String): Boolean {
        // 只有当 userId 与本适配器的 userId 匹配或 userRole == 2 时才显示
        return userId == this.userId || userRole == 2
    }

    /**
     * Each required child is looked up in order, and missingId ends up naming the first one
     * absent, so the exception message points at it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.circle_item_comment,
            parent,
            false
        )
        // 绑定条目视图，缺少视图时报出其 ID
        var missingId = R.id.iv_avatar
        val ivAvatar = view.findViewById<ImageFilterView>(R.id.iv_avatar)
        if (ivAvatar != null) {
            val ivImage = view.findViewById<ImageFilterView>(R.id.iv_image)
            if (ivImage != null) {
                val ivLike = view.findViewById<ImageView>(R.id.iv_like)
                if (ivLike != null) {
                    val tvContent = view.findViewById<TextView>(R.id.tv_content)
                    if (tvContent != null) {
                        val tvNick = view.findViewById<TextView>(R.id.tv_nick)
                        if (tvNick != null) {
                            val tvTime = view.findViewById<TextView>(R.id.tv_time)
                            if (tvTime != null) {
                                // The cast assumes the inflated root is a ConstraintLayout; any
                                // other root type throws ClassCastException.
                                return CommentViewHolder(
                                    ItemCircleCommentBinding(
                                        view as ConstraintLayout,
                                        ivAvatar,
                                        ivImage,
                                        ivLike,
                                        tvContent,
                                        tvNick,
                                        tvTime
                                    )
                                )
                            }
                            missingId = R.id.tv_time
                        } else {
                            missingId = R.id.tv_nick
                        }
                    } else {
                        missingId = R.id.tv_content
                    }
                } else {
                    missingId = R.id.iv_like
                }
            } else {
                missingId = R.id.iv_image
            }
        }
        // Reached only when a lookup failed; a missing iv_avatar keeps missingId at its initial
        // value.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class CommentViewHolder(val binding: ItemCircleCommentBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        /**
         * The like handler receives this bound item, while the avatar and row handlers read
         * list[position] again when tapped.
         */
        val item = list[position]

        with(holder.binding) {

            if (isVisibleToUser(item.userId.toString())) {
                ImageLoader.loadImage(item.pic, this.ivAvatar)
            } else {
                // A hidden author gets a flat colour resource instead of a loaded avatar.
                ivAvatar.setImageResource(R.color.circle_color)
            }

            if (isVisibleToUser(item.userId.toString())) {
                tvNick.text = item.nick.toString()
            } else {
                tvNick.text = "匿名用户"
            }

            // 显示时间
            tvTime.text = item.createTime.toString()

            // 喜欢按钮状态
            item.action.let {
                // Only 1 and 0 set a drawable; any other action value leaves the icon as the
                // recycled view last had it.
                if (it == 1) {
                    ivLike.setImageResource(R.drawable.ic_circle_like) // 喜欢状态
                } else if (item.action == 0) {
                    ivLike.setImageResource(R.drawable.ic_circle_no_like) // 未喜欢状态
                }
            }

            // The icon is not toggled here; the listener must update the item and notify the
            // adapter to redraw it.
            ivLike.setOnClickListener {
                listener?.onLike(position, item)
            }

            // A non-blank replyNick marks a reply. Its text becomes "回复" + replyNick + "：" +
            // content, and the like button is hidden. Top-level comments show their plain content
            // and keep the like button.
            if (!item.replyNick.isNullOrBlank()) {
                if (isVisibleToUser(item.userId.toString())) {
                    tvContent.text = "回复${item.replyNick}：${item.content}"
                } else {
                    // Hidden comments show the same placeholder whether or not they are replies.
                    tvContent.text = "[私密评论]"
                }
                ivLike.visibility = View.GONE
            } else {
                if (isVisibleToUser(item.userId.toString())) {
                    tvContent.text = item.content.toString()
                } else {
                    tvContent.text = "[私密评论]"
                }
                ivLike.visibility = View.VISIBLE
            }

            // The attached image is loaded and shown only for visible comments; hidden ones
            // collapse the view.
            if (isVisibleToUser(item.userId.toString())) {
                ImageLoader.loadPicture(item.image, this.ivImage)
                ivImage.visibility = View.VISIBLE
            } else {
                ivImage.visibility = View.GONE
            }
        }

        /**
         * A tap on a hidden author's avatar does nothing.
         */
        holder.binding.ivAvatar.setOnClickListener {
            if (isVisibleToUser(item.userId.toString())) {
                // 获取 userId 并跳转
                val userId = list[position].userId.toString()
                // "isSelfOrOther" is "self" when the comment's userId equals the logged-in user's
                // id from UserInfoHelper, and "other" otherwise.
                activity.startActivity(
                    Intent(activity, PersonalDetailsActivity::class.java)
                        .putExtra("userid", userId)
                        .putExtra(
                            "isSelfOrOther",
                            if (list[position].userId == UserInfoHelper.getUserInfo(activity).data.id) "self" else "other"
                        )
                )
            }
        }

        holder.binding.rootView.setOnClickListener {
            // Only top-level comments (blank replyNick) reach onReply, so replies cannot be
            // replied to from here.
            if (!list[position].replyNick.isNullOrBlank()) {
                return@setOnClickListener
            }
            listener?.onReply(list[position])
        }

    }


    /**
     * While null, like and reply taps are dropped without any effect.
     */
    var listener: CommentActionListener? = null

    interface CommentActionListener {
        fun onLike(position: Int, item: CircleCommentBean)
        fun onReply(item: CircleCommentBean)
    }
}
