/*
 * Handles a seat-menu click that tries to take the seat at seatIndex through the activity's
 * seatManager. If the local seat list already shows the seat as used, the click is refused. A seat
 * count of exactly 20 runs initSeats before takeSeat, and any other count calls takeSeat directly.
 * When initialisation or the direct take fails, the seat is rewritten in the IM group attributes as
 * status 0 with an empty user. takeSeat is then retried once from that write's onSuccess callback.
 * The seat menu is dismissed on every path except the occupied-seat refusal.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.SeatAttribute;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils.SeatAttributeUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.base.SeatEntity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class SeatOccupyClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final int seatIndex;

    SeatOccupyClickListener(VoiceRoomNewAudienceActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View view) {
        // The occupied check reads only the local seatItems entry, so a seat claimed remotely but
        // not yet marked isUsed here is left to takeSeat's result code.
        if (activity.seatItems.get(seatIndex).isUsed) {
            ToastUtils.showShort("该麦位已经有人了！");
            return;
        } else if (activity.seatCount == 20) {
            activity.seatManager.initSeats(new SeatManager.ResultCallback() {
                @Override
                public final void onResult(int i, String s) {
                    // Result code 0 means initialisation succeeded, so the seat is taken at once.
                    // A non-zero code from that takeSeat gets no reset or retry; its message is shown.
                    if (i == 0) {
                        activity.seatManager.takeSeat(seatIndex, new SeatManager.ResultCallback() {
                            @Override
                            public final void onResult(int i, String s) {
                                if (i != 0) {
                                    new StringBuilder("====code===").append(i).append("==msg===").append(s);
                                    ToastUtils.showShort(s);
                                }
                            }
                        });
                    } else {
                        activity.seatItems.get(seatIndex);
                        // When initialisation fails, the seat attribute is reset to status 0, mute
                        // false and an empty user. buildSeatAttribute then turns it into the
                        // key/value map for this seat index.
                        SeatAttribute seatAttribute = new SeatAttribute();
                        seatAttribute.status = 0;
                        seatAttribute.mute = false;
                        seatAttribute.user = "";
                        HashMap<String, String> map = SeatAttributeUtils.buildSeatAttribute(seatIndex, seatAttribute);
                        // The write targets the IM group named by tengxunCode. Only onSuccess
                        // retries takeSeat, and the retry's result is ignored, so a second failure
                        // leaves the seat untaken with no further attempt.
                        V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, map, new V2TIMCallback() {
                            @Override
                            public final void onError(int i, String s) {
                                new StringBuilder("====onError===").append(i).append("==msg===").append(s);
                            }

                            @Override
                            public final void onSuccess() {
                                activity.seatManager.takeSeat(seatIndex, new SeatManager.ResultCallback() {
                                    @Override
                                    public final void onResult(int i, String s) {
                                    }
                                });
                            }
                        });
                    }
                }
            });
        } else {
            // A non-zero result here triggers the same reset-and-retry as the initialisation
            // branch. The difference is that the seat's current isMute flag from seatItems is kept
            // instead of being forced to false.
            activity.seatManager.takeSeat(seatIndex, new SeatManager.ResultCallback() {
                @Override
                public final void onResult(int i, String s) {
                    if (i != 0) {
                        new StringBuilder("====code===").append(i).append("==msg===").append(s);
                        SeatEntity seatEntity = activity.seatItems.get(seatIndex);
                        SeatAttribute seatAttribute = new SeatAttribute();
                        seatAttribute.status = 0;
                        seatAttribute.mute = seatEntity.isMute;
                        seatAttribute.user = "";
                        HashMap<String, String> map = SeatAttributeUtils.buildSeatAttribute(seatIndex, seatAttribute);
                        V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, map, new V2TIMCallback() {
                            @Override
                            public final void onError(int i, String s) {
                                new StringBuilder("====onError===").append(i).append("==msg===").append(s);
                            }

                            @Override
                            public final void onSuccess() {
                                activity.seatManager.takeSeat(seatIndex, new SeatManager.ResultCallback() {
                                    @Override
                                    public final void onResult(int i, String s) {
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
        // This runs as soon as the asynchronous calls have been started, so the menu closes before
        // it is known whether the seat was taken.
        activity.seatMenuDialog.dismiss();
    }
}
