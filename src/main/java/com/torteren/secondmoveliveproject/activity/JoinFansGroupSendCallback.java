package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.TXLive.videoliveroom.room.ImMessageSender;

/** The result of sending the "joined the fans group" message to the room: logged. */
final class JoinFansGroupSendCallback implements ImMessageSender.ResultCallback {
    final JoinFansGroupCallback callback;

    JoinFansGroupSendCallback(JoinFansGroupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg) {
        Log.e("==加入粉丝团消息==", code + "====" + msg);
    }
}
