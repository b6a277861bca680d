/*
 * Handles the reply to an audience request to join the anchor's mic.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.room.ImMessageSender;

/**
 * 连麦情况回调
 */
final class LinkMicRequestCallback implements ImMessageSender.ResultCallback {
    final VideoLiveRoomAudienceActivity activity;

    LinkMicRequestCallback(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg) {
        // Code 0 means the anchor accepted: the waiting UI is reset, and local publishing then
        // starts.
        if (code == 0) {
            activity.resetLinkMicUi();
            ToastUtils.showShort(activity.getString(R.string.trtcliveroom_anchor_accept_link_mic));
            activity.startLinkMicPush();
        } else {
            // Code -1 shows msg as it is; other failure codes wrap msg in the request-failed
            // string. In both cases the button is re-enabled, isLinkMicing is cleared and the idle
            // icon is restored, so the user can ask again.
            if (code == -1) {
                ToastUtils.showShort(msg);
            } else {
                ToastUtils.showShort(activity.getString(R.string.trtcliveroom_error_request_link_mic, msg));
            }
            activity.linkMicButton.setEnabled(true);
            activity.resetLinkMicUi();
            activity.isLinkMicing = false;
            activity.linkMicButton.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
        }
    }
}
