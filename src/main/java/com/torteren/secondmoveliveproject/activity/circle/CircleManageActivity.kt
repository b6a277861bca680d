/*
 * Runs the management screen for one circle. It reads a CircleBean from the "data" extra, sets the
 * four switch images and the join-mode label from it, and shows or hides rows by role. Tapping a
 * switch flips the matching field on the shared bean, records which switch it was in modifyFlag,
 * and sends the whole bean through CircleViewModel.updateCircle. The modifyResult observer then
 * either broadcasts CircleInfoChangeEvent or undoes the flip. Other rows open sub-screens with the
 * same bean, and EventBus events from them replace circleBean here; registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityCircleManageBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleManageActivity : BaseActivityNew() {
    private lateinit var binding: ActivityCircleManageBinding
    private lateinit var vm: CircleViewModel
    /**
     * Stays null unless the "data" extra is present or an event supplies a bean; the switch
     * handlers and dealModifyResult dereference it with !!.
     */
    private var circleBean: CircleBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)
        EventBus.getDefault().register(this)

        vm = CircleViewModel()
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // the screen is active.
        vm.modifyResult.observe(this) { dealModifyResult(it) }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.llNotice.setOnClickListener { notice(it) }
        binding.ivShareDynamic.setOnClickListener { shareDynamic(it) }
        binding.ivShow.setOnClickListener { show(it) }
        binding.ivOnline.setOnClickListener { online(it) }
        binding.ivSignIn.setOnClickListener { signIn(it) }
        binding.llJoinModel.setOnClickListener { joinModel(it) }
        binding.llPermission.setOnClickListener { permission(it) }
        binding.llGuard.setOnClickListener { manageGuard(it) }

        intent.getSerializableExtra("data")?.let { extra ->
            circleBean = extra as CircleBean
            // An isMoney of 2 selects the paid label; any other value, including 0, selects the
            // free label.
            binding.tvJoinModel.text = if (circleBean!!.isMoney == 2) "付费加入" else "免费加入"
            // Each switch shows the open image only for the value 1; every other value draws it
            // closed.
            if (circleBean!!.isShare == 1)
                binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open)
            else
                binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
            if (circleBean!!.isExplicit == 1)
                binding.ivShow.setImageResource(R.drawable.mine_switch_open)
            else
                binding.ivShow.setImageResource(R.drawable.mine_switch_close)
            if (circleBean!!.isOnlineLook == 1)
                binding.ivOnline.setImageResource(R.drawable.mine_switch_open)
            else
                binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
            if (circleBean!!.isSignLook == 1)
                binding.ivSignIn.setImageResource(R.drawable.mine_switch_open)
            else
                binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)

            // Role decides the extra rows: role 2 gets join-mode, show, online and sign-in; any
            // role other than 2 or 3 gets only join-mode and show; role 3 gets none of these and
            // also loses the notice and share rows.
            if (circleBean!!.role != 3) {
                binding.llJoinModel.visibility = View.VISIBLE
                binding.vJoinModel.visibility = View.VISIBLE
                binding.llShow.visibility = View.VISIBLE
                binding.vShow.visibility = View.VISIBLE
            }
            if (circleBean!!.role == 2) {
                binding.llOnline.visibility = View.VISIBLE
                binding.vOnline.visibility = View.VISIBLE
                binding.llSignIn.visibility = View.VISIBLE
                binding.vSignIn.visibility = View.VISIBLE
            }
            if (circleBean!!.role == 3) {
                binding.llNotice.visibility = View.GONE
                binding.vNotice.visibility = View.GONE
                binding.llShareDynamic.visibility = View.GONE
                binding.vShare.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Which switch was toggled last, so it can be rolled back if the update fails
    private var modifyFlag = -1
    /**
     * Success broadcasts the edited bean. Failure re-flips only the field named by modifyFlag,
     * using the same value pairs as the tap handlers. For example, isShare 1 is tapped to 2, the
     * server rejects it, and it goes back to 1.
     */
    private fun dealModifyResult(bean: WrapperBean<*>) {
        hideLoading()
        if (bean.code == 0) {
            // This activity is itself subscribed, so this post also reaches messageEvent here and
            // refreshes the join-mode label.
            EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
            ToastUtils.showToast("修改成功")
        } else {
            if (modifyFlag == 1)
                circleBean!!.isShare = if (circleBean!!.isShare == 1) 2 else 1
            else if (modifyFlag == 2)
                circleBean!!.isExplicit = if (circleBean!!.isExplicit == 1) 2 else 1
            else if (modifyFlag == 3)
                circleBean!!.isOnlineLook = if (circleBean!!.isOnlineLook == 1) 0 else 1
            else if (modifyFlag == 4)
                circleBean!!.isSignLook = if (circleBean!!.isSignLook == 1) 0 else 1
            ToastUtils.showToast(bean.msg)
        }

        // All four images are redrawn after either branch, because the tap handlers change only
        // the bean and never the image.
        if (circleBean!!.isShare == 1)
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open)
        else
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
        if (circleBean!!.isExplicit == 1)
            binding.ivShow.setImageResource(R.drawable.mine_switch_open)
        else
            binding.ivShow.setImageResource(R.drawable.mine_switch_close)
        if (circleBean!!.isOnlineLook == 1)
            binding.ivOnline.setImageResource(R.drawable.mine_switch_open)
        else
            binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
        if (circleBean!!.isSignLook == 1)
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_open)
        else
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun notice(view: View) {
        startActivity(Intent(this, CircleNoticeActivity::class.java).putExtra("data", circleBean))
    }

    private fun shareDynamic(view: View) {
        modifyFlag = 1
        // The field is flipped before the request so the bean sent to updateCircle already carries
        // the new value; share and explicit alternate between 1 and 2.
        circleBean!!.isShare = if (circleBean!!.isShare == 1) 2 else 1
        showLoading()
        vm.updateCircle(circleBean!!)
    }

    private fun show(view: View) {
        modifyFlag = 2
        circleBean!!.isExplicit = if (circleBean!!.isExplicit == 1) 2 else 1
        showLoading()
        vm.updateCircle(circleBean!!)
    }

    private fun online(view: View) {
        modifyFlag = 3
        // Online and sign-in use 0 rather than 2 as their off value, and the rollback in
        // dealModifyResult mirrors this.
        circleBean!!.isOnlineLook = if (circleBean!!.isOnlineLook == 1) 0 else 1
        showLoading()
        vm.updateCircle(circleBean!!)
    }

    private fun signIn(view: View) {
        modifyFlag = 4
        circleBean!!.isSignLook = if (circleBean!!.isSignLook == 1) 0 else 1
        showLoading()
        vm.updateCircle(circleBean!!)
    }

    private fun joinModel(view: View) {
        startActivity(Intent(this, CircleJoinModelActivity::class.java).putExtra("data", circleBean))
    }

    private fun permission(view: View) {
        startActivity(Intent(this, CircleReleasePermissionsActivity::class.java).putExtra("data", circleBean))
    }

    private fun manageGuard(view: View) {
        startActivity(Intent(this, CircleGuardModifyActivity::class.java).putExtra("data", circleBean))
    }

    /**
     * MAIN delivery lets this handler touch views directly. circleBean is replaced by the event's
     * bean, so later toggles send the latest edits from sub-screens. A null bean leaves circleBean
     * null and skips the label update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
        circleBean = event.bean
        if (circleBean == null) return
        binding.tvJoinModel.text = if (circleBean!!.isMoney == 2) "付费加入" else "免费加入"
    }
}
