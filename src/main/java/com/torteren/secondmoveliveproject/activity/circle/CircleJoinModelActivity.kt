/*
 * Screen for choosing whether a circle is free or paid to join, and for saving that choice.
 * onCreate inflates the layout and creates the view model. It registers the result observer and
 * the click listeners, then loads the CircleBean from the "data" extra and picks the starting mode
 * from it. The payMode field decides what Save does: free mode just closes, while paid mode writes
 * the price into circleBean and submits it. The observer then either broadcasts the updated bean
 * and closes, or shows the server message.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleJoinModelBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * 圈子加入模式设置页：免费加入 / 付费加入（付费时可填写价格），保存后提交圈子信息。
 */
class CircleJoinModelActivity : BaseActivityNew() {

    private lateinit var binding: CircleJoinModelBinding
    private lateinit var viewModel: CircleViewModel

    /**
     * 当前编辑的圈子数据（由 Intent 传入）。
     */
    private var circleBean: CircleBean? = null

    /**
     * 模式：0=免费加入圈子，1=付费加入圈子。
     */
    private var payMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleJoinModelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)

        viewModel = CircleViewModel()
        // The observer is attached before the listeners, so it is already watching before any
        // submit can happen.
        initObserver()

        initListener()

        // 初始化数据（从 Intent 读取）
        val extra = intent.getSerializableExtra("data") ?: return
        // If the "data" extra is missing, circleBean stays null and setPayMode is never called, so
        // the views keep their layout defaults. Any other extra type makes this cast throw.
        val data = extra as CircleBean
        circleBean = data

        // For a paid circle, for example with moneyNum "30", the price is filled in first and paid
        // mode is then shown.
        if (data.isMoney == 2) {
            binding.etPrice.setText(data.moneyNum)
            setPayMode(1)
        } else {
            setPayMode(0)
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvFree.setOnClickListener {
            // circleBean 为空则抛出异常(!!)；isMoney==2 表示已付费圈，禁止切回免费。
            val data = circleBean!!
            if (data.isMoney == 2) {
                ToastUtils.showToast("当前为付费圈不可修改圈子类型")
                return@setOnClickListener
            }
            setPayMode(0)
        }
        binding.tvPay.setOnClickListener {
            setPayMode(1)
        }
        binding.tvSave.setOnClickListener {
            // Free mode sends nothing to the server.
            if (payMode == 0) {
                finish()
                return@setOnClickListener
            }
            // 付费模式：更新 circleBean 的 isMoney/cycleNum/moneyNum 后提交
            showLoading()
            // The period is always set to 1, and the price is stored as the trimmed text from the
            // field.
            circleBean?.apply {
                isMoney = 2
                cycleNum = 1
                moneyNum = binding.etPrice.text.toString().trim()
            }
            viewModel.submitJoin(circleBean!!)
        }
    }


    private fun initObserver() {
        // 监听保存结果
        viewModel.joinResult.observe(this) {
            hideLoading()
            // A code of 0 means success, and the event carries the same circleBean that was
            // changed at save time.
            if (it.code == 0) {
                // 成功后通过 EventBus 通知圈子信息变更
                EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
                finish()
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
    }

    /**
     * 切换免费/付费模式并刷新 UI。
     */
    private fun setPayMode(mode: Int) {
        // The selected option gets its label in bold, while the other option's label stays in normal
        // weight; llPay is shown only in paid mode.
        payMode = mode
        if (mode == 0) {
            binding.llPay.visibility = View.GONE
            binding.tvFree.text = "免费加入圈子"
            binding.tvPay.text = "付费加入圈子"
            binding.tvFree.setTypeface(null, Typeface.BOLD)
            binding.tvPay.setTypeface(null, Typeface.NORMAL)
        } else {
            binding.llPay.visibility = View.VISIBLE
            binding.tvFree.text = "免费加入圈子"
            binding.tvPay.text = "付费加入圈子"
            binding.tvFree.setTypeface(null, Typeface.NORMAL)
            binding.tvPay.setTypeface(null, Typeface.BOLD)
        }
    }

}
