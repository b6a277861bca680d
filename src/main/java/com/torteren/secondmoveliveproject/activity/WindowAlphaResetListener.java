/*
 * Resets the activity window to full opacity when a popup closes, undoing any dimming applied
 * while it was open.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

// 弹窗关闭后恢复窗口透明度
final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final VoiceRoomMasterActivity activity;

    WindowAlphaResetListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        // Changes to the attributes object only take effect once they are set back on the window.
        activity.getWindow().setAttributes(attributes);
    }
}
