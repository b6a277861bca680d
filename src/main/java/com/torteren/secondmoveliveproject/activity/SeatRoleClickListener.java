/*
 * Handles a user-menu click that changes the current user's own seat role. Users whose room role
 * in roomUserBean is 1 or 2 get only a no-permission toast and the menu stays open.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

final class SeatRoleClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final boolean seatFlag;
    final int seatIndex;

    SeatRoleClickListener(VoiceRoomNewAudienceActivity activity, boolean seatFlag, int seatIndex) {
        this.activity = activity;
        this.seatFlag = seatFlag;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View view) {
        // Role values 1 and 2 are blocked and every other value goes ahead. The user's numeric id
        // is turned into a string for setUserRole (id 57 becomes "57"), and the menu closes only
        // on this path.
        if (activity.roomUserBean.getData().getRoomrole() != 2 && activity.roomUserBean.getData().getRoomrole() != 1) {
            activity.setUserRole(seatFlag, activity.roomUserBean.getData().getId() + "", seatIndex);
            activity.userMenuDialog.dismiss();
            return;
        }
        ToastUtils.showShort("暂无权限!");
    }
}
