/*
 * Toggles the follow state of the user in activity.userInfo. A current state of 1 sends "2"
 * through updateFollowState and a state of 2 sends "1". Any other value does nothing and leaves
 * the popup as it is.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

// 关注/取消关注
final class FollowClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    FollowClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.userInfo.getData().getGuanzhuState() == 1) {
            VoiceRoomMasterActivity.updateFollowState(activity, activity.userInfo.getData().getId() + "", "2");
        } else if (activity.userInfo.getData().getGuanzhuState() == 2) {
            VoiceRoomMasterActivity.updateFollowState(activity, activity.userInfo.getData().getId() + "", "1");
        }
    }
}
