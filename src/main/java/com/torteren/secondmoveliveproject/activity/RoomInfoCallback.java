/*
 * Loads the room's details, stores them in activity.roomInfo and chooses how to enter: a password
 * prompt when passstate is 1, and direct entry otherwise. Server errors show the msg field;
 * request errors show the exception message.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间信息
 */
final class RoomInfoCallback extends SimpleCallBack {
    final VideoLiveRoomAudienceActivity activity;

    RoomInfoCallback(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t) {
        String body = (String) t;
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                Gson g = new Gson();
                VoiceRoomDataBean voiceRoomDataBean = g.fromJson(body, VoiceRoomDataBean.class);
                // roomInfo is set before either branch runs, so showPasswordDialog, enterRoom and
                // later handlers such as RoomSettingClickListener read the fresh data.
                activity.roomInfo = voiceRoomDataBean;
                // Passstate 1 leads to the password popup, where PasswordConfirmListener calls
                // enterRoom once checkPassword succeeds; 0 or any other value enters the room at
                // once.
                if (activity.roomInfo.getData().getPassstate() == 1) {
                    activity.showPasswordDialog();
                } else {
                    activity.enterRoom();
                }

            } else {
                String msg = jsonObject.getString("msg");
                ToastUtils.showShort(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException ex) {
        activity.hideLoading();
        new StringBuilder().append(ex.getMessage()).append("==");
        ToastUtils.showShort(ex.getMessage());
    }
}
