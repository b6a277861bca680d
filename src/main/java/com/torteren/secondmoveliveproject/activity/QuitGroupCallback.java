/*
 * Logs the result of quitting the IM group. Neither outcome changes activity state, so a failed
 * quit shows only in the error log.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

final class QuitGroupCallback implements V2TIMCallback {
    final VideoLiveRoomAudienceActivity activity;

    QuitGroupCallback(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String desc) {
        Log.e("===退出该群==", "=onError=" + code + "===" + desc);
    }

    @Override
    public final void onSuccess() {
        Log.e("===退出该群==", "=onSuccess=");
    }
}
