/*
 * Toggles mute on one seat. isMuted is the seat's state captured when the listener was built, and
 * setSeatMute receives the opposite value. Afterwards the seat popup is dismissed.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

// 关闭/打开麦位点击监听
final class SeatMuteClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;
    final boolean isMuted;
    final int position;

    SeatMuteClickListener(VoiceRoomMasterActivity activity, boolean isMuted, int position) {
        this.activity = activity;
        this.isMuted = isMuted;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // For example, a listener built with isMuted true calls setSeatMute(position, false).
        if (isMuted) {
            activity.seatManager.setSeatMute(position, false);
        } else {
            activity.seatManager.setSeatMute(position, true);
        }
        activity.popupWindow.dismiss();
    }
}
