/*
 * Inflates the permission-explain layout into a centred dialog with 40 dp side margins; setTitle
 * and setMessage fill its texts and return the dialog object so calls chain.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.app.AlertDialog
import com.torteren.secondmoveliveproject.databinding.DialogPermissionExplainBinding

/** Tells why a permission is asked for; the caller wires [binding].confirmButton. */
class PermissionExplainDialog(activity: Activity) {
    val binding: DialogPermissionExplainBinding = DialogPermissionExplainBinding.inflate(activity.layoutInflater)
    /**
     * Cancelable, so the back key can close it.
     */
    val dialog: AlertDialog = DialogHelper.createAlertDialog(activity, binding.root, 40, true)

    fun setTitle(title: String): PermissionExplainDialog {
        binding.tvTitle.text = title
        return this
    }

    fun setMessage(message: String): PermissionExplainDialog {
        binding.tvMessage.text = message
        return this
    }
}
