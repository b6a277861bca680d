/*
 * Opens ReportActivity from the more menu to report this room. The extras mark the caller as
 * "audience", the report type (leixing) as "room", and the reported id (JubaoID) as userRoomId
 * converted to a string. The more menu is then dismissed.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class ReportClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    ReportClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "audience").putExtra("leixing", "room").putExtra("JubaoID", activity.userRoomId + ""));
        activity.moreDialog.dismiss();
    }
}
