/*
 * Opens room settings only for a user whose roomrole in roomInfo is 2, and shows a no-permission
 * toast to anyone else. The more-menu is closed in either case.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

/**
 * 房间设置
 */
final class RoomSettingClickListener implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    RoomSettingClickListener(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.moreMenuPopup.dismiss();
        // roomInfo is filled by RoomInfoCallback; userRoomId is passed as a string together with
        // identity "VideoAudience".
        if (activity.roomInfo.getData().getRoomrole() == 2) {
            activity.startActivity(new Intent(activity, RoomSettingActivity.class).putExtra("identity", "VideoAudience").putExtra("userRoomId", activity.userRoomId + ""));
            activity.moreMenuPopup.dismiss();
        } else {
            ToastUtils.showLong("暂无权限！");
        }
    }
}
