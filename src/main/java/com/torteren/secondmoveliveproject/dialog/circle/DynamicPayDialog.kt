/*
 * Collects paid-content settings for a circle post in a dialog and writes them back into the
 * CircleDynamicRequest it was given. The init block inflates the layout, checks that each required
 * view exists, wraps the views in the binding and restores the switch, price, preview toggles and
 * checkbox from the request. Three flags, moneyEnabled, previewFree and previewCountEnabled, hold
 * the state that the click handlers and the count text watcher keep in step with the drawables.
 * Cancel dismisses and leaves the request as it was. The submit path changes the request object in
 * place, passes it to listener and dismisses only when a listener is set.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.CirclePayModelBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper
import com.torteren.secondmoveliveproject.utils.ToastUtils

/**
 * The request is edited in place, so the caller's object already holds the new values when
 * onConfirm runs.
 */
class DynamicPayDialog constructor(
    private val activity: Activity,
    private val data: CircleDynamicRequest
) {
    private val binding: CirclePayModelBinding
    val dialog: Dialog

    /**
     * Mirrors the money switch: it is read from data.isMoney in init and flipped by toggleMoney.
     */
    private var moneyEnabled: Boolean = false
    /**
     * The toggle handlers keep previewFree and previewCountEnabled from both being on: turning one
     * on clears the other, but both may be off.
     */
    private var previewFree: Boolean = false
    private var previewCountEnabled: Boolean = false

    /**
     * Receives the edited request. When it is null, the submit handlers return before dismissing,
     * so the dialog stays open.
     */
    var listener: OnPayConfirmListener? = null

    init {
        val root = activity.layoutInflater.inflate(R.layout.dialog_circle_dynamic_pay_model, null, false)
        // Each lookup throws with the resource name if the layout lacks the id, so a layout
        // mismatch fails at construction rather than on the first click.
        val cbImage = root.findViewById<CheckBox>(R.id.cb_image) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cb_image)}")
        val etPrice = root.findViewById<EditText>(R.id.et_price) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.et_price)}")
        val etTotal = root.findViewById<EditText>(R.id.et_total) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.et_total)}")
        val ivOpenPay = root.findViewById<ImageView>(R.id.iv_open_pay) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_open_pay)}")
        val llImage = root.findViewById<LinearLayout>(R.id.ll_image) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_image)}")
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_cancel)}")
        val tvConfirm = root.findViewById<TextView>(R.id.tv_confirm) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_confirm)}")
        val tvTextImage = root.findViewById<TextView>(R.id.tv_text_image) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_text_image)}")
        binding = CirclePayModelBinding(root as LinearLayout, cbImage, etPrice, etTotal, ivOpenPay, llImage, tvCancel, tvConfirm, tvTextImage)
        dialog = DialogHelper.createDialog(binding.rootView)

        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.payButton.setOnClickListener(this::onPayClick)
        binding.moneySwitch.setOnClickListener(this::toggleMoney)
        binding.freeToggle.setOnClickListener(this::toggleFree)
        binding.countToggle.setOnClickListener(this::togglePreviewCount)
        // Typing a non-empty count clears the free option and turns the count option on, and the
        // checkbox is set from it. Clearing the text changes nothing.
        binding.countEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    binding.countToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                    previewCountEnabled = true
                    previewFree = false
                    binding.freeToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
                    binding.imageCheckBox.isChecked = previewCountEnabled
                }
            }
        })

        // Only isMoney == 1 turns the switch on. Any other value leaves it off.
        moneyEnabled = data.isMoney == 1
        binding.moneySwitch.setImageResource(if (moneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.priceEdit.setText(data.moneyNum)

        // Restores both the selected state and the checked state. onConfirmClick reads isSelected,
        // while onPayClick reads isChecked.
        if (data.isMoneyVideo == 1 || data.isMoneyimage == 1) {
            binding.imageCheckBox.isSelected = true
            binding.imageCheckBox.isChecked = true
        }

        // An isMoneyimageNum of "0" restores the free preview. Any other non-empty value, for
        // example "3", restores the count option and puts "3" in the count field. Null or empty
        // leaves both options off.
        if (!TextUtils.isEmpty(data.isMoneyimageNum)) {
            if(data.isMoneyimageNum == "0") {
                previewFree = true
                binding.freeToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            } else {
                previewCountEnabled = true
                binding.countToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                binding.countEdit.setText(data.isMoneyimageNum ?:"")
            }
        }
    }

    private fun toggleMoney(view: View) {
        moneyEnabled = !moneyEnabled
        binding.moneySwitch.setImageResource(if (moneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
    }

    /**
     * Turning free on clears the count option. The checkbox then follows previewFree, so turning
     * free off unchecks it.
     */
    private fun toggleFree(view: View) {
        previewFree = !previewFree
        if(!previewFree){
            binding.freeToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }else{
            binding.freeToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            previewCountEnabled = false
            binding.countToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        binding.imageCheckBox.isChecked = previewFree
    }

    private fun togglePreviewCount(view: View) {
        previewCountEnabled = !previewCountEnabled
        if(!previewCountEnabled){
            binding.countToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }else{
            binding.countToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            previewFree = false
            binding.freeToggle.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }

        binding.imageCheckBox.isChecked = previewCountEnabled
    }

    // Stores the current input without validation
    private fun onConfirmClick(view: View) {
        data.isMoney = if (moneyEnabled) 1 else 0
        data.moneyNum = binding.priceEdit.text.toString().trim()
        data.isMoneyVideo = if (binding.imageCheckBox.isSelected) 1 else 0
        data.isMoneyimage = if (binding.imageCheckBox.isSelected) 1 else 0
        data.isMoneyimageNum = binding.countEdit.text.toString().trim()

        // onConfirm returns Unit, so the elvis return fires only when listener is null, and the
        // dialog is left showing.
        listener?.onConfirm(data) ?: return
        dialog.dismiss()
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the money switch is on, the
     * price is not blank, the checkbox is checked, and, when the count option is on, the count is
     * neither blank nor "0". The request is written only after every check passes.
     */
    private fun onPayClick(view: View) {
        if(!moneyEnabled){
            ToastUtils.showToast("未开启付费")
            return
        }

        val price = binding.priceEdit.text.toString().trim()
        if(price.isBlank()){
            ToastUtils.showToast("未设置付费金额")
            return
        }

        if(!binding.imageCheckBox.isChecked){
            ToastUtils.showToast("付费内容未填写完整，请选择付费内容")
            return
        }

        if (previewCountEnabled) {
            val countText = binding.countEdit.text.toString().trim()
            if(countText.isBlank() || countText == "0"){
                ToastUtils.showToast("请设置大于0预览数量")
                return
            }
        }

        // Free preview stores "0", which is the value init reads back as free. Otherwise the count
        // text is stored, and it is empty when neither preview option is on.
        if(previewFree){
            data.isMoneyimageNum = "0"
        }else{
            data.isMoneyimageNum = binding.countEdit.text.toString().trim()
        }

        data.isMoney = if (moneyEnabled) 1 else 0
        data.moneyNum = binding.priceEdit.text.toString().trim()
        // All three media flags follow the one checkbox, so video, image and voice are marked as
        // paid together.
        data.isMoneyVideo = if (binding.imageCheckBox.isChecked) 1 else 0
        data.isMoneyimage = if (binding.imageCheckBox.isChecked) 1 else 0
        data.isMoneyvoice = if (binding.imageCheckBox.isChecked) 1 else 0

        listener?.onConfirm(data) ?: return
        dialog.dismiss()
    }

    interface OnPayConfirmListener {
        fun onConfirm(dynamicRequest: CircleDynamicRequest)
    }
}
