/*
 * Kicks the user in activity.userInfo out of the room. It refuses when getKickOut is 0. Otherwise
 * it calls kickUser with the captured position and sends a type-7 room message naming the target's
 * tengxuncode, with the sender's pic, id, nick and txUserId. The menu closes only if that send
 * returns code 0.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

// 踢人点击监听
final class KickUserClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;
    final int position;

    KickUserClickListener(VoiceRoomMasterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A getKickOut value of 0 stops the kick before anything is sent; every other value
        // continues.
        if (activity.userInfo.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
            return;
        }
        // The outcome of kickUser is not checked here, and the message is sent whatever it does.
        activity.seatManager.kickUser(position);
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        // The target is named by tengxuncode, whereas the mute message carries the user's numeric
        // id.
        bean.setMessage(activity.userInfo.getData().getTengxuncode() + "");
        bean.setPic(activity.userDataBean.pic + "");
        bean.setUserid(activity.userDataBean.userId + "");
        bean.setMessageType(7);
        bean.setName(activity.userDataBean.nick + "");
        bean.setTXuserId(activity.txUserId + "");
        bean.setMaiId("");
        String message = new Gson().toJson(bean);
        activity.seatManager.sendMessage(message, new SeatManager.ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 0) {
                    activity.menuPopupWindow.dismiss();
                    com.blankj.utilcode.util.ToastUtils.showShort(activity.userInfo.getData().getNick() + "已踢出房间！");
                } else {
                    // On failure the menu stays open; the kickUser call made earlier is not
                    // reversed.
                    Log.e("==发送消息失败==", code + "====" + msg);
                    com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败!");
                }
            }
        });
    }
}
