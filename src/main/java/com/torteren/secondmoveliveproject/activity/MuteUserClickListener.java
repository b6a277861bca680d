/*
 * Toggles the chat mute state of the user in activity.userInfo by sending a type-15 room message
 * through SeatManager.sendMessage. The message carries the target's id and the sender's pic, id,
 * nick and txUserId, with the new mute state in the maiId field. The activity updates its local
 * state and closes the menu only after a code 0 result.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

// 禁言/取消禁言点击监听
final class MuteUserClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    MuteUserClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(activity.userInfo.getData().getId() + "");
        bean.setPic(activity.userDataBean.pic + "");
        bean.setUserid(activity.userDataBean.userId + "");
        bean.setMessageType(15);
        bean.setName(activity.userDataBean.nick + "");
        bean.setTXuserId(activity.txUserId + "");
        // 切换禁言状态：1 与 2 互换
        if (activity.userInfo.getData().getIsjinyan() == 1) {
            // If getIsjinyan is neither 1 nor 2, maiId is left unset and the message is still
            // sent.
            bean.setMaiId("2");
        } else if (activity.userInfo.getData().getIsjinyan() == 2) {
            bean.setMaiId("1");
        }

        // Gson serialises the whole bean, including any unset fields, as the message body.
        String message = new Gson().toJson(bean);
        activity.seatManager.sendMessage(message, new SeatManager.ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 0) {
                    // The state is read again when the result arrives rather than captured at send
                    // time. For example, if it was 1 when sent and is still 1, updateMuteState(2)
                    // runs; a value outside 1 and 2 only closes the menu.
                    if (activity.userInfo.getData().getIsjinyan() == 1) {
                        activity.updateMuteState(2);
                    } else if (activity.userInfo.getData().getIsjinyan() == 2) {
                        activity.updateMuteState(1);
                    }
                    activity.menuPopupWindow.dismiss();
                } else {
                    // On failure the menu stays open and the local mute state is not changed.
                    Log.e("==发送消息失败==", code + "====" + msg);
                    ToastUtils.showShort("禁言失败!");
                }
            }
        });
    }
}
