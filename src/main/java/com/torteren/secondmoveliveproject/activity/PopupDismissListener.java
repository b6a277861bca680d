/*
 * When a popup closes, restores full window opacity and finishes the activity unless isClose has
 * been set, so a dismissal without confirming leaves the room.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoLiveRoomAudienceActivity activity;

    PopupDismissListener(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        activity.getWindow().setAttributes(attributes);
        if (!activity.isClose) activity.finish();
    }
}
