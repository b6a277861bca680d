package com.torteren.secondmoveliveproject.TXLive.videoliveroom.room;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * A video room's IM side: room messages to its group, link-mic requests to the anchor, and the published streams
 * (group attribute "stream_{imId}"). Sending and showing video itself is not rebuilt: {@link #startPush} is the
 * plain stand-in for the pusher (no camera here) and reports started.
 */
public class ImMessageSender {
    public interface ResultCallback {
        void onResult(int code, String msg);
    }

    protected final String groupId;

    public ImMessageSender(String groupId) {
        this.groupId = groupId;
    }

    public void sendMessage(String json, ResultCallback callback) {
        SeatManager.sendGroupMessage(groupId, json, callback::onResult);
    }

    /** Asks [anchorId] to link mics: -1 when the anchor is not in the room, else sent to the anchor. */
    public void requestLinkMic(String anchorId, String json, ResultCallback callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
                    if (m.getUserID().equals(anchorId)) {
                        V2TIMManager.getInstance().sendC2CCustomMessage(json.getBytes(StandardCharsets.UTF_8), anchorId,
                                new V2TIMValueCallback<V2TIMMessage>() {
                                    @Override
                                    public void onSuccess(V2TIMMessage message) {
                                        callback.onResult(0, "");
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        callback.onResult(code, desc);
                                    }
                                });
                        return;
                    }
                }
                callback.onResult(-1, "主播不在房间");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        });
    }

    /** Stand-in for the video pusher: there is no camera to open, so it reports started. */
    public void startPush(ResultCallback callback) {
        callback.onResult(0, "");
    }

    public void addStream(String streamId, ResultCallback callback) {
        setStream(streamId, callback);
    }

    public void removeStream(ResultCallback callback) {
        setStream("", callback);
    }

    private void setStream(String streamId, ResultCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("stream_" + V2TIMManager.getInstance().getLoginUser(), streamId);
        V2TIMManager.getGroupManager().setGroupAttributes(groupId, map, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onResult(0, "");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        });
    }
}
