/*
 * Runs the invite screen: it inflates the layout by hand, builds the view binding from it, and
 * connects the tabs, dialogs, search box and pull-to-refresh to InviteRecordPresenter. Every
 * request except load-more goes through loadInvites, which resets page to 1. Load-more increments
 * page and asks for the next page with an empty key. All responses reach the single inviteData
 * observer. On page 1 it replaces inviteInfo, the income totals, the permission-gated views and
 * the list, and on later pages it only appends. inviteInfo is the shared state that gates the
 * dialogs, and it stays null until the first successful page-1 response.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.invite.InviteAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.InviteBean
import com.torteren.secondmoveliveproject.databinding.ActivityNewInviteBinding
import com.torteren.secondmoveliveproject.dialog.invite.AuthDialog
import com.torteren.secondmoveliveproject.dialog.invite.EmailDialog
import com.torteren.secondmoveliveproject.dialog.invite.InviteExportDialog
import com.torteren.secondmoveliveproject.dialog.invite.InviteRuleDialog
import com.torteren.secondmoveliveproject.dialog.invite.InviteShareDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.InviteRecordPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.RxRetrofitHttp.utils.DoubleUtils

/**
 * @Description 邀请好友
 */
class InviteActivity : BaseActivityNew() {
    private lateinit var binding: ActivityNewInviteBinding
    private lateinit var adapter: InviteAdapter
    private lateinit var vm: InviteRecordPresenter
    /**
     * Assigned only from a successful page-1 response, so the click handlers must handle null
     * until the first load succeeds.
     */
    private var inviteInfo: InviteBean? = null
    /**
     * Set to 1 by the left tab and 2 by the right tab, and sent with every list request.
     */
    private var gender = 1
    /**
     * Read when a response arrives, not when it was requested, to choose between replacing the
     * list and appending to it.
     */
    private var page = 1//默认第一页
    /** The search key of the list shown: refresh and load-more keep it. */
    private var key = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing FLAG_SECURE stops the system from blocking screenshots and screen recording of
        // this window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        //加载布局，缺少任一必需控件时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_new_invite, null, false)
        // Returning Nothing lets each ?: below throw, so every lookup yields a non-null view, and
        // the message names the missing resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val etSearch = view.findViewById<EditText>(R.id.et_search) ?: missingView(R.id.et_search)
        val ivBack = view.findViewById<ImageView>(R.id.iv_back) ?: missingView(R.id.iv_back)
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg) ?: missingView(R.id.iv_bg)
        val ivBtn = view.findViewById<ImageView>(R.id.iv_btn) ?: missingView(R.id.iv_btn)
        val ivRule = view.findViewById<ImageView>(R.id.iv_rule) ?: missingView(R.id.iv_rule)
        val llCoin = view.findViewById<LinearLayout>(R.id.ll_coin) ?: missingView(R.id.ll_coin)
        val llRoot = view.findViewById<RelativeLayout>(R.id.ll_root) ?: missingView(R.id.ll_root)
        val rlBinding = view.findViewById<RelativeLayout>(R.id.rl_binding) ?: missingView(R.id.rl_binding)
        val rlLeft = view.findViewById<RelativeLayout>(R.id.rl_left) ?: missingView(R.id.rl_left)
        val rlRight = view.findViewById<RelativeLayout>(R.id.rl_right) ?: missingView(R.id.rl_right)
        val rvUser = view.findViewById<RecyclerView>(R.id.rv_user) ?: missingView(R.id.rv_user)
        val srView = view.findViewById<SmartRefreshLayout>(R.id.sr_view) ?: missingView(R.id.sr_view)
        val tvCoin = view.findViewById<TextView>(R.id.tv_coin) ?: missingView(R.id.tv_coin)
        val tvCoinCount = view.findViewById<TextView>(R.id.tv_coin_count) ?: missingView(R.id.tv_coin_count)
        val tvCoinTitle = view.findViewById<TextView>(R.id.tv_coin_title) ?: missingView(R.id.tv_coin_title)
        val tvNowCoin = view.findViewById<TextView>(R.id.tv_now_coin) ?: missingView(R.id.tv_now_coin)
        val tvNowCoinCount = view.findViewById<TextView>(R.id.tv_now_coin_count) ?: missingView(R.id.tv_now_coin_count)
        val tvNowCoinTitle = view.findViewById<TextView>(R.id.tv_now_coin_title) ?: missingView(R.id.tv_now_coin_title)
        val tvRecord = view.findViewById<TextView>(R.id.tv_record) ?: missingView(R.id.tv_record)
        val tvSearch = view.findViewById<TextView>(R.id.tv_search) ?: missingView(R.id.tv_search)
        val vLeft = view.findViewById<View>(R.id.v_left) ?: missingView(R.id.v_left)
        val vRight = view.findViewById<View>(R.id.v_right) ?: missingView(R.id.v_right)
        // The cast requires the layout root to be a ConstraintLayout, and the arguments must
        // follow the binding constructor's parameter order exactly.
        binding = ActivityNewInviteBinding(
            view as ConstraintLayout, etSearch, ivBack, ivBg, ivBtn, ivRule, llCoin,
            llRoot, rlBinding, rlLeft, rlRight, rvUser, srView, tvCoin, tvCoinCount,
            tvCoinTitle, tvNowCoin, tvNowCoinCount, tvNowCoinTitle, tvRecord, tvSearch,
            vLeft, vRight
        )
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)
        binding.rvUser.setNestedScrollingEnabled(true)
        adapter = InviteAdapter()
        binding.rvUser.setAdapter(adapter)
        binding.rvUser.setLayoutManager(LinearLayoutManager(this))
        //设置监听
        binding.rlLeft.setOnClickListener {
            // Switching tabs records gender, moves the highlight and underline, and reloads from
            // page 1 with an empty key, so any typed search text is ignored.
            gender = 1
            binding.rlRight.setBackgroundDrawable(null)
            binding.rlLeft.setBackgroundResource(R.drawable.shape_invite_topleft_tab)
            binding.vLeft.setVisibility(View.VISIBLE)
            binding.vRight.setVisibility(View.GONE)
            loadInvites("")
        }
        binding.rlRight.setOnClickListener {
            gender = 2
            binding.rlLeft.setBackgroundDrawable(null)
            binding.rlRight.setBackgroundResource(R.drawable.shape_invite_topright_tab)
            binding.vRight.setVisibility(View.VISIBLE)
            binding.vLeft.setVisibility(View.GONE)
            loadInvites("")
        }
        //规则
        binding.ivRule.setOnClickListener { v: View? ->
            val info = inviteInfo
            // The property is copied to a local val so the null check holds for the rest of the
            // lambda even though inviteInfo is a var.
            if (info == null) {
                ToastUtils.showToast("获取规则失败")
                return@setOnClickListener
            }
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val inviteRuleDialog = InviteRuleDialog(this)
            inviteRuleDialog.binding.tvContent.setText(info.ruleTxt.toString())
            inviteRuleDialog.dialog.show()
        }
        //显示邀请信息弹窗
        binding.ivBtn.setOnClickListener { v: View? ->
            val info = inviteInfo
            if (info == null) {
                ToastUtils.showToast("获取信息失败")
                return@setOnClickListener
            }
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val inviteShareDialog = InviteShareDialog(this, info)
            inviteShareDialog.dialog.show()
        }
        //设置权限
        binding.llCoin.setOnClickListener { v: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            } else if (inviteInfo!!.bindAuth != 1) {
                ToastUtils.showToast("暂无权限")
                return@setOnClickListener
            }
            val authDialog = AuthDialog(this)
            authDialog.listener = object : AuthDialog.AuthDialogListener {
                // A successful authorisation reloads page 1, so the totals, flags and list all
                // come from a fresh response.
                override fun onSuccess() {
                    //刷新
                    loadInvites("")
                }
            }
            authDialog.dialog.show()
        }
        //设置邮箱
        binding.tvRecord.setOnClickListener { v: View? ->
            val info = inviteInfo
            // The checks run in order: no info, then a fast double tap, then no email. Only when
            // an email is already present does the export dialog open instead of the email dialog.
            if (info == null) {
                ToastUtils.showToast("获取信息失败")
                return@setOnClickListener
            } else if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            } else if (info.email.isNullOrEmpty()) {
                //弹窗填写邮箱
                val emailDialog = EmailDialog(this)
                emailDialog.listener = object : EmailDialog.EmailDialogListener {
                    override fun onSuccess() {
                        //刷新
                        loadInvites("")
                    }
                }
                emailDialog.dialog.show()
                return@setOnClickListener
            }
            //导出记录
            val inviteExportDialog = InviteExportDialog(this)
            inviteExportDialog.dialog.show()
        }

        //刷新加载
        binding.srView.setOnRefreshListener { refreshLayout ->
            //刷新列表
            loadInvites(key)
        }
        //上拉加载
        binding.srView.setOnLoadMoreListener { refreshLayout -> //下一页数据
            page++
            vm.getInviteList(gender, key, page)
        }
        // The trimmed text is the search key; refresh and load-more keep it.
        binding.tvSearch.setOnClickListener { v: View? ->
            val key = binding.etSearch.text.toString().trim()
            loadInvites(key)
        }
        vm = InviteRecordPresenter()
        vm.inviteData.observe(this) { bean ->
            binding.srView.finishRefresh()
            binding.srView.finishLoadMore()
            if (bean.code == 0) {
                val data = bean.data as InviteBean
                // For example, the first load has page 1 and replaces the list. Pulling up makes
                // page 2 and appends. Tapping a tab resets page to 1, so its response replaces the
                // list again.
                if (page == 1) {
                    binding.srView.setEnableLoadMore(true)
                    inviteInfo = data
                    binding.tvNowCoinCount.setText(data.todayIncome.toString()) //今日收入
                    binding.tvCoinCount.setText(data.totalIncome.toString()) //累计收入
                    // A flag value of 1 shows the view and any other value hides it. The same rule
                    // applies to fromsAuth just below.
                    if (data.bindAuth == 1) {
                        binding.llCoin.setVisibility(View.VISIBLE)
                    } else {
                        binding.llCoin.setVisibility(View.GONE)
                    }
                    if (data.fromsAuth == 1) {
                        binding.tvRecord.setVisibility(View.VISIBLE)
                    } else {
                        binding.tvRecord.setVisibility(View.GONE)
                    }
                    adapter.list.clear()
                    adapter.list.addAll(data.list)
                } else {
                    //判断数据是否加载完
                    if (data.list.isEmpty()) {
                        binding.srView.setEnableLoadMore(false)
                    }
                    adapter.list.addAll(data.list)
                }
                adapter.notifyDataSetChanged()
            } else {
                // On a non-zero code the current list and inviteInfo are kept, and a failed
                // load-more rolls page back so the next pull asks for the same page again.
                if (page > 1) page--
                ToastUtils.showToast(bean.msg)
            }
        }
        loadInvites("")
    }

    /**
     * A null key becomes an empty string, and page is reset to 1 so the observer treats the
     * response as a fresh first page.
     */
    private fun loadInvites(key: String?) {
        page = 1
        this.key = key ?: ""
        vm.getInviteList(gender, this.key, page)
    }
}
