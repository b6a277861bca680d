/*
 * Closes the more-menu and the room popup, then passes the activity to ActivityHelper.start.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.helper.ActivityHelper;

/**
 * 更多菜单按钮点击
 */
final class HelperMenuClickListener implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    HelperMenuClickListener(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both dismissals run before ActivityHelper.start is called.
        activity.moreMenuPopup.dismiss();
        activity.closeRoomPopup();
        ActivityHelper.start(activity);
    }
}
