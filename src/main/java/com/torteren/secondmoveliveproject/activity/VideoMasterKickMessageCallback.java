package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;

/** The result of telling the room that a user was put out: logged. */
final class VideoMasterKickMessageCallback implements ImMessageSender.ResultCallback {
    final VideoMasterBlacklistCallback callback;

    VideoMasterKickMessageCallback(VideoMasterBlacklistCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg) {
        Log.e("==踢出消息==", code + "====" + msg);
    }
}
