/*
 * Receives the IM group's attribute map and builds the activity's roomInfo and seatAttributes from
 * it, then requests profiles for the user ids found in the seats. Seat parsing uses
 * roomInfo.seatSize, so nothing is updated when parseRoomInfo returns null. Profiles arrive later
 * and are merged into the existing seatItems by user id, refreshing seatAdapter. initSeatSurface
 * runs right after the profile request is sent, before any names or avatars have been merged.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.SeatAttribute;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.UserInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils.SeatAttributeUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.base.SeatEntity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SeatListCallback implements V2TIMValueCallback {
    final VoiceRoomNewAudienceActivity activity;

    SeatListCallback(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The callback is untyped, so the result is cast to the attribute map; room info and every
        // seat are read from this one map.
        Map<String, String> map = (Map<String, String>) obj;
        activity.roomInfo = SeatAttributeUtils.parseRoomInfo(map);
        if (activity.roomInfo != null) {
            activity.seatAttributes = SeatAttributeUtils.parseSeatList(map, activity.roomInfo.seatSize);
            // roomId is filled from tengxunCode, the same group id used by every
            // setGroupAttributes call in these handlers.
            activity.roomInfo.roomId = activity.tengxunCode;
            List<RoomInfo.SeatInfo> seatInfoList = new ArrayList<>();
            List<String> userIDList = new ArrayList<>();

            // Each attribute becomes a SeatInfo in the same order, so position i in seatInfoList
            // describes seat i.
            for (SeatAttribute seatAttribute : activity.seatAttributes) {
                RoomInfo.SeatInfo seatInfo = new RoomInfo.SeatInfo();
                seatInfo.userId = seatAttribute.user;
                seatInfo.mute = seatAttribute.mute;
                seatInfo.status = seatAttribute.status;
                seatInfoList.add(seatInfo);
            }

            for (int i = 0; i < seatInfoList.size(); i++) {
                RoomInfo.SeatInfo seatInfo = seatInfoList.get(i);
                // Only null ids are filtered out. An empty user string, as written by the
                // seat-reset paths, is still added to the request list.
                if (seatInfo.userId != null) {
                    userIDList.add(seatInfo.userId);
                }
            }

            V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback() {
                @Override
                public void onSuccess(Object obj) {
                    List<V2TIMUserFullInfo> lis = (List<V2TIMUserFullInfo>) obj;
                    // A null or empty profile list leaves seatItems unchanged and the adapter is
                    // not refreshed.
                    if (lis != null && lis.size() != 0) {
                        for (int index = 0; index < lis.size(); index++) {
                            // Every profile is compared with every seat, so one user in two seats
                            // updates both. With 3 profiles and 8 seats there are 24 comparisons,
                            // and the adapter is notified on each of them.
                            for (int seatIndex = 0; seatIndex < activity.seatItems.size(); seatIndex++) {
                                SeatEntity userSeat = activity.seatItems.get(seatIndex);
                                UserInfo entity = new UserInfo();
                                entity.userName = lis.get(index).getNickName();
                                entity.userId = lis.get(index).getUserID();
                                entity.avatarURL = lis.get(index).getFaceUrl();
                                entity.userDefined = lis.get(index).getSelfSignature();

                                // Matching relies on seatItems already holding user ids. This
                                // callback copies only the name, avatar and signature, and never
                                // sets userId itself.
                                if (entity.userId.equals(userSeat.userId)) {
                                    userSeat.userName = entity.userName;
                                    userSeat.userAvatar = entity.avatarURL;
                                    userSeat.userDefined = entity.userDefined;
                                }
                                activity.seatAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onError(int i, String str) {
                    Log.e("===获取最新麦位信息==", "onError：===" + i + "====" + str);
                }
            });

            activity.initSeatSurface();
        }
    }

    @Override
    public final void onError(int i, String str) {
        // A failed attribute fetch is only logged, so roomInfo, seatAttributes and seatItems keep
        // their previous values.
        Log.e("===麦位列表==", "onError：" + i + "==" + str);
    }
}
