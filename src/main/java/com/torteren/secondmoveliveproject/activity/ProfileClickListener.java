/*
 * Closes the user menu and opens PersonalDetailsActivity. It uses self mode when the selected
 * user's id equals activity.userDataBean.userId, and other mode otherwise.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

// 个人主页
final class ProfileClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    ProfileClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.menuPopupWindow.dismiss();
        if (activity.userInfo.getData().getId() == activity.userDataBean.userId) {
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "master").putExtra("isSelfOrOther", "self"));
        } else {
            // Only the other-user branch passes a userid extra; self mode sends only the identity
            // and mode.
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class)
                    .putExtra("identity", "master").putExtra("userid", activity.userInfo.getData().getId() + "")
                    .putExtra("isSelfOrOther", "other"));
        }
    }
}
