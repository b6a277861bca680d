/*
 * Builds its white vertical list in code rather than from a layout and shows it as a bottom sheet;
 * setData fills one row per mode string.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.torteren.secondmoveliveproject.dialog.DialogHelper

/** A sheet of join modes; a tap tells [listener] the chosen one and closes. */
class PayModeDialog(private val activity: Activity) {
    private val content = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        // 0xFFFFFFFF is a Long literal in Kotlin, so toInt() turns it into the opaque-white ARGB
        // int.
        setBackgroundColor(0xFFFFFFFF.toInt())
    }
    val dialog: Dialog = DialogHelper.createDialog(content)
    var listener: Listener? = null

    interface Listener {
        fun onPayModeSelected(bean: String)
    }

    fun setData(list: ArrayList<String>) {
        content.removeAllViews()
        for (mode in list) {
            content.addView(TextView(activity).apply {
                text = mode
                setPadding(48, 36, 48, 36)
                setOnClickListener {
                    // The listener hears the choice before the sheet closes.
                    listener?.onPayModeSelected(mode)
                    dialog.dismiss()
                }
            })
        }
    }
}
