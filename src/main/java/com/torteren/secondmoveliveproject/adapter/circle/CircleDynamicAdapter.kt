/*
 * Binds circle posts into a list of cards, deciding for each item what the current user may see
 * and sending every tap either to another screen or to the OnActionListener owner.
 * onBindViewHolder sets every view on each bind. It computes an unlock count for paid images and
 * passes it, with the photo URLs, to a PhotoGridAdapter, and it blurs the video cover when
 * canViewContent is false. Likes, paid-content taps and the more button only call the listener.
 * The adapter never changes a bean itself, so a changed state shows only after the owner rebinds
 * the item.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.VideoActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDynamicDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.databinding.CircleDynamicItemBinding
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

/**
 * 圈子动态
 */

class CircleDynamicAdapter private constructor(
    private val activity: AppCompatActivity,
    var list: ArrayList<CircleDynamicBean>
) : RecyclerView.Adapter<CircleDynamicAdapter.ViewHolder>() {
    /**
     * Receives like, paid-content and more taps; while it is null these taps do nothing.
     */
    var listener: OnActionListener? = null
    /**
     * Read only when opening the detail screen, where it is sent as the dynamic_share extra.
     */
    var shareStatus = false
    /**
     * The public way to build the adapter: it starts with an empty list, and since list is a plain
     * var, assigning it does not refresh the view by itself.
     */
    constructor(
        activity: AppCompatActivity
    ) : this(activity, ArrayList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CircleDynamicItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Each view whose visibility depends on the bean is set in both branches, because a recycled
     * holder keeps whatever the previous item left there; index is the position at bind time and
     * is captured by the click lambdas below.
     */
    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        val binding = holder.binding
        var bean = list[index]
        binding.tvCount.text = bean.browseCount.toString()

        // The role tag is hidden only for role 1; any other role shows it.
        if (bean.role==1){
            binding.roleTag.visibility = View.GONE
        }else{
            binding.roleTag.visibility = View.VISIBLE
        }
        ImageLoader.loadAvatar(bean.headImage, binding.ivAvatar)
        // ivImg and ivVideo are reset to hidden here and shown again only in the paid, non-author
        // branch below.
        binding.ivVideo.visibility = View.GONE
        binding.ivImg.visibility = View.GONE
        // llZb shows when either position or lon is non-blank; tvzb below shows only when position
        // is non-blank, so a post with only lon shows llZb with tvzb hidden.
        if (bean.position.isNullOrBlank()){
            if (bean.lon.isNullOrBlank()){
                binding.llZb.visibility = View.GONE
            }else{
                binding.llZb.visibility = View.VISIBLE
            }
        }else{
            binding.llZb.visibility = View.VISIBLE
        }
        if (bean.position.isNullOrBlank()){
            binding.tvzb.visibility = View.GONE
        }else{
            binding.tvzb.visibility = View.VISIBLE
            binding.tvzb.text = bean.position.toString()
        }

        // lon is what is sent as circle_id when tapped; the join state picks the screen: isJoin 2
        // opens the circle detail, anything else opens the join screen.
        if (TextUtils.isEmpty(bean.lon)){
            binding.llCircle.visibility = View.GONE
        }else{
            binding.llCircle.visibility = View.VISIBLE
            binding.tvCircle.text = "小圈：${bean.lat}"
        }
        binding.llCircle.setOnClickListener {
           if (bean.isJoin==2){
               //已加入
               activity.startActivity(Intent(activity, CircleDetailActivity::class.java).putExtra("circle_id", bean.lon.toString()))
           }else{
               activity.startActivity(Intent(activity, CircleJoinActivity::class.java).putExtra("circle_id",bean.lon.toString()))
           }
        }
        // The more button is offered to the post's author and to role 2.
        if (bean.userId == UserInfoHelper.getUserInfo(activity).data.id || bean.role == 2) {
            binding.llPl.visibility = View.VISIBLE
        } else {
            binding.llPl.visibility = View.GONE
        }
        // -1 表示图片全部可见
        var unlockCount = -1
        //是否收费
        if (bean.userId == UserInfoHelper.getUserInfo(activity).data.id) {
            // Author's own post: price, buyer count and buyMoneyNum show only if it is paid
            // (isMoney 1), and unlockCount stays -1 for the author.
            if (bean.isMoney == 1) {
                binding.llIsMoney.visibility = View.VISIBLE
            } else {
                binding.llIsMoney.visibility = View.GONE
            }
            if (bean.isMoney == 1) {
                binding.llPyj.visibility = View.VISIBLE
                binding.tvIsMoney.text = "￥ ${bean.moneyNum}"
                binding.tvPhotoMoney.text = "￥ ${bean.moneyNum}"
                binding.tvVCount.text = "${bean.buyUserNum}"
                binding.tvT.text = bean.buyMoneyNum ?: ""
            } else {
                binding.llPyj.visibility = View.GONE
            }
        } else {
            // Someone else's post: llIsMoney stays hidden; for a paid post ivImg marks image
            // posts, or ivVideo marks video-only posts, and llPyj shows price and buyer stats.
            binding.llIsMoney.visibility = View.GONE
            if (bean.isMoney == 1) {
                if (!bean.image.isNullOrBlank()) {
                    binding.ivImg.visibility = View.VISIBLE
                } else {
                    if (!bean.video.isNullOrBlank()) {
                        binding.ivVideo.visibility = View.VISIBLE
                    }
                }
                binding.llPyj.visibility = View.VISIBLE
                binding.tvVCount.text = ""
                binding.tvT.text = ""

                // Only for a paid post the viewer cannot see does unlockCount become
                // isMoneyimageNum; in every other case it stays -1 when passed to PhotoGridAdapter
                // below.
                if (!canViewContent(bean)) {
                    unlockCount = bean.isMoneyimageNum
                }
                binding.tvIsMoney.text = "￥ ${bean.moneyNum}"
                binding.tvPhotoMoney.text = "￥ ${bean.moneyNum}"
                binding.tvVCount.text = "${bean.buyUserNum}"
                binding.tvT.text = bean.buyMoneyNum ?: ""
            } else {
                binding.llPyj.visibility = View.GONE
            }
        }


        // isTop and isEssence both use 2 as the set value; any other value hides the badge.
        if (bean.isTop == 2) {
            binding.ivTop.visibility = View.VISIBLE
        } else {
            binding.ivTop.visibility = View.GONE
        }

        if (bean.isEssence == 2) {
            binding.ivHot.visibility = View.VISIBLE
        } else {
            binding.ivHot.visibility = View.GONE
        }

        // The voice row shows only when a voice URL exists, with voiceTime followed by s.
        if (!bean.voice.isNullOrBlank()) {
            binding.llVoice.visibility = View.VISIBLE
            binding.tvVoiceTime.text = "${bean.voiceTime}s"
        } else {
            binding.llVoice.visibility = View.GONE
        }


        binding.tvName.text = bean.nick
        binding.tvTitle.visibility =
            if (!bean.title.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.tvTitle.text = bean.title ?: ""
        binding.tvContent.visibility =
            if (!bean.content.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.tvContent.text = bean.content ?: ""


        // A new PhotoGridAdapter is built on every bind, so each rebind replaces the grid with one
        // for the current bean and unlockCount.
        if (!bean.image.isNullOrBlank()) {
            binding.rvPhoto.visibility = View.VISIBLE

            val adapter = PhotoGridAdapter(activity, unlockCount).apply {
                dynamicId = bean.id
                onPhotoClickListener = object : PhotoGridAdapter.OnPhotoClickListener {
                    override fun onPhotoSelected(photoId: Int) {
                        // The grid carries dynamicId = bean.id; a callback with that same id is
                        // forwarded as a paid-content click for this position, any other id only
                        // shows a toast.
                        if (photoId == bean.id) {
                            // 解锁图片逻辑
                            listener?.onPaidContentClick(index, bean)
                        } else {
                            ToastUtils.showToast("点击无效")
                        }
                    }
                }
            }
            binding.rvPhoto.adapter = adapter
            binding.rvPhoto.layoutManager = GridLayoutManager(activity, 3)
            // 设置图片列表
            val photos = bean.image.split(",").filter { it.isNotBlank() }
            adapter.list = ArrayList(photos)

        } else {
            binding.rvPhoto.visibility = View.GONE
        }

        if (!bean.video.isNullOrBlank()) {
            binding.rlVideo.visibility = View.VISIBLE
            // Without a stored cover, an x-oss-process snapshot query is appended to the video URL
            // so that a frame serves as the cover.
            var imgCover = if (bean.videoCover.isNullOrBlank()) {
                "${bean.video}?x-oss-process=video/snapshot,t_1,f_jpg,m_fast"
            } else {
                bean.videoCover.toString()
            }
            // The same cover is shown sharp to viewers passing canViewContent and blurred to
            // everyone else.
            if (canViewContent(bean)){
                ImageLoader.loadCover(imgCover,binding.ivVideoCover,"")
            }else{
                ImageLoader.loadBlur(imgCover,binding.ivVideoCover,25)
            }
        } else {
            binding.rlVideo.visibility = View.GONE
        }
        // Keeps the text before the first space of createTime, so "A B" shows "A"; text with no
        // space shows whole.
        binding.tvTime.text = bean.createTime.split(" ")[0]
        binding.tvZanCount.text = bean.laudCount.toString()
        // action 1 shows the liked icon and 0 the unliked one.
        if (bean.action == 1) {
            binding.ivLike.setImageResource(R.drawable.ic_circle_like)
        } else if (bean.action == 0) {
            binding.ivLike.setImageResource(R.drawable.ic_circle_no_like)
        }
        // trendsState 2 reveals the button that opens the reject reason.
        if (bean.trendsState == 2) {
            binding.rejectdBtn.visibility = View.VISIBLE
        } else {
            binding.rejectdBtn.visibility = View.GONE
        }

        // 设置点击事件
        binding.root.setOnClickListener {
            openDynamicDetail(bean,index)
        }

        binding.lltvZan.setOnClickListener {
            onLikeClick(index, bean)
        }

        binding.llPl.setOnClickListener {
            onMoreClick(bean)
        }

        binding.rejectdBtn.setOnClickListener {
          showRejectReason(bean)
        }

        binding.ivAvatar.setOnClickListener {
            openUserProfile(bean)
        }
        binding.rlVideo.setOnClickListener {
            onVideoClick(bean, index)
        }
    }

    /**
     * True for the author, for free posts (isMoney 0), for posts the viewer has bought (isBuy 1)
     * and for role 2; it gates the video cover, video playback and the photo unlock count.
     */
    private fun canViewContent(bean: CircleDynamicBean): Boolean {
        return bean.userId == UserInfoHelper.getUserInfo(activity).data.id ||
                bean.isMoney == 0 ||
                bean.isBuy == 1 || bean.role==2
    }

    /**
     * The reason text is set before prepare(), and the confirm button only dismisses the dialog; a
     * null reason shows empty.
     */
    private fun showRejectReason(bean: CircleDynamicBean) {
        val rejectedDialog = ConfirmDialog(activity)
        rejectedDialog.binding.tvContent.text = bean.rejectReason ?: ""
        rejectedDialog.prepare()
        rejectedDialog.binding.tvConfirm.setOnClickListener { rejectedDialog.dialog.dismiss() }
        rejectedDialog.dialog.show()
    }


    /**
     * Sends the whole bean, which Intent.putExtra accepts only as Serializable or Parcelable, plus
     * shareStatus and the bind-time position.
     */
    private fun openDynamicDetail(bean: CircleDynamicBean ,index: Int) {
        activity.startActivity(
            Intent(activity, CircleDynamicDetailActivity::class.java)
                .putExtra("dynamic_share", shareStatus)
                .putExtra("dynamic_data", bean)
                .putExtra("dynamic_position",index)
        )
    }

    /**
     * Passes whether the post was liked when bound, not the new state; the icon and count change
     * only after the item is bound again.
     */
    private fun onLikeClick(index: Int, bean: CircleDynamicBean) {
        listener?.onLikeChanged(index, bean.action == 1)
    }

    private fun onMoreClick(bean: CircleDynamicBean) {
        listener?.onMoreSelected(bean)
    }

    /**
     * Sends the user id as a string, plus "self" or "other" depending on whether the author is the
     * signed-in user.
     */
    private fun openUserProfile(bean: CircleDynamicBean) {
        activity.startActivity(
            Intent(activity, PersonalDetailsActivity::class.java)
                .putExtra("userid", bean.userId.toString())
                .putExtra(
                    "isSelfOrOther",
                    if (bean.userId == UserInfoHelper.getUserInfo(activity).data.id) "self" else "other"
                )
        )
    }

    /**
     * Viewers passing canViewContent play the video directly; others trigger the same paid-content
     * callback the photo grid uses.
     */
    private fun onVideoClick(bean: CircleDynamicBean, index: Int) {
        if (canViewContent(bean)) {
            activity.startActivity(
                Intent(activity, VideoActivity::class.java)
                    .putExtra("video_url", bean.video)
            )
        } else {
            listener?.onPaidContentClick(index, bean)
        }
    }
    /**
     * Implemented by the screen that owns the adapter; its methods receive only the bind-time
     * position and bean, never a view.
     */
    interface OnActionListener {
        fun onLikeChanged(position: Int, isLiked: Boolean)
        fun onPaidContentClick(position: Int, bean: CircleDynamicBean)
        fun onMoreSelected(bean: CircleDynamicBean)
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach every view without lookups.
     */
    inner class ViewHolder(val binding: CircleDynamicItemBinding) : RecyclerView.ViewHolder(binding.root)

}
