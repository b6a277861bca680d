/*
 * Menu handler that leaves the live room, dismissing the more-menu popup before exitRoom() runs.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * 退出直播间
 */
final class ExitRoomClickListener implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    ExitRoomClickListener(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.moreMenuPopup.dismiss();
        activity.exitRoom();
    }
}
