/*
 * A bottom-sheet picker built from three NumberPickers: the builder gathers selection, limits and
 * listener, and init fills the pickers. limit() rederives the month and day maxima from the
 * current year and month whenever either changes. Confirm closes the sheet, then passes the
 * values.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Dialog
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import java.util.Calendar

/**
 * A year / month / day picker. Months and days are set 0-based (January and the 1st are 0) and
 * handed to the listener 1-based as {year, month, day}. The latest date allowed is maxYear /
 * maxMonth / maxDay; the month and day limits hold only in that year and month.
 */
class DatePickerDialog private constructor(activity: AppCompatActivity, private val b: DatePickerBuilder) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_date_picker, null, false)
    val dialog: Dialog = DialogHelper.createDialog(view)
    val year: NumberPicker = view.findViewById(R.id.np_year)
    val month: NumberPicker = view.findViewById(R.id.np_month)
    val day: NumberPicker = view.findViewById(R.id.np_day)

    interface DatePickerListener {
        fun onDateSelected(dates: IntArray)
    }

    init {
        // The year range spans 101 values, from 100 years before maxYear up to maxYear.
        year.minValue = b.maxYear - 100
        year.maxValue = b.maxYear
        year.value = b.selectedYear.coerceIn(year.minValue, year.maxValue)
        month.minValue = 1
        day.minValue = 1
        // month.maxValue must be set before the month value is coerced into it, and the second
        // limit() then sizes the day range for the chosen month.
        limit()
        month.value = (b.selectedMonth + 1).coerceIn(1, month.maxValue)
        limit()
        day.value = (b.selectedDay + 1).coerceIn(1, day.maxValue)
        // Day changes never move limits, so only year and month are watched; a lowered maxValue
        // pulls a larger picker value down to it.
        year.setOnValueChangedListener { _, _, _ -> limit() }
        month.setOnValueChangedListener { _, _, _ -> limit() }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dialog.dismiss()
            b.listener?.onDateSelected(intArrayOf(year.value, month.value, day.value))
        }
    }

    private fun limit() {
        // Example: maxMonth 5 gives months 1 to 6 in maxYear; with maxDay 14 and month 6, days run
        // 1 to 15, and other months get their full count.
        month.maxValue = if (year.value == b.maxYear) b.maxMonth + 1 else 12
        val c = Calendar.getInstance()
        // Day 1 keeps the set date valid in every month, so getActualMaximum reports that month's
        // length, such as 29 for month 2 of a leap year.
        c.set(year.value, month.value - 1, 1)
        val days = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        day.maxValue = if (year.value == b.maxYear && month.value == b.maxMonth + 1) minOf(days, b.maxDay + 1) else days
    }

    fun show() = dialog.show()

    class DatePickerBuilder(private val activity: AppCompatActivity) {
        internal var listener: DatePickerListener? = null
        internal var selectedYear = Calendar.getInstance().get(Calendar.YEAR)
        internal var selectedMonth = 0
        internal var selectedDay = 0
        internal var maxYear = Calendar.getInstance().get(Calendar.YEAR)
        internal var maxMonth = 11
        internal var maxDay = 30

        fun setListener(listener: DatePickerListener) = apply { this.listener = listener }
        fun setSelectedYear(year: Int) = apply { selectedYear = year }
        fun setSelectedMonth(month: Int) = apply { selectedMonth = month }
        fun setSelectedDay(day: Int) = apply { selectedDay = day }
        fun setMaxYear(year: Int) = apply { maxYear = year }
        fun setMaxMonth(month: Int) = apply { maxMonth = month }
        fun setMaxDay(day: Int) = apply { maxDay = day }
        fun build() = DatePickerDialog(activity, this)
    }
}
