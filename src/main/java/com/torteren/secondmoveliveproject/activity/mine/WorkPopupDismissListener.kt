/*
 * Closes the given popup window when the view it is attached to is clicked.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

class WorkPopupDismissListener(private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View) {
        popupWindow.dismiss()
    }

}
