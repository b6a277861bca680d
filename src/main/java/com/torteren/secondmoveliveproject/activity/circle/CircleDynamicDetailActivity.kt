/*
 * Shows one circle post passed in the intent, with its pictures and comments, and lets the user
 * comment, reply, like comments and buy locked pictures. Whether pictures are locked is worked out
 * once from the post and the current user. The comment list is fetched on open and again after
 * each successful comment. Like results update one row in place, using the remembered row index. A
 * purchase answer is turned into a WeChat Pay request.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.circle.CircleCommentAdapter
import com.torteren.secondmoveliveproject.adapter.circle.ImagePreviewAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleCommentBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.databinding.ActivityCircleDynamicDetailBinding
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel

/** A circle post: text, pictures (paid ones blurred until bought) and comments with likes and replies. Extra "dynamic_data". */
class CircleDynamicDetailActivity : BaseActivityNew() {
    lateinit var binding: ActivityCircleDynamicDetailBinding
    private val vm = CircleViewModel()
    private lateinit var bean: CircleDynamicBean
    private lateinit var comments: CircleCommentAdapter
    private val images = ImagePreviewAdapter()
    /**
     * The comment being answered. Its id is sent as the parent of the next comment, and it is
     * cleared after a successful send.
     */
    private var replyTo: CircleCommentBean? = null
    /**
     * The row of the last like tap, read when commentLikeData arrives.
     */
    private var likedRow = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleDynamicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bean = intent.getSerializableExtra("dynamic_data") as CircleDynamicBean
        val me = UserInfoHelper.getUserInfo(this).data.id
        binding.ivBack.setOnClickListener { finish() }
        binding.tvName.text = bean.nick
        binding.tvTitle.text = bean.title
        binding.tvContent.text = bean.content
        // Locked only when the post is paid, the viewer is not its author, has not bought it, and
        // the post's role is not 2. Any one of these being false shows everything.
        val locked = bean.isMoney == 1 && bean.userId != me && bean.isBuy != 1 && bean.role != 2
        // A locked post passes its isMoneyimageNum to the adapter, and -1 is passed when nothing
        // is locked.
        images.unlockCount = if (locked) bean.isMoneyimageNum else -1
        // Picture URLs come as one comma-joined string, and blank pieces are dropped. For example,
        // "a,,b" gives two pictures and an empty string gives none.
        images.list = ArrayList(bean.image.split(",").filter { it.isNotBlank() })
        images.listener = object : ImagePreviewAdapter.OnUnlockListener {
            override fun onUnlock() = askToPay()
        }
        binding.rvImages.layoutManager = LinearLayoutManager(this)
        binding.rvImages.adapter = images
        comments = CircleCommentAdapter(this, me.toString())
        comments.userRole = bean.role
        comments.listener = object : CircleCommentAdapter.CommentActionListener {
            override fun onLike(position: Int, item: CircleCommentBean) {
                likedRow = position
                vm.likeComment(item.id)
            }

            override fun onReply(item: CircleCommentBean) {
                replyTo = item
                binding.etComment.hint = "回复${item.nick}"
            }
        }
        binding.rvComments.layoutManager = LinearLayoutManager(this)
        binding.rvComments.adapter = comments
        binding.tvSend.setOnClickListener {
            val text = binding.etComment.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            // Sends a reply when replyTo is set, and a top-level comment when it is null. An empty
            // text sends nothing.
            vm.addComment(bean.id, text, replyTo?.id)
        }
        vm.commentList.observe(this) {
            if (it.code == 0) {
                comments.list = it.data
                comments.notifyDataSetChanged()
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        vm.commentResult.observe(this) {
            if (it.code == 0) {
                binding.etComment.setText("")
                // The hint set by onReply is not reset here, but the next comment is no longer
                // tied to the old parent.
                replyTo = null
                vm.loadComments(bean.id)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        vm.commentLikeData.observe(this) {
            // The row must still exist, because the comment list may have been reloaded since the
            // tap.
            if (it.code == 0 && likedRow in comments.list.indices) {
                // The server's data is taken as the new action, and the count then moves by one in
                // that direction. For example, action 1 with 3 likes gives 4.
                comments.list[likedRow].action = it.data.toString().toInt()
                comments.list[likedRow].laudCount += if (comments.list[likedRow].action == 1) 1 else -1
                comments.notifyItemChanged(likedRow)
            } else if (it.code != 0) {
                ToastUtils.showToast(it.msg)
            }
        }
        vm.buyResult.observe(this) {
            if (it.code != 0) return@observe ToastUtils.showToast(it.msg)
            // The order data is read through a Gson tree so its fields can be picked by name,
            // whatever type the view model gives it.
            val order = Gson().toJsonTree(it.data).asJsonObject
            val req = PayReq()
            req.appId = order.get("appId")?.asString
            req.prepayId = order.get("prepayId")?.asString
            req.packageValue = "Sign=WXPay"
            // sendReq returns false when the request cannot be handed to WeChat, and the message
            // is shown then.
            if (!WXAPIFactory.createWXAPI(this, req.appId).sendReq(req)) ToastUtils.showToast("支付未完成")
        }
        vm.loadComments(bean.id)
    }

    private fun askToPay() {
        val dialog = ConfirmDialog(this)
        // The dialog shows the post's price. Confirming starts the purchase, whose answer arrives
        // in buyResult.
        dialog.binding.tvContent.text = "￥ ${bean.moneyNum}"
        dialog.listener = object : ConfirmDialog.ConfirmDialogListener {
            override fun onConfirm() = vm.buyDynamic(bean.id)
        }
        dialog.dialog.show()
    }
}
