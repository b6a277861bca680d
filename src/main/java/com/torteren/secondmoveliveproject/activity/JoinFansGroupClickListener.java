/*
 * Starts the join-fan-group request on the activity and closes the fan-club popup; the server
 * reply is handled later, by the request's callback.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * 加入粉丝团按钮点击
 */
final class JoinFansGroupClickListener implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    JoinFansGroupClickListener(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.joinFansGroup();
        activity.fansTuanPopup.dismiss();
    }
}
