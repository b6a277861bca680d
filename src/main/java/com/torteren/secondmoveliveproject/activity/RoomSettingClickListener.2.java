/*
 * Opens RoomSettingActivity with the audience identity and room id, but only for a user whose room
 * role is 2. Any other role gets a no-permission message and the more menu stays open.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.j;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

final class RoomSettingClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    RoomSettingClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The role is read from roomDataBean, not roomUserBean as the seat handlers use, so
        // roomDataBean must already be filled by the room-data reply before this click.
        if (activity.roomDataBean.getData().getRoomrole() == 2) {
            activity.startActivity(new Intent(activity, RoomSettingActivity.class).putExtra("identity", "audience").putExtra("userRoomId", activity.userRoomId + ""));
            activity.moreDialog.dismiss();
        } else {
            j.v("暂无权限！");
        }
    }
}
