/*
 * Opens the fan-club screen as an audience member of the current room, then closes the fan-club
 * popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;

/**
 * 粉丝团
 */
final class FansTuanClickListener implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    FansTuanClickListener(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // userRoomId is concatenated with "" so it travels as a string extra, next to identity
        // "audience".
        activity.startActivity(new Intent(activity, RoomFansTuanActivity.class).putExtra("identity", "audience").putExtra("userRoomId", activity.userRoomId + ""));
        activity.fansTuanPopup.dismiss();
    }
}
