/*
 * Opens RoomAdminAllListActivity from the seat menu for the seat at seatIndex. It passes the whole
 * seatItems list, the seat index as a string ("positionWheat"), the flag isSeat "Yes", the room id
 * and the audience identity, then dismisses the seat menu.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;

import java.io.Serializable;

final class AdminListClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final int seatIndex;

    AdminListClickListener(VoiceRoomNewAudienceActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View view) {
        // seatItems is cast to Serializable for the extra, which throws ClassCastException if the
        // activity's list type does not implement Serializable.
        activity.startActivity(new Intent(activity, RoomAdminAllListActivity.class).putExtra("SeatEntityList", (Serializable) activity.seatItems).putExtra("positionWheat", seatIndex + "").putExtra("isSeat", "Yes").putExtra("userRoomId", activity.userRoomId + "").putExtra("identity", "audience"));
        activity.seatMenuDialog.dismiss();
    }
}
