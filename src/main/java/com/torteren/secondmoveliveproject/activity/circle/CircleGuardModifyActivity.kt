/*
 * Edits a circle's guard switch and its monthly, yearly and permanent prices. initData fills the
 * switch and the three price fields from the CircleBean passed in the "data" extra, and clicking
 * the switch only flips the local guardState. Saving copies the edits into that bean, posts them
 * as JSON, and hands the response to CircleViewModel.GuardModifyCallBack. The view model's
 * guardModifyLiveData then drives onModifyResult, which on success broadcasts the updated bean and
 * closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleGuardModifyBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

import org.greenrobot.eventbus.EventBus

class CircleGuardModifyActivity : BaseActivityNew() {
    private lateinit var binding: CircleGuardModifyBinding
    private lateinit var viewModel: CircleViewModel
    private var circleBean: CircleBean? = null
    /**
     * Kept apart from circleBean so toggling changes nothing in the bean until save; 1 means on, 2
     * means off.
     */
    private var guardState = 1 //1:开启;2:关闭

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleGuardModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBar(binding.llRoot)

        // The observer is tied to this activity's lifecycle, so a result that arrives after the
        // activity is destroyed is not delivered.
        viewModel = CircleViewModel().apply {
            guardModifyLiveData.observe(this@CircleGuardModifyActivity) {
                onModifyResult(it)
            }
        }
        initListener()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onModifyResult(bean: WrapperBean<*>) {
        hideLoading()
        // Code 0 is success; any other code shows the server's msg and leaves the screen open so
        // the user can save again.
        if (bean.code == 0){
            // circleBean was already updated in onSaveClick, so listeners receive the new switch
            // state and prices.
            EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
            ToastUtils.showToast("修改成功")
            finish()
        }else{
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.ivGuard.setOnClickListener { onGuardSwitchClick(it) }
        binding.tvSave.setOnClickListener { onSaveClick(it) }
    }

    private fun initData() {
        // Without the extra, the screen keeps guardState 1 and the price fields stay empty.
        val serializableExtra = intent.getSerializableExtra("data") ?: return
        circleBean = serializableExtra as CircleBean
        guardState = circleBean!!.guardState
        // Any value other than 1 shows the closed switch.
        if (circleBean!!.guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }
        binding.etPriceMonth.setText(circleBean!!.vipMonth)
        binding.etPriceYear.setText(circleBean!!.vipYear)
        binding.etPriceForever.setText(circleBean!!.vipEternity)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onGuardSwitchClick(view: View) {
        // Flips between 1 and 2; any other value, such as 0, becomes 1.
        guardState = if (guardState == 1) 2 else 1
        if (guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }
    }

    private fun onSaveClick(view: View) {
        val monthPrice = binding.etPriceMonth.text.toString().trim()
        val yearPrice = binding.etPriceYear.text.toString().trim()
        val foreverPrice = binding.etPriceForever.text.toString().trim()

        //更改本地数据
        circleBean?.apply {
            // The bean is changed before the request is sent, so the event posted in
            // onModifyResult carries the edited values.
            guardState = this@CircleGuardModifyActivity.guardState
            vipYear = yearPrice
            vipMonth = monthPrice
            vipEternity = foreverPrice
        }

        val groupId = circleBean!!.id.toString()
        val userId = UserInfoHelper.getUserInfo(this).data.id.toString()
        // Prices are sent as the trimmed strings the user typed, while guardState goes into the
        // JSON as a number.
        val map = HashMap<String, Any>()
        map["groupId"] = groupId
        map["userId"] = userId
        map["guardState"] = guardState
        map["vipMonth"] = monthPrice
        map["vipYear"] = yearPrice
        map["vipEternity"] = foreverPrice
        val json = Gson().toJson(map)
        // The callback is given the view model so the response reaches guardModifyLiveData and
        // then onModifyResult.
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY)
            .upJson(json)
            .execute(CircleViewModel.GuardModifyCallBack(viewModel))
    }

}
