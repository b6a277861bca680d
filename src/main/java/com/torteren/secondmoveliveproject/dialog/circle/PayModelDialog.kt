/*
 * Lets the user pick how a paid circle is charged and reports the choice as an integer code. The
 * init block looks up the three option rows, the cancel label and the title, builds the dialog
 * over them and wires one handler to each row. Each option handler calls the listener with 1, 2 or
 * 3 and then always dismisses, so a missing listener only closes the dialog without a result.
 * Cancel only dismisses.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.PayModelBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class PayModelDialog constructor(
    private val activity: Activity,
) {
    private val binding: PayModelBinding
    val dialog: Dialog

    /**
     * May be left null. The option handlers still dismiss, and no mode is reported.
     */
    var listener: OnPayModeSelectedListener? = null

    interface OnPayModeSelectedListener {
        fun onModeSelected(mode: Int) // 1=permanent, 2=monthly, 3=yearly
    }

    init {
        val root = activity.layoutInflater.inflate(R.layout.dialog_circle_pay_model, null, false)
        val foreverLayout = root.findViewById<LinearLayout>(R.id.ll_forever) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_forever)}")
        val monthLayout = root.findViewById<LinearLayout>(R.id.ll_month) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_month)}")
        val yearLayout = root.findViewById<LinearLayout>(R.id.ll_year) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_year)}")
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_cancel)}")
        // The title id comes from com.fuxn.xfkj.R rather than this package's R, so the inflated
        // layout must contain a view with that id.
        val tvTitle = root.findViewById<TextView>(com.fuxn.xfkj.R.id.tv_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(com.fuxn.xfkj.R.id.tv_title)}")

        binding = PayModelBinding(root as LinearLayout, foreverLayout, monthLayout, yearLayout, tvCancel, tvTitle)
        dialog = DialogHelper.createDialog(binding.rootView)

        // Setup click listeners
        binding.tvCancel.setOnClickListener(this::onCancelClick)
        binding.foreverLayout.setOnClickListener(this::onForeverClick)
        binding.monthLayout.setOnClickListener(this::onMonthClick)
        binding.yearLayout.setOnClickListener(this::onYearClick)
    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }

    /**
     * Dismisses after notifying, so the listener runs while the dialog is still showing.
     */
    private fun onForeverClick(view: View) {
        listener?.onModeSelected(1)
        dialog.dismiss()
    }

    private fun onMonthClick(view: View) {
        listener?.onModeSelected(2)
        dialog.dismiss()
    }

    private fun onYearClick(view: View) {
        listener?.onModeSelected(3)
        dialog.dismiss()
    }
}
