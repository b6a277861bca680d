/*
 * setData rebuilds one TextView row per option in llOptions; a row tap closes the sheet and then
 * reports that option's text, while cancel only closes.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.torteren.secondmoveliveproject.databinding.DialogSelectionBinding

/** A titled list of options along the bottom; a pick tells the listener and closes. */
class SelectionDialog(private val activity: Activity) {
    val binding: DialogSelectionBinding = DialogSelectionBinding.inflate(activity.layoutInflater)
    val dialog: Dialog = DialogHelper.createDialog(binding.root)
    var listener: SelectionListener? = null
    /**
     * Another name for listener; both read and write the same field.
     */
    var selectionListener: SelectionListener?
        get() = listener
        set(value) {
            listener = value
        }

    init {
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
    }

    fun setData(data: List<String>) {
        // Old rows go first, so each call replaces the list; an empty list leaves only cancel, and
        // duplicate strings give rows reporting the same text.
        binding.llOptions.removeAllViews()
        for (option in data) {
            val row = TextView(activity)
            row.text = option
            // Padding is in pixels, not dp.
            row.setPadding(40, 28, 40, 28)
            row.setOnClickListener {
                dialog.dismiss()
                listener?.onSelected(option)
            }
            binding.llOptions.addView(row)
        }
    }

    interface SelectionListener {
        fun onSelected(content: String)
    }
}
