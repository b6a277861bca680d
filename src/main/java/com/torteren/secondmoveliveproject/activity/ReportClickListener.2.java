/*
 * Opens ReportActivity to report the user loaded in activity.userInfo. It passes that user's id as
 * a string, the master identity and the "user" report type, then closes the user menu popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

// 举报
final class ReportClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    ReportClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ReportActivity.class)
                .putExtra("identity", "master").putExtra("leixing", "user")
                .putExtra("JubaoID", activity.userInfo.getData().getId() + ""));
        activity.menuPopupWindow.dismiss();
    }
}
