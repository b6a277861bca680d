/*
 * Shows the settings page for one circle, which arrives as the "data" intent extra, and shows or
 * hides its rows based on the member's role, whether the logged-in user is the owner, and the
 * user's sex. onCreate sets up two view models and their observers, registers with EventBus and
 * draws the page. For role 2 it also sends a statistics request, whose answer fills a grid later.
 * A CircleInfoChangeEvent replaces the held circle and redraws it. Leaving goes from
 * SetMoreDialog, and for owners also CodeVerifyDialog, into CircleViewModel.quitCircle;
 * onQuitResult then posts CircleQuitEvent and closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.circle.CircleStatisticsAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleStatisticsBean
import com.torteren.secondmoveliveproject.databinding.CircleDetailSettingBinding
import com.torteren.secondmoveliveproject.dialog.CircleInviteDialog
import com.torteren.secondmoveliveproject.dialog.circle.CodeVerifyDialog
import com.torteren.secondmoveliveproject.dialog.circle.SetMoreDialog
import com.torteren.secondmoveliveproject.viewmodel.Circle2ViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleDetailSettingActivity : BaseActivityNew() {
    private lateinit var binding: CircleDetailSettingBinding
    /**
     * Null until read from the intent, then replaced whenever a CircleInfoChangeEvent arrives.
     * Every click handler reads the current value, so other screens receive the latest bean.
     */
    private var circle: CircleBean? = null
    private lateinit var statisticsVM: Circle2ViewModel
    private lateinit var viewModel: CircleViewModel
    private lateinit var adapter: CircleStatisticsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleDetailSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdge(binding.llStatusBar)
        // Paired with the unregister in onDestroy, so messageEvent only receives events while this
        // activity exists.
        EventBus.getDefault().register(this)

        statisticsVM = Circle2ViewModel()
        viewModel = CircleViewModel()
        // Both observers are tied to this activity's lifecycle, so results are delivered only
        // while it is active.
        viewModel.quitData.observe(this, this::onQuitResult)
        statisticsVM.statisticsData.observe(this, this::onStatisticsResult)

        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.modifyProfile.setOnClickListener(this::onModifyClick)
        binding.orderLl.setOnClickListener(this::onOrderClick)
        binding.btnSetQuit.setOnClickListener(this::onQuitClick)
        binding.memberLl.setOnClickListener(this::onMemberClick)
        binding.wechatSet.setOnClickListener(this::onWChatClick)
        binding.manageLl.setOnClickListener(this::onManageClick)
        binding.inviteLl.setOnClickListener(this::onInviteClick)
        binding.signInLl.setOnClickListener(this::onSignInClick)

        adapter = CircleStatisticsAdapter()
        binding.recyclerView.adapter = adapter
        // Three columns, so the ten statistics tiles fill four rows (3 + 3 + 3 + 1).
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        // A missing extra leaves circle null; the let block is then skipped and refreshUi returns
        // without drawing anything.
        circle = intent.getSerializableExtra("data") as CircleBean?
        circle?.let {
            // Income statistics are only loaded for role 2
            if (it.role == 2) {
                // The JSON body holds only userId and groupId. The callback pushes its result into
                // statisticsVM.statisticsData, which the observer above passes to
                // onStatisticsResult.
                val params: MutableMap<String, Any> = HashMap()
                params["userId"] = UserInfoHelper.getInfo(this).data.id
                params["groupId"] = it.id
                EasyHttp.post(BaseNetWorkAllApi.CIRCLE_STATISTICS)
                    .upJson(Gson().toJson(params))
                    .execute(Circle2ViewModel.CircleStatisticsCallback(statisticsVM))
            }
        }
        // Runs whether or not statistics were requested; the grid is filled later, when the
        // asynchronous response arrives.
        refreshUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
        // The whole bean is replaced, so edits made on the screens opened from here show up when
        // the user comes back.
        circle = event.bean
        refreshUi()
    }

    /**
     * Receives the result of both the plain leave and the disband flow. Code 0 is success; any
     * other code shows the server message and keeps the screen open.
     */
    private fun onQuitResult(resp: WrapperBean<Any>) {
        if (resp.code == 0) {
            // Other subscribers learn the id of the circle that was left before this screen
            // finishes.
            EventBus.getDefault().post(CircleQuitEvent(circle!!.id, circle!!.userId == UserInfoHelper.getInfo(this).data.id))
            finish()
        } else {
            ToastUtils.showLong("${resp.msg}")
        }
    }

    private fun onStatisticsResult(resp: WrapperBean<Any>) {
        if (resp.code == 0) {
            // Relies on the callback storing a CircleStatisticsBean in data whenever code is 0.
            val data = resp.data as CircleStatisticsBean

            // Clearing first makes a repeated response replace the tiles instead of appending to
            // them. Any missing field is shown as "0", and the tile order is fixed by the sequence
            // of adds below.
            adapter.list.clear()
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("全部付费用户", data.allPayUser ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("累计总收入", data.allMoney ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("累计守护收入", data.allGuardMoney ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("累计付费相册收入", data.allTrendsMoney ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("累计解锁微信收入", data.allWechatMoney ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("累计会员提成", data.allVipMoney ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("累计钻石提成", data.allDiaMoney ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("累计进他人圈提成", data.allJoinOtherMoney ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("昨日收入", data.yesterdayMoney ?: "0")
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem("过去七日收入", data.sevenDayMoney ?: "0")
            )
            // The whole data set is signalled because every item has been replaced.
            adapter.notifyDataSetChanged()
        } else {
            ToastUtils.showLong("${resp.msg}")
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Passes the circle held right now, which may be a newer bean delivered by an event.
     */
    private fun onModifyClick(view: View) {
        startActivity(
            Intent(this, CircleModifyProfileActivity::class.java)
                .putExtra("data", circle)
        )
    }

    private fun onOrderClick(view: View) {
        startActivity(
            Intent(this, CircleOrderActivity::class.java)
                .putExtra("data", circle)
        )
    }

    private fun onQuitClick(view: View) {
        val dialog = SetMoreDialog(this)
        val list: MutableList<String> = ArrayList()
        // The owner disbands the circle, everyone else leaves it
        if (circle!!.userId == UserInfoHelper.getInfo(this).data.id) {
            dialog.binding.tvContent.text = "解散该圈子"
        } else {
            dialog.binding.tvContent.text = "退出该圈子"
        }
        // The dialog has a single option, and its label text also decides which action
        // onQuitConfirmClick takes.
        dialog.binding.tvContent.setOnClickListener { v: View -> onQuitConfirmClick(dialog, v) }
        dialog.dialog.show()
    }

    private fun onQuitConfirmClick(dialog: SetMoreDialog, view: View) {
        dialog.dialog.dismiss()
        // The branch is chosen by comparing the displayed label, so these literals must match the
        // texts set in onQuitClick. Disbanding first asks for a verification code, and the request
        // is sent from onVerifyConfirm.
        if (dialog.binding.tvContent.text.toString().trim() == "解散该圈子") {
            val verifyDialog = CodeVerifyDialog(this)
            verifyDialog.binding.tvConfirm.setOnClickListener { v: View ->
                onVerifyConfirm(
                    verifyDialog,
                    v
                )
            }
            verifyDialog.dialog.show()
        }
        if (dialog.binding.tvContent.text.toString().trim() == "退出该圈子") {
            // A non-owner leaves at once, with no verification code.
            viewModel.quitCircle(
                circle?.id.toString(),
                UserInfoHelper.getInfo(this).data.id.toString(), null
            )
        }
    }

    private fun onMemberClick(view: View) {
        startActivity(
            Intent(this, CircleMemberActivity::class.java)
                .putExtra("data", circle)
        )
    }

    private fun onWChatClick(view: View) {
        startActivity(
            Intent(this, CircleWChatSetActivity::class.java)
                .putExtra("data", circle)
        )
    }

    private fun onManageClick(view: View) {
        startActivity(
            Intent(this, CircleManageActivity::class.java)
                .putExtra("data", circle)
        )
    }

    private fun onInviteClick(view: View) {
        // The dialog receives the whole bean. Its title uses the owner's nickname, and a null or
        // blank description is replaced by a fixed fallback sentence.
        val inviteDialog = CircleInviteDialog(this)
        inviteDialog.bean = circle
        inviteDialog.binding.imgCircle.visibility = View.VISIBLE
        inviteDialog.setTitle("${circle!!.userNick}邀请你加入圈子")
        inviteDialog.setContent(if (circle?.content.isNullOrBlank()) "圈主太心急，忘了介绍圈子~" else "${circle!!.content}")
        inviteDialog.dialog.show()
    }

    private fun onSignInClick(view: View) {
        startActivity(
            Intent(this, CircleSignInSettingActivity::class.java)
                .putExtra("data", circle)
        )
    }

    /**
     * Redraws from the current circle and the logged-in user's info. It is called from onCreate
     * and after every change event, and does nothing while circle is null.
     */
    private fun refreshUi() {
        circle ?: return
        ImageLoader.load(circle!!.groupHeads, binding.ivCover)
        binding.tvTitle.text = circle!!.minGroupName
        binding.tvId.text = "ID: ${circle!!.shortId}"

        applyRoleVisibility()

        // The owner sees the creation date: the text of createTime before its first space is kept,
        // and the time part is dropped.
        if (circle!!.userId == UserInfoHelper.getInfo(this).data.id) {
            binding.tvFreeJoin.text = "${circle!!.createTime.split(" ")[0]}创建此圈子"
        } else {
            // isMoney 1 means free to join. Any other value means paid; in that case the join date
            // is shown with the period, where cycleNum 1 means one month, 2 means one year and any
            // other value means permanent.
            if (circle!!.isMoney == 1) {
                binding.tvFreeJoin.text = "免费加入圈子"
            } else {
                binding.tvFreeJoin.text = "付费加入圈子"
                binding.tvNumber.text = "${circle!!.joinTime.split(" ")[0]}-${if (circle!!.cycleNum == 1) "一个月" else if (circle!!.cycleNum == 2) "一年" else "永久"}"
            }
        }

        ImageLoader.load(
            UserInfoHelper.getInfo(this).data.pic,
            binding.ivAvatar
        )
        binding.tvName.text = UserInfoHelper.getInfo(this).data.nick
        binding.tvFriendNum.text = "${circle!!.userNum}"
        // Only isLookWechat 1 shows the "shown" label; any other value shows "not shown".
        binding.tvWChat.text = if (circle!!.isLookWechat == 1) "显示" else "不显示"
        // The invite row appears only when isShare is exactly 1.
        if (circle!!.isShare == 1) {
            binding.inviteLl.visibility = View.VISIBLE
        } else {
            binding.inviteLl.visibility = View.GONE
        }
    }

    /**
     * Only a few rows change per role: role 1 hides nine rows, role 2 shows the order, sign-in and
     * statistics rows, role 3 hides edit and WeChat, and role 4 hides those two and shows order.
     * Any other role leaves the layout as it is. Rows are never reset first, so states set by an
     * earlier refresh remain unless the new role sets them again.
     */
    private fun applyRoleVisibility() {
        when (circle!!.role) {
            1 -> {
                binding.memberLl.visibility = View.GONE
                binding.cosLl.visibility = View.GONE
                binding.manageLl.visibility = View.GONE
                binding.topLl.visibility = View.GONE
                binding.editCircle.visibility = View.GONE
                binding.wechatSet.visibility = View.GONE
                binding.llSetYqm.visibility = View.GONE
                binding.questionLl.visibility = View.GONE
                binding.modifyProfile.visibility = View.GONE
            }

            2 -> {
                binding.orderLl.visibility = View.VISIBLE
                binding.llOrder.visibility = View.VISIBLE
                binding.signInLl.visibility = View.VISIBLE
                binding.statisticsLl.visibility = View.VISIBLE
            }

            3 -> {
                binding.editCircle.visibility = View.GONE
                binding.wechatSet.visibility = View.GONE
            }

            4 -> {
                binding.editCircle.visibility = View.GONE
                binding.wechatSet.visibility = View.GONE
                binding.orderLl.visibility = View.VISIBLE
                binding.llOrder.visibility = View.VISIBLE
            }
        }

        // Runs after the role switch, so any sex other than 2 hides the edit and WeChat rows
        // whatever the role.
        if (UserInfoHelper.getInfo(this).data.sex != 2) {
            binding.editCircle.visibility = View.GONE
            binding.wechatSet.visibility = View.GONE
        }
    }

    /**
     * A blank code only shows a toast asking for the code and leaves the dialog open. Otherwise
     * the disband request is sent with the code, the dialog is closed, and the result arrives in
     * onQuitResult.
     */
    private fun onVerifyConfirm(dialog: CodeVerifyDialog, view: View) {
        val code = dialog.binding.etCode.text.toString().trim()
        if (code.isBlank()) {
            ToastUtils.showLong("请输入验证码")
            return
        }
        viewModel.quitCircle(
            circle?.id.toString(),
            UserInfoHelper.getInfo(this).data.id.toString(),
            code
        )
        dialog.dialog.dismiss()
    }
}
