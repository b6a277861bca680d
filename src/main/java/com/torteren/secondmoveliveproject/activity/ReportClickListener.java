/*
 * Opens the report screen for this room, passing identity "VideoAudience", type "room" and the
 * room id as the report target, then closes the more-menu.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

/**
 * 举报房间
 */
final class ReportClickListener implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    ReportClickListener(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // userRoomId is concatenated with "" so that it goes as a string extra.
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "VideoAudience").putExtra("leixing", "room").putExtra("JubaoID", activity.userRoomId + ""));
        activity.moreMenuPopup.dismiss();
    }
}
