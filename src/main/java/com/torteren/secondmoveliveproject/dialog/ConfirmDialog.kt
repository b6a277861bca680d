package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.app.Dialog
import com.torteren.secondmoveliveproject.databinding.DialogConfirmBinding

/** A message with a confirm and a cancel button; confirm tells [listener] and closes. */
class ConfirmDialog(activity: Activity) {
    val binding: DialogConfirmBinding = DialogConfirmBinding.inflate(activity.layoutInflater)
    val dialog: Dialog = DialogHelper.createAlertDialog(activity, binding.root, 40, true)
    var listener: ConfirmDialogListener? = null

    init {
        prepare()
    }

    /** (Re)sets the buttons' default actions: cancel closes, confirm tells the listener and closes. */
    fun prepare() {
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvConfirm.setOnClickListener {
            listener?.onConfirm()
            dialog.dismiss()
        }
    }

    interface ConfirmDialogListener {
        fun onConfirm()
    }
}
