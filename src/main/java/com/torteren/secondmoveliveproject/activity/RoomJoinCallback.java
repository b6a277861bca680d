/*
 * Handles the server reply carrying the current user's room data and then asks the activity to go
 * up on the mic through doUpMicOnSDK. It forwards the seat flag, seat index and password flag
 * given at construction unchanged. A reply code of 1002 instead resets the target seat in the IM
 * group attributes and calls refreshSeats once that write succeeds. Any other non-zero code shows
 * the reply's msg. The loading indicator is hidden first in both the success and error callbacks.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.base.SeatAttribute;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.impl.room.utils.SeatAttributeUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.base.SeatEntity;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomJoinCallback extends SimpleCallBack {
    final VoiceRoomNewAudienceActivity activity;
    final boolean seatFlag;
    final int seatIndex;
    final boolean hasPassword;

    RoomJoinCallback(VoiceRoomNewAudienceActivity activity, boolean seatFlag, int seatIndex, boolean hasPassword) {
        this.activity = activity;
        this.seatFlag = seatFlag;
        this.seatIndex = seatIndex;
        this.hasPassword = hasPassword;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result is treated as a raw JSON string. Its code field is read with JSONObject
        // first, so only a code-0 reply is mapped into RoomUserDataBean by Gson.
        String result = (String) o;
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                Gson gson = new Gson();
                activity.roomUserBean = gson.fromJson(result, RoomUserDataBean.class);

                // The last doUpMicOnSDK argument is true only when roomDataBean exists, its role
                // is 2 and yinpinzb is not 1. For example, role 2 with yinpinzb 0 gives true, role
                // 2 with yinpinzb 1 gives false, and a null roomDataBean gives false.
                if (activity.roomDataBean != null) {
                    if (activity.roomDataBean.getData().getRoomrole() == 2 && activity.roomUserBean.getData().getYinpinzb() != 1) {
                        activity.doUpMicOnSDK(seatFlag, seatIndex, hasPassword, true);
                    } else {
                        activity.doUpMicOnSDK(seatFlag, seatIndex, hasPassword, false);
                    }
                } else {
                    activity.doUpMicOnSDK(seatFlag, seatIndex, hasPassword, false);
                }
            } else {
                // If msg is missing, getString throws JSONException before either branch runs, and
                // the catch below only prints the stack trace.
                String msg = jsonObject.getString("msg");
                if (code == 1002) {
                    // Code 1002 rewrites the seat as open (status 0) with no user while keeping
                    // its local mute flag. This is the same reset the seat-taking handler
                    // performs.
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
                            // refreshSeats runs only after the group accepts the reset; on error
                            // nothing further happens.
                            activity.refreshSeats(seatIndex);
                        }
                    });
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException apiException) {
        // A network error only hides the loading indicator. doUpMicOnSDK is not called and no
        // toast is shown.
        activity.hideLoading();
        new StringBuilder().append(apiException.getMessage()).append("==");
    }
}
