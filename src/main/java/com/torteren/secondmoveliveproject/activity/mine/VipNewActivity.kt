/*
 * Builds a plain vertical list of VIP plans in code, then turns a tap into an order and an Alipay
 * payment. onCreate fetches the plans and adds one text row per plan. order() posts the plan id
 * and gets the order string in the reply's data, then runs PayTask.payV2 on a new thread and posts
 * the result toast through a main-looper Handler. Both replies are parsed by Gson into
 * WrapperBean.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.utils.PayResult
import com.torteren.secondmoveliveproject.utils.ToastUtils

/** The VIP offer: the server's plans; a tap orders one and pays it with Alipay. */
class VipNewActivity : BaseActivityNew() {
    /**
     * Gson fills these fields by name from each plan object. id is sent as vipId when ordering,
     * while name and price only label the row.
     */
    class Plan {
        var id: Int = 0
        var name: String? = null
        var price: String? = null
    }

    private lateinit var root: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(root)
        fitStatusBar(root)
        EasyHttp.post(BaseNetWorkAllApi.APP_VIP_PRICE_LIST).accessToken(true).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                val reply: WrapperBean<List<Plan>> = Gson().fromJson(t, object : TypeToken<WrapperBean<List<Plan>>>() {}.type)
                // A non-zero code shows msg and adds no rows. Returning the Unit result of show
                // simply ends onSuccess.
                if (reply.code != 0) return ToastUtils.show(reply.msg)
                for (plan in reply.data) {
                    root.addView(TextView(this@VipNewActivity).apply {
                        text = "${plan.name}  ¥${plan.price}"
                        setPadding(36, 36, 36, 36)
                        setOnClickListener { order(plan) }
                    })
                }
            }

            override fun onError(e: ApiException) = ToastUtils.show(e.message)
        })
    }

    private fun order(plan: Plan) {
        EasyHttp.post(BaseNetWorkAllApi.APP_VIP_ORDER).params("vipId", plan.id.toString()).accessToken(true).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                val reply: WrapperBean<String> = Gson().fromJson(t, object : TypeToken<WrapperBean<String>>() {}.type)
                if (reply.code != 0) return ToastUtils.show(reply.msg)
                // Created here, before the worker thread starts, so the payment thread can hand
                // its result to the main thread.
                val main = Handler(Looper.getMainLooper())
                Thread {
                    val result = PayResult(PayTask(this@VipNewActivity).payV2(reply.data, true))
                    // Only resultStatus "9000" counts as opened. Anything else, including a
                    // cancelled payment, shows the unfinished message.
                    main.post { ToastUtils.show(if (result.resultStatus == "9000") "开通成功" else "支付未完成") }
                }.start()
            }

            override fun onError(e: ApiException) = ToastUtils.show(e.message)
        })
    }
}
