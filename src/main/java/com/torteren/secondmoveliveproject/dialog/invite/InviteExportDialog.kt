/*
 * Shows a dialog where the user picks a start and an end date and posts them as an export request
 * for invite records. Tapping either date row opens a date picker, and its DateSetter writes the
 * chosen date as text into that row's TextView. The confirm button reads those two texts back, so
 * the TextViews are the only place the range is kept. The request callback feeds the presenter's
 * exportResult, and the observer set up in init turns each result into a toast and closes the
 * dialog on code 0.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.InviteExportRecordBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper
import com.torteren.secondmoveliveproject.dialog.DatePickerDialog
import com.torteren.secondmoveliveproject.viewmodel.InviteRecordPresenter
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.DateUtil
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import java.util.Calendar

class InviteExportDialog(private val activity: AppCompatActivity) {

    /**
     * The binding is declared before the dialog because the dialog is built from binding.root, and
     * a missing view makes construction throw.
     */
    private val binding = bind(activity.layoutInflater.inflate(R.layout.dialog_invite_export_record, null, false))

    val dialog: Dialog = DialogHelper.createDialog(binding.root)

    //网络请求
    private val presenter = InviteRecordPresenter()

    init {

        //网络请求
        presenter.exportResult.observe {
            if (it.code == 0) {
                dialog.dismiss()
            }
            ToastUtils.show(it.msg)
        }

        //关闭事件
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        //开始日期选择
        binding.llStartTime.setOnClickListener {
            // Both pickers always open at today's date, not at a date picked earlier.
            val date = DateUtil.getDateForString(DateUtil.getToday())
            showDatePicker(date, binding.tvStartTime)
        }
        //结束日期选择
        binding.llEndTime.setOnClickListener {
            val date = DateUtil.getDateForString(DateUtil.getToday())
            showDatePicker(date, binding.tvEndTime)
        }

        //确定按钮
        binding.tvConfirm.setOnClickListener {
            // A blank text means no date has been written into that field yet. The first blank
            // side is reported and nothing is sent.
            val startDate = binding.tvStartTime.text.toString().trim()
            if (startDate.isBlank()) {
                ToastUtils.show("请选择开始时间")
                return@setOnClickListener
            }
            val endDate = binding.tvEndTime.text.toString().trim()
            if (endDate.isBlank()) {
                ToastUtils.show("请选择结束时间")
                return@setOnClickListener
            }
            // The trimmed texts are sent as they stand, in the year-MM-dd form that DateSetter
            // writes. The response is routed through the presenter's callback into exportResult.
            EasyHttp
                .post(BaseNetWorkAllApi.INVITE_RECORD)
                .params("startDate", startDate)
                .params("endDate", endDate)
                .accessToken(true)
                .execute(InviteRecordPresenter.InviteRecordCallback(presenter))
        }

    }


    /**
     * 绑定布局中的控件，缺少控件时抛出异常
     */
    private fun bind(view: View): InviteExportRecordBinding {
        // missingId is set to each ID just before its lookup. When a lookup returns null,
        // return@run leaves the block and the throw below names exactly that view. If every view
        // is found, the return inside run leaves bind before the throw is reached.
        var missingId = R.id.iv_close
        run {
            val ivClose = view.findViewById<ImageView>(missingId) ?: return@run
            missingId = R.id.ll_end_time
            val llEndTime = view.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.ll_start_time
            val llStartTime = view.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.tv_confirm
            val tvConfirm = view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tv_end_time
            val tvEndTime = view.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tv_start_time
            val tvStartTime = view.findViewById<TextView>(missingId) ?: return@run
            missingId = com.fuxn.xfkj.R.id.tv_title
            val tvTitle = view.findViewById<TextView>(missingId) ?: return@run
            return InviteExportRecordBinding(
                view as ConstraintLayout, ivClose, llEndTime, llStartTime,
                tvConfirm, tvEndTime, tvStartTime, tvTitle
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /**
     * 显示日期选择
     */
    private fun showDatePicker(date: IntArray, view: TextView) {
        //日期选择
        val builder = DatePickerDialog.DatePickerBuilder(activity)
        // The picker reports its choice through a DateSetter bound to the given TextView, which is
        // how each row gets its own date. The max year, month and day below bound the choice by
        // today's values.
        builder
            .setListener(DateSetter(view))
            .setSelectedYear(date[0])
            .setSelectedMonth(date[1] - 1) // start from 0
            .setSelectedDay(date[2] - 1)
        //限制选择区间 (month and day 0-based, as selected above)
        builder.setMaxYear(Calendar.getInstance().get(Calendar.YEAR))
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday())[1] - 1)
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday())[2] - 1)
        builder.build().show()
    }


    /**
     * 日期选择监听
     */
    class DateSetter(private val view: TextView) : DatePickerDialog.DatePickerListener {
        override fun onDateSelected(dates: IntArray) {
            // The month and day are padded to two digits: 3 and 7 become 03 and 07, while 12 stays
            // 12. The year is written unpadded.
            view.text =
                "${dates[0]}" + "-${if (dates[1] > 9) dates[1] else "0${dates[1]}"}" + "-${if (dates[2] > 9) dates[2] else "0${dates[2]}"}"
        }
    }

}
