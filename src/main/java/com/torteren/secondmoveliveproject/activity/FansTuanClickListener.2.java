/*
 * Opens RoomFansTuanActivity from the settings dialog. It passes the "audience" identity and
 * userRoomId converted to a string (12 becomes "12"), then dismisses the settings dialog.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;

final class FansTuanClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    FansTuanClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, RoomFansTuanActivity.class).putExtra("identity", "audience").putExtra("userRoomId", activity.userRoomId + ""));
        activity.settingsDialog.dismiss();
    }
}
