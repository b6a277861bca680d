/*
 * Handles the server reply to joining the anchor's fan group. On success it builds a type-9 chat
 * message from the activity's user data, sends it over IM with JoinFansGroupSendCallback, and
 * marks the cached room info as fan. On failure it shows the server's or the exception's message.
 * The loading indicator is hidden first in both paths.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入粉丝团回调
 */
final class JoinFansGroupCallback extends SimpleCallBack {
    final VideoLiveRoomAudienceActivity activity;

    JoinFansGroupCallback(VideoLiveRoomAudienceActivity activity) {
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
                //消息文本
                RoomMessageDataBean.MessageDataBean messageBean = new RoomMessageDataBean.MessageDataBean();
                // The stored logincode becomes the message's TX user id.
                String logincode = SharedPreferencesUtils.getString(activity, "logincode", "");
                messageBean.setMessage("加入粉丝团");
                messageBean.setPic(activity.userDataBean.pic + "");
                messageBean.setUserid(activity.userDataBean.userId + "");
                messageBean.setMessageType(9);
                // roomInfo may still be null here; the fan and role fields are then left unset on
                // the message.
                if (activity.roomInfo != null) {
                    messageBean.setIsfensi(activity.roomInfo.getData().getIsfensi()+ "");
                    messageBean.setRoomrole(activity.roomInfo.getData().getRoomrole()+ "");
                }
                messageBean.setNobilityPic(activity.userDataBean.medal + "");
                messageBean.setName(activity.userDataBean.nick + "");
                messageBean.setTXuserId(String.valueOf(logincode));
                messageBean.setSex(activity.userDataBean.sex + "");
                String msg = new Gson().toJson(messageBean);

                // The bean is serialized with Gson and sent; JoinFansGroupSendCallback receives
                // this callback and handles the send result.
                activity.imMessageSender.sendMessage(msg, new JoinFansGroupSendCallback(this));

                // isfensi is set to 1 right after sending, without waiting for the IM result, so
                // later reads of roomInfo already see the user as a fan.
                if (activity.roomInfo != null) activity.roomInfo.getData().setIsfensi(1);
            } else {
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException ex) {
        activity.hideLoading();
        new StringBuilder("==").append(ex.getMessage());
        ToastUtils.showShort(ex.getMessage());
    }
}
