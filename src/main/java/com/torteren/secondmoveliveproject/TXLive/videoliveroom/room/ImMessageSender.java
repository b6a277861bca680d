package com.torteren.secondmoveliveproject.TXLive.videoliveroom.room;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * A video room's IM side: room messages to its group, link-mic requests to the anchor, and the published streams
 * (group attribute "stream_{imId}"). Video itself is not sent or shown here: {@link #startPush} opens no camera
 * and only reports started.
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

    /**
     * Asks [anchorId] to link mics (a type-20 message) and waits for the anchor's answer: 0 when it agrees (type 21),
     * -1 with the anchor's text when it refuses (type 22) or when the anchor is not in the room.
     */
    public void requestLinkMic(String anchorId, String json, ResultCallback callback) {
        V2TIMSimpleMsgListener answer = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] data) {
                RoomMessageDataBean.MessageDataBean bean = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), RoomMessageDataBean.MessageDataBean.class);
                if (!sender.getUserID().equals(anchorId) || bean.getMessageType() != 21 && bean.getMessageType() != 22) return;
                V2TIMManager.getInstance().removeSimpleMsgListener(this);
                callback.onResult(bean.getMessageType() == 21 ? 0 : -1, bean.getMessage());
            }
        };
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
                    if (m.getUserID().equals(anchorId)) {
                        V2TIMManager.getInstance().addSimpleMsgListener(answer);
                        sendTo(anchorId, json, (code, msg) -> {
                            if (code == 0) return;
                            V2TIMManager.getInstance().removeSimpleMsgListener(answer);
                            callback.onResult(code, msg);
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

    /** One user's own message, e.g. the anchor's answer to a link-mic request. */
    public void sendTo(String userId, String json, ResultCallback callback) {
        V2TIMManager.getInstance().sendC2CCustomMessage(json.getBytes(StandardCharsets.UTF_8), userId,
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
    }

    /** Starts no pusher: there is no camera to open, so it only reports started. */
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
