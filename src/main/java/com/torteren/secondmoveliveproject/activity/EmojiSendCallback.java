/*
 * Receives the result of sending an emoji message through ImMessageSender and decides whether that
 * message appears locally.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.room.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class EmojiSendCallback implements ImMessageSender.ResultCallback {
    final VideoLiveRoomAudienceActivity activity;
    final RoomMessageDataBean.MessageDataBean messageBean;

    EmojiSendCallback(VideoLiveRoomAudienceActivity activity, RoomMessageDataBean.MessageDataBean messageBean) {
        this.activity = activity;
        this.messageBean = messageBean;
    }

    @Override
    public final void onResult(int code, String desc) {
        // Code 0 means the send succeeded, so only then is the prepared bean added to the local
        // message list; any other code logs the failure and shows a toast instead.
        if (code == 0) {
            activity.addLocalMessage(messageBean);
        } else {
            Log.e("==表情发送失败==", code + "==加入房间==" + desc);
            ToastUtils.showShort("表情发送失败!");
        }
    }
}
