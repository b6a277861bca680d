/*
 * Opens RoomAdminAllListActivity to choose a member for a seat, then closes the seat popup. It
 * passes the whole seat list, the seat index, the room id and the master identity as extras.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;

import java.io.Serializable;

// 打开房间成员列表，传入麦位信息
final class SeatAdminClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;
    final int position;

    SeatAdminClickListener(VoiceRoomMasterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the seat list object to implement Serializable. position and
        // userRoomId are sent as strings, so seat 2 arrives as "2".
        activity.startActivity(new Intent(activity, RoomAdminAllListActivity.class).putExtra("SeatEntityList", (Serializable) activity.seatList).putExtra("positionWheat", position + "").putExtra("isSeat", "Yes").putExtra("userRoomId", activity.userRoomId + "").putExtra("identity", "master"));
        activity.popupWindow.dismiss();
    }
}
