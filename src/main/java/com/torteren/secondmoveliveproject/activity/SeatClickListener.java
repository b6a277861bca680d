/*
 * Handles a tap on a seat in the seat popup. An occupied seat is refused; otherwise the activity's
 * SeatManager is asked to update that seat. In room mode 20, initSeats runs first and updateSeat
 * follows only if init returns code 0. If init fails, or if the direct update fails in other
 * modes, the seat's group attributes are written directly with status 0 and an empty user, and
 * updateSeat is tried once more after that write succeeds. The popup is dismissed on every path,
 * whatever the callbacks later report.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.seat.seatmodel.SeatAttribute;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.seat.seatutil.seatattr.SeatAttributeHelper;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seatui.SeatItem;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

// 麦位点击监听
final class SeatClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;
    final int position;

    SeatClickListener(VoiceRoomMasterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position indexes activity.seatList directly, so it must lie within that list's bounds.
        if (activity.seatList.get(position).isUsed) {
            ToastUtils.showShort("该麦位已被占用！");
        } else {
            // Only room mode 20 runs initSeats before touching the seat; every other mode goes
            // straight to updateSeat.
            if (activity.roomMode == 20) {
                activity.seatManager.initSeats(new SeatManager.ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        if (code == 0) {
                            // Reached only after initSeats returns code 0, so in this mode the
                            // update always comes after a successful init.
                            activity.seatManager.updateSeat(position, new SeatManager.ResultCallback() {
                                @Override
                                public void onResult(int code, String msg) {
                                    if (code != 0) {
                                        new StringBuilder().append("====code===").append(code).append("==msg===").append(msg);
                                        ToastUtils.showShort(msg);
                                    }
                                }
                            });
                        } else {
                            activity.seatList.get(position);
                            // 设置麦位信息
                            SeatAttribute seatAttribute = new SeatAttribute();
                            // The attribute written for the seat is status 0, not muted, empty
                            // user. Here mute is always reset to false, unlike the other-mode
                            // path, which keeps the seat's current isMute.
                            seatAttribute.status = 0;
                            seatAttribute.mute = false;
                            seatAttribute.user = "";
                            // buildSeatAttributes turns the seat index and attribute into the
                            // key/value map that setGroupAttributes stores on the group whose ID
                            // is activity.tengxunCode.
                            HashMap<String, String> hashAttr = SeatAttributeHelper.buildSeatAttributes(position, seatAttribute);
                            V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, hashAttr, new V2TIMCallback() {
                                @Override
                                public void onError(int code, String msg) {
                                    new StringBuilder().append("====onError===").append(code).append("==msg===").append(msg);
                                }

                                @Override
                                public void onSuccess() {
                                    // updateSeat is retried only after the attributes are stored.
                                    // Its result is ignored, so a second failure has no further
                                    // fallback.
                                    activity.seatManager.updateSeat(position, new SeatManager.ResultCallback() {
                                        @Override
                                        public void onResult(int code, String msg) {
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            } else {
                // Outside mode 20 the update is tried directly, and the attribute write below
                // serves only as the fallback when that update returns a non-zero code.
                activity.seatManager.updateSeat(position, new SeatManager.ResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                        if (code != 0) {
                            new StringBuilder().append("====code===").append(code).append("==msg===").append(msg);
                            SeatItem seatItem = activity.seatList.get(position);
                            // 设置麦位信息
                            SeatAttribute seatAttribute = new SeatAttribute();
                            seatAttribute.status = 0;
                            // Keeps the seat's current mute flag, so a muted seat is still muted
                            // after the reset.
                            seatAttribute.mute = seatItem.isMute;
                            seatAttribute.user = "";
                            HashMap<String, String> hashAttr = SeatAttributeHelper.buildSeatAttributes(position, seatAttribute);
                            V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, hashAttr, new V2TIMCallback() {
                                @Override
                                public void onError(int code, String msg) {
                                    new StringBuilder().append("====onError===").append(code).append("==msg===").append(msg);
                                }

                                @Override
                                public void onSuccess() {
                                    activity.seatManager.updateSeat(position, new SeatManager.ResultCallback() {
                                        @Override
                                        public void onResult(int code, String msg) {
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        }
        // Runs on every branch, including the occupied-seat case, and does not depend on the
        // outcome of any callback.
        activity.popupWindow.dismiss();
    }
}
