/*
 * Shows a small settings dialog whose only wired action is cancel, which dismisses it. The binding
 * is public, so callers reach tv_val1 through it to set text or attach their own handlers.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.SetMoreBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class SetMoreDialog constructor(
    private val context: AppCompatActivity
) {
    /**
     * Public so the owner can configure views after construction. The dialog itself never touches
     * tvVal1.
     */
    val binding: SetMoreBinding
    val dialog: Dialog

    init {
        val root = context.layoutInflater.inflate(R.layout.dialog_circle_set_more,
            null, false)
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_cancel)}")
        val tvVal1 = root.findViewById<TextView>(R.id.tv_val1)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_val1)}")
        binding = SetMoreBinding(root as LinearLayout, tvCancel, tvVal1)
        dialog = DialogHelper.createDialog(binding.rootView)

        binding.tvCancel.setOnClickListener(this::onCancelClick)
    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }
}
