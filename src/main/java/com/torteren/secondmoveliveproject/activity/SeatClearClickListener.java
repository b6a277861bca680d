/*
 * Settings-dialog click handler that asks the activity to clear all seats through
 * setClearAllSeatNum, then dismisses the settings dialog.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class SeatClearClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    SeatClearClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setClearAllSeatNum();
        activity.settingsDialog.dismiss();
    }
}
