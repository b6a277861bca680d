/*
 * Restores the activity window's alpha to 1.0 when the popup is dismissed. It then finishes the
 * activity unless isClose is true, so isClose decides whether dismissing the popup also leaves the
 * room.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class WindowDismissListener implements PopupWindow.OnDismissListener {
    final VoiceRoomNewAudienceActivity activity;

    WindowDismissListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.getWindow().setAttributes(attributes);
        if (!activity.isClose) {
            activity.finish();
        }
    }
}
