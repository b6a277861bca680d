/*
 * Receives the IM SDK's answer to the quitGroup call that VideoMasterRoomInfoCallback makes when
 * lastroomtxcode differs from txRoomId; neither outcome changes any room state.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

/** The result of leaving the anchor's previous room group: logged. */
final class VideoMasterQuitGroupCallback implements V2TIMCallback {
    final VideoMasterRoomInfoCallback callback;

    VideoMasterQuitGroupCallback(VideoMasterRoomInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Log.e("===退出该群==", "=onSuccess=");
    }

    @Override
    public void onError(int code, String desc) {
        // The error code and description are logged together, and nothing is passed back to the
        // room-info flow.
        Log.e("===退出该群==", "=onError=" + code + "===" + desc);
    }
}
