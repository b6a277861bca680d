/*
 * Opens or closes a seat by writing its attribute into the IM group named by tengxunCode. The
 * seat's status becomes 0 when opening or 2 when closing. Its mute flag is copied from the local
 * seatItems entry, and its user is cleared. The write is asynchronous, its callbacks change
 * nothing locally (a failure is toasted), and the seat menu closes right after the request is sent.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.SeatAttribute;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils.SeatAttributeUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.base.SeatEntity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class SeatStatusClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final int seatIndex;
    final boolean isOpen;

    SeatStatusClickListener(VoiceRoomNewAudienceActivity activity, int seatIndex, boolean isOpen) {
        this.activity = activity;
        this.seatIndex = seatIndex;
        this.isOpen = isOpen;
    }

    @Override
    public final void onClick(View view) {
        SeatEntity seatEntity = activity.seatItems.get(seatIndex); // Retrieve the seat entity
        SeatAttribute seatAttribute = new SeatAttribute();
        // isOpen true maps to status 0, the same value the reset paths in the seat-taking and join
        // handlers write for an open empty seat. false maps to 2.
        if (isOpen) {
            seatAttribute.status = 0;
        } else {
            seatAttribute.status = 2;
        }
        seatAttribute.mute = seatEntity.isMute;
        // Because the user is always cleared, opening or closing an occupied seat also removes its
        // occupant from the group attribute.
        seatAttribute.user = "";

        HashMap<String, String> map = SeatAttributeUtils.buildSeatAttribute(seatIndex, seatAttribute);

        V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, map, new V2TIMCallback() {
            @Override
            public final void onError(int i, String s) {
                new StringBuilder("====onError===").append(i).append("==msg===").append(s);
                ToastUtils.showShort(s);
            }

            @Override
            public final void onSuccess() {
            }
        });

        // This runs before setGroupAttributes reports success or error, so the menu is gone even
        // when the write later fails.
        activity.seatMenuDialog.dismiss();
    }
}
