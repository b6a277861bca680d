// Stand-in for the Tencent IM SDK's V2TIMGroupManager (com.tencent.imsdk.v2): group attributes, members and info, in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Works on {@link V2TIMManager}'s state, under its lock; callbacks and listeners are posted to the main looper. */
public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void initGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        change(groupID, attributes, null, true, callback);
    }

    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        change(groupID, attributes, null, false, callback);
    }

    /** {@code keys} null: all attributes go. */
    public void deleteGroupAttributes(String groupID, List<String> keys, V2TIMCallback callback) {
        change(groupID, null, keys, keys == null, callback);
    }

    /** Replaces all attributes ({@code clear}) or some, then tells every member's group listeners the whole map. */
    private void change(String groupID, Map<String, String> put, List<String> remove, boolean clear, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.signedIn(callback) || !V2TIMManager.validGroup(groupID, callback)) return;
            V2TIMManager.Group g = im.group(groupID);
            if (clear) g.attributes.clear();
            if (remove != null) g.attributes.keySet().removeAll(remove);
            if (put != null) g.attributes.putAll(put);
            V2TIMManager.ok(callback);
            Map<String, String> now = new HashMap<>(g.attributes);
            for (V2TIMGroupListener l : im.listenersOf(V2TIMGroupListener.class, g.members)) {
                V2TIMManager.post(() -> l.onGroupAttributeChanged(groupID, now));
            }
        }
    }

    /** {@code keys} null: all attributes. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.signedIn(callback) || !V2TIMManager.validGroup(groupID, callback)) return;
            Map<String, String> out = new HashMap<>();
            for (Map.Entry<String, String> e : im.group(groupID).attributes.entrySet()) {
                if (keys == null || keys.contains(e.getKey())) out.put(e.getKey(), e.getValue());
            }
            V2TIMManager.ok(callback, out);
        }
    }

    /** All members in one page (nextSeq 0), whatever the filter. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.signedIn(callback) || !V2TIMManager.validGroup(groupID, callback)) return;
            V2TIMManager.Group g = im.group(groupID);
            List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
            for (String id : g.members) {
                V2TIMGroupMemberFullInfo m = im.member(id);
                // This stub only ever reports owner or plain member, since it keeps no admin role;
                // the real SDK also has an admin role it can report here.
                m.role = id.equals(g.info.owner) ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                        : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                list.add(m);
            }
            V2TIMManager.ok(callback, new V2TIMGroupMemberInfoResult(0, list));
        }
    }

    /** One result a group; a group never used answers 10010. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im) {
            if (!im.signedIn(callback)) return;
            List<V2TIMGroupInfoResult> out = new ArrayList<>();
            for (String id : groupIDList) {
                V2TIMManager.Group g = im.groups.get(id);
                if (g == null) {
                    out.add(new V2TIMGroupInfoResult(10010, "group not found", null));
                    continue;
                }
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.groupID = id;
                info.groupType = g.info.groupType;
                info.groupName = g.info.groupName;
                info.faceUrl = g.info.faceUrl;
                info.owner = g.info.owner;
                info.memberCount = g.members.size();
                out.add(new V2TIMGroupInfoResult(0, "", info));
            }
            V2TIMManager.ok(callback, out);
        }
    }
}
