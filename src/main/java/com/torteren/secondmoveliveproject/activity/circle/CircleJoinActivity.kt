/*
 * Lets the user join a circle, passed as a bean or only as a "circle_id" string. The header is
 * drawn from the bean at once and from loadCircleInfo when it answers. Tapping join either sends
 * joinCircle directly or first asks for a period in PayModelDialog, depending on the circle's
 * isMoney. The enterResult code decides the next step: 0 means joined, 2 carries a payment order
 * for WeChat Pay, and anything else is an error.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.ActivityCircleJoinBinding
import com.torteren.secondmoveliveproject.dialog.circle.PayModelDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import org.greenrobot.eventbus.EventBus

/** Joining a circle: a free one at once; a paid one after choosing the period and paying. Extras: "data" and/or "circle_id". */
class CircleJoinActivity : BaseActivityNew() {
    lateinit var binding: ActivityCircleJoinBinding
    private val vm = CircleViewModel()
    private var circle: CircleBean? = null
    private var circleId = 0
    /**
     * The period chosen in the pay dialog, stored when it is picked.
     */
    private var cycle = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        circle = intent.getSerializableExtra("data") as CircleBean?
        circleId = circle?.id ?: intent.getStringExtra("circle_id")?.toIntOrNull() ?: 0
        binding.ivBack.setOnClickListener { finish() }
        binding.tvJoin.setOnClickListener { onJoinClick() }
        vm.circleInfo.observe(this) {
            // As on the detail screen, an answer with circle id 0 is treated as not found, and the
            // circle already shown stays.
            if (it.code == 0 && (it.data as CircleBean).id != 0) {
                circle = it.data as CircleBean
                show()
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        vm.enterResult.observe(this) {
            hideLoading()
            when (it.code) {
                0 -> {
                    // Other lists refresh on the "join" event. The detail screen is opened with
                    // the id as a string, which it parses from "circle_id".
                    EventBus.getDefault().post(CircleRefreshListEvent("join"))
                    startActivity(Intent(this, CircleDetailActivity::class.java).putExtra("circle_id", circleId.toString()))
                    finish()
                }
                // Code 2 means payment is needed: the answer's data is the order and is read by
                // field name.
                2 -> pay(Gson().toJsonTree(it.data).asJsonObject)
                else -> ToastUtils.showToast(it.msg)
            }
        }
        show()
        vm.loadCircleInfo(circleId.toString())
    }

    private fun show() {
        val c = circle ?: return
        ImageLoader.load(c.groupHeads, binding.ivCover)
        binding.tvName.text = c.minGroupName
        binding.tvContent.text = c.content
        // The label follows isMoney, with 1 taking the first text and any other value showing the
        // price.
        binding.tvPrice.text = if (c.isMoney == 1) "免费加入圈子" else "付费加入圈子 ￥${c.moneyNum}"
    }

    private fun onJoinClick() {
        // Nothing happens until a circle is known, from the extra or from loadCircleInfo.
        val c = circle ?: return
        // isMoney 1 joins directly with no period. Any other value asks for a period first and
        // sends it with the request.
        if (c.isMoney == 1) {
            showLoading()
            vm.joinCircle(circleId)
            return
        }
        val dialog = PayModelDialog(this)
        dialog.listener = object : PayModelDialog.OnPayModeSelectedListener {
            override fun onModeSelected(mode: Int) {
                cycle = mode
                showLoading()
                vm.joinCircle(circleId, mode)
            }
        }
        // The loading indicator is shown only after a mode is picked, so closing the dialog leaves
        // the screen idle.
        dialog.dialog.show()
    }

    /** Hands the server's order to WeChat Pay; the user stays outside until the payment is confirmed. */
    private fun pay(order: JsonObject) {
        val req = PayReq()
        // Each field is read by name. A missing key gives null through the safe call. The package
        // value is the fixed "Sign=WXPay".
        req.appId = order.get("appId")?.asString
        req.partnerId = order.get("partnerId")?.asString
        req.prepayId = order.get("prepayId")?.asString
        req.nonceStr = order.get("nonceStr")?.asString
        req.timeStamp = order.get("timeStamp")?.asString
        req.packageValue = "Sign=WXPay"
        req.sign = order.get("sign")?.asString
        val api = WXAPIFactory.createWXAPI(this, req.appId)
        // sendReq returns false when WeChat cannot take the request, and then the message is
        // shown. The payment outcome itself is not handled on this screen.
        if (!api.sendReq(req)) ToastUtils.showToast("支付未完成")
    }
}
