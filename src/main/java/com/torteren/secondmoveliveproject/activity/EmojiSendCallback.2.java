/*
 * Handles the result of sending an emoji through SeatManager. On code 0 it passes the message bean
 * captured at construction to the activity's sendEmojiMessage; any other code logs the code and
 * text and takes the failure branch instead.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.j;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

// 表情发送回调
final class EmojiSendCallback implements SeatManager.ResultCallback {
    final VoiceRoomMasterActivity activity;
    final RoomMessageDataBean.MessageDataBean bean;

    EmojiSendCallback(VoiceRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(int code, String msg) {
        // Zero is the only success code. Every other value, negative ones included, goes to the
        // failure branch, and the message is not added.
        if (code == 0) {
            Log.e("==表情发送成功==", code + "====" + msg);
            activity.sendEmojiMessage(bean);
        } else {
            Log.e("==表情发送失败==", code + "====" + msg);
            j.u("表情发送失败!");
        }
    }
}
