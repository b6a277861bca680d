// Stand-in for the Tencent IM SDK's V2TIMMessageManager (com.tencent.imsdk.v2): messages made, sent and listed in memory.
package com.tencent.imsdk.v2;

import java.util.List;

/** Sending and history go through {@link V2TIMManager}, which holds the messages and tells the listeners. */
public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    /** To a user ({@code receiver}) or a group ({@code groupID}); priority, online-only and push info don't matter here. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        return V2TIMManager.getInstance().send(message, receiver, groupID, callback);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().addListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().removeListener(listener);
    }

    /** Newest first, older than {@code lastMsg} when given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().history(userID, null, count, lastMsg, callback);
    }

    /** Newest first, older than {@code lastMsg} when given. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().history(null, groupID, count, lastMsg, callback);
    }
}
