/*
 * Joins the mic in two steps. After the first IM call succeeds, it registers the stream named
 * roomGroupId plus "_stream", and isLinkMicing is set only when that also succeeds.
 */
package com.torteren.secondmoveliveproject.activity;

import android.widget.Toast;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.room.ImMessageSender;

/**
 * 连麦流回调
 */
final class LinkMicStreamCallback implements ImMessageSender.ResultCallback {
    final VideoLiveRoomAudienceActivity activity;

    LinkMicStreamCallback(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg) {
        if (code == 0) {
            // For example, roomGroupId "123" registers the stream "123_stream".
            activity.imMessageSender.addStream(activity.roomGroupId + "_stream", new ImMessageSender.ResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    if (code == 0) {
                        activity.linkMicButton.setEnabled(true);
                        activity.isLinkMicing = true;
                    } else {
                        // If adding the stream fails, publishing is stopped, and the button
                        // returns to its idle icon with a failure toast.
                        activity.stopLinkMic();
                        activity.linkMicButton.setEnabled(true);
                        activity.linkMicButton.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
                        Toast.makeText(activity, activity.getString(R.string.trtcliveroom_fail_link_mic, msg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // A failure at the first step skips addStream; the button is re-enabled and reset the
            // same way, but stopLinkMic is not called here.
            activity.linkMicButton.setEnabled(true);
            activity.linkMicButton.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
            Toast.makeText(activity, activity.getString(R.string.trtcliveroom_fail_link_mic, msg), Toast.LENGTH_SHORT).show();
        }
    }
}
