/*
 * Accepts a seat application. It reads the requested seat index from the applicant's getMaiId and
 * refuses if that seat is taken. Otherwise it asks SeatManager to invite the applicant's user id
 * to that seat and records the invite in inviteMap under that user id; ApplyInviteCallback handles
 * the result.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

// 申请列表同意
final class ApplyInviteClickListener implements View.OnClickListener {
    final ApplyListAdapter adapter;
    final int position;

    ApplyInviteClickListener(ApplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // getMaiId must hold a decimal integer within seatList's bounds, or parseInt or get
        // throws. For example, "3" checks seatList.get(3).
        int xpid = Integer.parseInt(adapter.activity.applyList.get(position).getMaiId());
        if (adapter.activity.seatList.get(xpid).isUsed) {
            ToastUtils.showLong("这个麦位已经有人了");
        } else {
            VoiceRoomMasterActivity.InviteInfo inviteInfo = new VoiceRoomMasterActivity.InviteInfo();
            inviteInfo.inviteUserId = adapter.activity.applyList.get(position).getTXuserId();
            inviteInfo.seatId = Integer.parseInt(adapter.activity.applyList.get(position).getMaiId());
            adapter.activity.seatManager.inviteToSeat(
                    inviteInfo.seatId, inviteInfo.inviteUserId, new ApplyInviteCallback(this));
            // inviteMap is keyed by user id, so a repeat invite for the same user replaces the
            // earlier entry. The entry is stored as soon as the call is made, not when its result
            // arrives.
            adapter.activity.inviteMap.put(inviteInfo.inviteUserId, inviteInfo);
        }
    }
}
