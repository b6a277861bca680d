// Stand-in for the Tencent IM SDK's V2TIMManager (com.tencent.imsdk.v2), which can't be had: an in-process IM.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM's entry. The whole IM lives in this process, in static memory: profiles, groups (members and attributes)
 * and messages. A call changes that state before it returns; its callback, and the listeners it concerns, are then
 * called on the main looper (posted, never inside the call), as the real SDK calls back on the main thread.
 * <ul>
 * <li>A group comes into being on its first join, attribute call or message, as if the app server had made it. The
 * server never tells this IM who joined, so a screen that shows a group joins it ({@link #joinGroup}) first; only
 * members may send to it and only members hear of it.</li>
 * <li>A listener belongs to the user signed in when it was added (added while signed out: to whoever is signed in when
 * something happens). A one-to-one message reaches its receiver's message listeners; a group message reaches the
 * message listeners of the group's members other than the sender; an attribute change reaches the group listeners of
 * all members, the writer too; a member entering or leaving reaches the other members. To play another user in one
 * process: login as that user, act, login back.</li>
 * <li>{@link #unInitSDK} forgets everything: state, listeners and sign-in.</li>
 * </ul>
 */
public class V2TIMManager {
    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    static final class Group {
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> attributes = new HashMap<>();
    }

    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final Map<String, Group> groups = new HashMap<>();
    private final List<V2TIMMessage> messages = new ArrayList<>();
    /** Every simple, advanced and group listener, with the user it belongs to. */
    private final Map<Object, String> listeners = new LinkedHashMap<>();
    private long lastSeq;
    private volatile String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            fail(callback, 6017, "invalid userID");
            return;
        }
        loginUser = userID;
        profile(userID);
        ok(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        ok(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public synchronized void unInitSDK() {
        profiles.clear();
        groups.clear();
        messages.clear();
        listeners.clear();
        loginUser = null;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        addListener(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        removeListener(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        addListener(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        removeListener(listener);
    }

    synchronized void addListener(Object listener) {
        listeners.put(listener, loginUser);
    }

    synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(MESSAGE_MANAGER.createTextMessage(text), userID, null, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(MESSAGE_MANAGER.createCustomMessage(customData), userID, null, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(MESSAGE_MANAGER.createTextMessage(text), null, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(MESSAGE_MANAGER.createCustomMessage(customData), null, groupID, callback);
    }

    /** Stores the message and hands it to the receiver's message listeners, or to the other members'. */
    synchronized String send(V2TIMMessage msg, String userID, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (!signedIn(callback)) return null;
        if (toGroup == (userID != null && !userID.isEmpty())) {
            fail(callback, 6017, "give either a userID or a groupID");
            return null;
        }
        Group group = toGroup ? group(groupID) : null;
        if (toGroup && !group.members.contains(loginUser)) {
            fail(callback, 10007, "not a group member");
            return null;
        }
        V2TIMGroupMemberInfo from = member(loginUser);
        msg.seq = ++lastSeq;
        msg.msgID = "msg-" + msg.seq;
        msg.sender = loginUser;
        msg.nickName = from.nickName;
        msg.faceUrl = from.faceUrl;
        msg.receiver = toGroup ? null : userID;
        msg.groupID = toGroup ? groupID : null;
        msg.timestamp = System.currentTimeMillis() / 1000;
        messages.add(msg);
        ok(callback, msg);
        Set<String> to = toGroup ? others(group, loginUser) : Collections.singleton(userID);
        for (V2TIMAdvancedMsgListener l : listenersOf(V2TIMAdvancedMsgListener.class, to)) {
            post(() -> l.onRecvNewMessage(msg));
        }
        for (V2TIMSimpleMsgListener l : listenersOf(V2TIMSimpleMsgListener.class, to)) {
            post(() -> {
                if (msg.textElem != null) {
                    if (toGroup) l.onRecvGroupTextMessage(msg.msgID, groupID, from, msg.textElem.text);
                    else l.onRecvC2CTextMessage(msg.msgID, from, msg.textElem.text);
                } else if (toGroup) {
                    l.onRecvGroupCustomMessage(msg.msgID, groupID, from, msg.customElem.data);
                } else {
                    l.onRecvC2CCustomMessage(msg.msgID, from, msg.customElem.data);
                }
            });
        }
        return msg.msgID;
    }

    /** Messages of one chat (a user or a group), newest first, older than {@code lastMsg} when given. */
    synchronized void history(String userID, String groupID, int count, V2TIMMessage lastMsg,
                              V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!signedIn(callback)) return;
        if (groupID == null && (userID == null || userID.isEmpty())) {
            fail(callback, 6017, "invalid userID");
            return;
        }
        List<V2TIMMessage> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
            V2TIMMessage m = messages.get(i);
            if (lastMsg != null && m.seq >= lastMsg.seq) continue;
            boolean inChat = groupID != null ? groupID.equals(m.groupID)
                    : m.groupID == null && (loginUser.equals(m.sender) && userID.equals(m.receiver)
                    || userID.equals(m.sender) && loginUser.equals(m.receiver));
            if (inChat) out.add(m);
        }
        ok(callback, out);
    }

    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (!signedIn(callback)) return;
        if (groupID == null || groupID.isEmpty()) {
            groupID = "@TGS#" + (++lastSeq);
        } else if (groups.containsKey(groupID)) {
            fail(callback, 10021, "group ID already used");
            return;
        }
        Group g = group(groupID);
        g.info.groupType = groupType;
        g.info.groupName = groupName;
        g.info.owner = loginUser;
        g.members.add(loginUser);
        ok(callback, groupID);
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (!signedIn(callback) || !validGroup(groupID, callback)) return;
        Group g = group(groupID);
        if (g.members.add(loginUser)) {
            List<V2TIMGroupMemberInfo> entered = Collections.singletonList(member(loginUser));
            for (V2TIMGroupListener l : listenersOf(V2TIMGroupListener.class, others(g, loginUser))) {
                post(() -> l.onMemberEnter(groupID, entered));
            }
        }
        ok(callback);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        if (!signedIn(callback)) return;
        Group g = groups.get(groupID);
        if (g == null || !g.members.remove(loginUser)) {
            fail(callback, 10007, "not a group member");
            return;
        }
        V2TIMGroupMemberInfo left = member(loginUser);
        for (V2TIMGroupListener l : listenersOf(V2TIMGroupListener.class, g.members)) {
            post(() -> l.onMemberLeave(groupID, left));
        }
        ok(callback);
    }

    public synchronized void dismissGroup(String groupID, V2TIMCallback callback) {
        if (!signedIn(callback)) return;
        Group g = groups.get(groupID);
        if (g == null) {
            fail(callback, 10010, "group not found");
            return;
        }
        if (g.info.owner != null && !g.info.owner.equals(loginUser)) {
            fail(callback, 10007, "only the owner may dismiss the group");
            return;
        }
        groups.remove(groupID);
        V2TIMGroupMemberInfo op = member(loginUser);
        for (V2TIMGroupListener l : listenersOf(V2TIMGroupListener.class, g.members)) {
            post(() -> l.onGroupDismissed(groupID, op));
        }
        ok(callback);
    }

    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (!signedIn(callback)) return;
        List<V2TIMUserFullInfo> out = new ArrayList<>();
        for (String id : userIDList) {
            if (id != null && !id.isEmpty()) out.add(profile(id).copy());
        }
        ok(callback, out);
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (!signedIn(callback)) return;
        profile(loginUser).merge(info);
        ok(callback);
    }

    // ---- shared by the group and message managers (callers hold this object's lock) ----

    /** A user's profile; an id never seen names an account with a bare profile, as the app server made it. */
    V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo p = profiles.get(userID);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.userID = userID;
            profiles.put(userID, p);
        }
        return p;
    }

    V2TIMGroupMemberFullInfo member(String userID) {
        V2TIMUserFullInfo p = profile(userID);
        V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
        m.userID = userID;
        m.nickName = p.nickName;
        m.faceUrl = p.faceUrl;
        return m;
    }

    Group group(String groupID) {
        Group g = groups.get(groupID);
        if (g == null) {
            g = new Group();
            g.info.groupID = groupID;
            groups.put(groupID, g);
        }
        return g;
    }

    private static Set<String> others(Group g, String userID) {
        Set<String> s = new LinkedHashSet<>(g.members);
        s.remove(userID);
        return s;
    }

    /** The listeners of one kind that belong to one of {@code users}. */
    <T> List<T> listenersOf(Class<T> type, Collection<String> users) {
        List<T> out = new ArrayList<>();
        for (Map.Entry<Object, String> e : listeners.entrySet()) {
            String owner = e.getValue() != null ? e.getValue() : loginUser;
            if (type.isInstance(e.getKey()) && users.contains(owner)) out.add(type.cast(e.getKey()));
        }
        return out;
    }

    boolean signedIn(Object callback) {
        if (loginUser != null) return true;
        fail(callback, 6014, "not logged in");
        return false;
    }

    static boolean validGroup(String groupID, Object callback) {
        if (groupID != null && !groupID.isEmpty()) return true;
        fail(callback, 6017, "invalid groupID");
        return false;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void fail(Object callback, int code, String desc) {
        if (callback instanceof V2TIMCallback) post(() -> ((V2TIMCallback) callback).onError(code, desc));
        else if (callback instanceof V2TIMValueCallback) post(() -> ((V2TIMValueCallback<?>) callback).onError(code, desc));
    }
}
