/*
 * Both builders detach the content view from any earlier parent first, then wrap it:
 * createAlertDialog makes a centred AlertDialog sized when shown, and createDialog(view) a
 * full-width Dialog pinned to the bottom. The other three functions forward to createAlertDialog.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/** Builds the app's dialogs around a content view. */
object DialogHelper {
    /** A centred dialog whose sides keep [marginDp] from the screen's edges. */
    fun createAlertDialog(context: Context, view: View, marginDp: Int, cancelable: Boolean): AlertDialog {
        (view.parent as? ViewGroup)?.removeView(view)
        // Detaching first lets the same view be passed in again, since a view with a parent cannot
        // be added to a second one.
        val dialog = AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create()
        dialog.setOnShowListener {
            val metrics = context.resources.displayMetrics
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width is screen width minus the margin on both sides, e.g. 1080 px at density 3 with
            // marginDp 40 gives 1080 - 240 = 840 px.
            dialog.window?.setLayout(metrics.widthPixels - (2 * marginDp * metrics.density).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    fun buildDialog(activity: Activity, view: View, marginDp: Int, cancelable: Boolean): AlertDialog =
        createAlertDialog(activity, view, marginDp, cancelable)

    fun createDialog(activity: Activity, view: View, marginDp: Int, cancelable: Boolean): AlertDialog =
        createAlertDialog(activity, view, marginDp, cancelable)

    /**
     * Margin 0 makes the dialog the full screen width.
     */
    fun createDialog(activity: Activity, view: View, cancelable: Boolean): AlertDialog =
        createAlertDialog(activity, view, 0, cancelable)

    /** A sheet along the bottom of the screen, full width. */
    fun createDialog(view: View): Dialog {
        (view.parent as? ViewGroup)?.removeView(view)
        val dialog = Dialog(view.context)
        dialog.setContentView(view)
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }
}
