/*
 * Shows one group's details and lets the user join it, either free or by paying through Alipay or
 * WeChat Pay, or quit it. onCreate reads the intent extras and asks groupVM for the group info,
 * and handleGroupInfo then either opens the group chat for a member or loads the preview and the
 * price. The preview response fills the member grid, the jackpot panel and the sign-in list. The
 * join button posts a join request, handlePayResponse starts the chosen payment, and a successful
 * payment, from mHandler or the WxPayEvent subscriber, fetches the group info again. groupInfo and
 * freeJoin are set by the info response, so the button and the payment follow-ups do nothing until
 * that response has arrived.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.by.im.event.QuitGroupEvent
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.group.GroupSignAdapter
import com.torteren.secondmoveliveproject.adapter.group.GroupUserAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.databinding.ActivityGroupJoinBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.PayResult
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupJoinActivity : BaseActivityNew() {

    /**
     * Set from the price check in handleGroupInfo; it decides whether tvSave posts the free-join
     * or the pay-join request.
     */
    private var freeJoin = false
    /**
     * Stays at 1 in this class, so every preview response clears the sign-in list before filling
     * it, and the preview request always asks for page 1.
     */
    private var page = 1
    /**
     * fromCircle and role come from the intent and only change which rows handleGroupInfo shows.
     */
    private var fromCircle = false
    private var role = 0

    private lateinit var binding: ActivityGroupJoinBinding
    private lateinit var circleViewModel: CircleViewModel
    private lateinit var groupVM: GroupViewModel
    private lateinit var userAdapter: GroupUserAdapter
    private lateinit var signAdapter: GroupSignAdapter

    /**
     * Null until the first info response and overwritten by every later one; click handlers and
     * payment follow-ups return early while it is null.
     */
    private var groupInfo: GroupInfoBean? = null
    private var wxPayHelper: WxPayHelper? = null

    /**
     * Created on the main thread, so Alipay results that the worker thread sends here are handled
     * on the UI thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 10001) {
                // msg.obj is the map returned by PayTask.payV2 in handlePayResponse, sent with the
                // same what value 10001.
                val result = PayResult(msg.obj as Map<String?, String?>)
                // "9000" is the Alipay success status
                if (TextUtils.equals(result.resultStatus, "9000")) {
                    // Fetches by shortId again so handleGroupInfo sees the new membership state
                    // and moves on to the chat, then posts the group's numeric id to refresh the
                    // circle list.
                    val id = (groupInfo ?: return).shortId
                    groupVM.getGroupInfo(id)
                    EventBus.getDefault().post(CircleRefreshListEvent((groupInfo ?: return).id.toString()))
                } else {
                    Log.e("===支付失败===", "==$result")
                    ToastUtil.toastLongMessage("支付失败")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBar(binding.clEnter)
        EventBus.getDefault().register(this)
        // Alipay is selected by default, so the paid path has a method unless the user switches.
        binding.ivZfb.isSelected = true
        wxPayHelper = WxPayHelper(this)
        circleViewModel = CircleViewModel()

        groupVM = GroupViewModel()
        // Observers are attached before the first request is sent at the end of onCreate.
        groupVM.previewData.observe(this) { handleGroupPreview(it) }
        groupVM.infoData.observe(this) { handleGroupInfo(it) }
        groupVM.payData.observe(this) { handlePayResponse(it) }
        groupVM.applyFreeData.observe(this) { handleApplyFreeJoin(it) }
        groupVM.quitData.observe(this) { handleQuitResult(it) }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener {
            // Taps before the info response arrives are ignored.
            val info = groupInfo ?: return@setOnClickListener
            if (freeJoin) {
                val map = HashMap<String, Any>()
                map["userId"] = UserInfoHelper.getUserInfo(BaseAppLication.getAppContext()).data.id
                map["shortId"] = info.shortId
                EasyHttp.post(BaseNetWorkAllApi.APPLY_GROUP_FREE_JOIN)
                    .upJson(Gson().toJson(map))
                    .execute(GroupViewModel.ApplyFreeJoinCallback(groupVM))
            } else {
                if (binding.ivZfb.isSelected || binding.ivWchat.isSelected) {
                    // 1: Alipay, 2: WeChat Pay
                    val payType = if (binding.ivZfb.isSelected) 1 else 2
                    val map = HashMap<String, Any>()
                    map["userId"] = UserInfoHelper.getUserInfo(BaseAppLication.getAppContext()).data.id
                    map["shortId"] = info.shortId
                    map["type"] = payType
                    EasyHttp.post(BaseNetWorkAllApi.APPLY_GROUP_PAY_JOIN)
                        .upJson(Gson().toJson(map))
                        .execute(GroupViewModel.ApplyPayJoinCallback(groupVM))
                } else {
                    ToastUtils.show("请选择支付方式")
                    return@setOnClickListener
                }
            }
        }
        // The two rows act as a radio pair: each selects its own icon and clears the other.
        binding.llZfb.setOnClickListener {
            binding.ivZfb.isSelected = true
            binding.ivWchat.isSelected = false
        }
        binding.llWchat.setOnClickListener {
            binding.ivZfb.isSelected = false
            binding.ivWchat.isSelected = true
        }
        // Quitting uses the group's numeric id, while info lookups use shortId.
        binding.llQuit.setOnClickListener {
            groupInfo?.let { groupVM.quitGroup(it.id.toString()) }
        }
        userAdapter = GroupUserAdapter()
        binding.rvUser.adapter = userAdapter
        binding.rvUser.layoutManager = GridLayoutManager(this, 5)
        signAdapter = GroupSignAdapter(this)
        binding.rvSign.adapter = signAdapter
        binding.rvSign.layoutManager = LinearLayoutManager(this)
        fromCircle = intent.getBooleanExtra("circle_from", false)
        role = intent.getIntExtra("circle_role", 0)
        // With no circle_id nothing is requested, so groupInfo stays null and the join and quit
        // buttons do nothing.
        val circleId = intent.getStringExtra("circle_id") ?: return
        groupVM.getGroupInfo(circleId)
    }

    private fun handleGroupPreview(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            val preview = bean.data as GroupPreviewBean
            // Only members whose onlinestatus is 1 are shown, and they replace what the adapter
            // held before.
            userAdapter.list.clear()
            userAdapter.list.addAll(preview.allGroupUser.filter { it.onlinestatus == 1 })
            userAdapter.notifyDataSetChanged()

            val jack = preview.rongMinGroupJackpot
            if (jack != null) {
                // taskType 1 and 3 each have their own label, and any other value gets the third
                // label.
                binding.tvModel.text = when (jack.taskType) {
                    1 -> "发布图文帖子"
                    3 -> "发布语音帖子"
                    else -> "发布视频帖子"
                }
                binding.tvBrowserNum.text = jack.visitNum.toString()
                binding.tvSignInNum.text = jack.signinNum.toString()
                binding.tvOnlienNum.text = jack.onlineNum.toString()
                binding.tvDiamond.text = jack.surplusDia.toString()
                // A user with sex 2 sees woManDia in the prize pool, and everyone else sees
                // manDia.
                if (UserInfoHelper.getUserInfo(this).data.sex == 2) {
                    binding.tvPrizePool.text = jack.woManDia.toString()
                } else {
                    binding.tvPrizePool.text = jack.manDia.toString()
                }
                // The bar shows the share still left, for example surplusDia 30 and receiveDia 70
                // give 30 of 100.
                binding.pbDiamond.max = jack.surplusDia + jack.receiveDia
                binding.pbDiamond.progress = jack.surplusDia
            }
            if (page == 1) {
                signAdapter.list.clear()
            }
            signAdapter.list.addAll(preview.signInList)
            signAdapter.notifyDataSetChanged()
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun handleGroupInfo(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            // The cast allows null, and groupInfo is cleared when the data is null.
            val info = bean.data as GroupInfoBean?
            groupInfo = info
            if (info == null) return
            // Opened from a circle: role 2 hides both quit and pay, and isJoin 2 shows quit and
            // hides pay. Otherwise the layout defaults stay, and the preview still loads below.
            if (fromCircle) {
                if (role == 2) {
                    binding.llQuit.visibility = View.GONE
                    binding.llPay.visibility = View.GONE
                } else if (info.isJoin == 2) {
                    binding.llQuit.visibility = View.VISIBLE
                    binding.llPay.visibility = View.GONE
                }
            } else if (info.isJoin == 2) {
                if (UserInfoHelper.getUserInfo(this).data.societyShortId.isNullOrBlank()) {
                    val userInfo = UserInfoHelper.getUserInfo(this)
                    userInfo.data.societyShortId = info.shortId
                    UserInfoHelper.saveUserInfo(this, userInfo)
                }
                setResult(Activity.RESULT_OK)
                finish()
                val bundle = Bundle()
                bundle.putInt("chatType", 2)
                bundle.putString("chatId", info.id.toString())
                bundle.putString("chatName", info.minGroupName)
                bundle.putString("faceUrl", info.groupHeads)
                TUICore.startActivity("GroupChatActivity", bundle)
                return
            }
            // The preview request keys on the numeric id as societyId, with 10 items per page.
            val userId = UserInfoHelper.getUserInfo(this).data.id.toString()
            val societyId = info.id.toString()
            val map = HashMap<String, Any>()
            map["userId"] = userId
            map["societyId"] = societyId
            map["page"] = page
            map["pageSize"] = 10
            EasyHttp.post(BaseNetWorkAllApi.GROUP_PREVIEW_DETAIL)
                .upJson(Gson().toJson(map))
                .execute(GroupViewModel.GroupPreviewCallback(groupVM))
            ImageLoader.loadImage(info.groupHeads, binding.ivCover)
            binding.tvIntro.text = info.content
            binding.tvTitle.text = info.minGroupName
            binding.tvCircleId.text = "ID: " + info.shortId
            // isMoney 1 makes the group free for everyone. Otherwise sex 1 checks nanMoney and sex
            // 2 checks nvMoney, so nanMoney "0.0" is free and "9.9" is paid. Any other sex value
            // counts as free.
            val isFree = if (info.isMoney == 1) {
                true
            } else {
                when (UserInfoHelper.getUserInfo(this).data.sex) {
                    1 -> isFreeMoney(info.nanMoney)
                    2 -> isFreeMoney(info.nvMoney)
                    else -> true
                }
            }
            freeJoin = isFree
            if (isFree) {
                binding.tvPrice.visibility = View.GONE
                binding.llEarnings.visibility = View.GONE
            } else {
                binding.tvPrice.visibility = View.VISIBLE
                binding.llEarnings.visibility = View.VISIBLE
                // The paid branch is only reached for sex 1 or 2, because other values were
                // counted as free, so the else branch shows nvMoney for sex 2.
                if (UserInfoHelper.getUserInfo(this).data.sex == 1) {
                    binding.tvPrice.text = info.nanMoney
                } else {
                    binding.tvPrice.text = info.nvMoney
                }
            }
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun isFreeMoney(value: String?): Boolean {
        // The check compares exact strings, so null, blank, "0" and "0.0" count as free, but
        // "0.00" is treated as a price.
        return value.isNullOrBlank() || value == "0" || value == "0.0"
    }

    private fun handlePayResponse(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            try {
                val gson = Gson()
                // The payment method is read from the icons when the response arrives, not when
                // the request was sent.
                if (!binding.ivZfb.isSelected) {
                    // bean.data is turned back into JSON and then parsed into WXPayBean.DataBean
                    // to read the WeChat order fields.
                    val wxPayBean = gson.fromJson(Gson().toJson(bean.data), WXPayBean.DataBean::class.java)
                    val helper = wxPayHelper ?: return
                    helper.pay(wxPayBean.partnerid + "",
                        wxPayBean.prepayid + "",
                        wxPayBean.packageX + "",
                        wxPayBean.noncestr + "",
                        wxPayBean.timestamp + "",
                        wxPayBean.sign + "")
                    return
                }
                if (binding.ivZfb.isSelected) {
                    // payV2 blocks while the Alipay screen is shown, so it runs on a new thread
                    // and passes its result map back through mHandler.
                    Thread {
                        // bean.data is used as the Alipay order string.
                        val map = PayTask(this).payV2(bean.data.toString(), true)
                        val msg = Message()
                        msg.what = 10001
                        msg.obj = map
                        mHandler.sendMessage(msg)
                    }.start()
                }
            } catch (ex: Exception) {
                // A parse or payment-start exception is only printed, and the user gets no
                // message.
                ex.printStackTrace()
            }
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun handleApplyFreeJoin(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            // Requests the info again and then closes at once, so this screen does not handle that
            // response.
            groupInfo?.let { groupVM.getGroupInfo(it.shortId) }
            ToastUtils.show("已申请加入店铺")
            finish()
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun handleQuitResult(bean: WrapperBean<*>) {
        // The server message is shown for both success and failure.
        ToastUtils.show(bean.msg)
        if (bean.code == 0) {
            finish()
            // Other screens learn of the quit through QuitGroupEvent after this one finishes.
            EventBus.getDefault().post(QuitGroupEvent())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in onCreate, so the WxPayEvent subscriber stops receiving
        // after destruction.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives the WeChat payment result on the main thread. On success it does the same refresh
     * as the Alipay path, fetching by shortId and then posting the circle-list refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(event: WxPayEvent) {
        if (event.isResult) {
            groupVM.getGroupInfo((groupInfo ?: return).shortId)
            EventBus.getDefault().post(CircleRefreshListEvent((groupInfo ?: return).id.toString()))
        }
    }
}
