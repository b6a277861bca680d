// Part of the app server's stand-in (see StubServer): live rooms (voice and video), their members, admins, mute,
// kick/blacklist, fans group, settings, follows and gifts. Seeded from seed-live.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

final class LiveApi {
    private LiveApi() {
    }

    static void register(StubServer s) {
        // The room as the caller sees it; entering counts the caller as online (a blacklisted caller is told so).
        // The password itself goes to the owner and admins only; passstate 1 asks for it until "roompass" matches.
        s.route(BaseNetWorkAllApi.LIVE_ROOM_DETAIL, req -> {
            JsonObject room = room(s, req);
            int me = req.userId();
            JsonObject data = new JsonObject();
            for (String k : new String[]{"id", "userid", "roomname", "roomcode", "txcode", "seatnum", "pic", "roombeiimg", "roompass", "roomnotice", "lastroomtxcode"}) {
                if (!k.equals("roompass") || role(room, me) != 0) data.add(k, room.get(k));
            }
            boolean black = has(room, "blacklist", me);
            if (!black) add(room, "online", me);
            data.addProperty("onlinenum", String.valueOf(room.getAsJsonArray("online").size()));
            String pass = room.get("roompass").getAsString();
            data.addProperty("passstate", pass.isEmpty() || pass.equals(req.param("roompass")) ? 0 : 1);
            data.addProperty("islahei", black ? 1 : 0);
            data.addProperty("isfensi", has(room, "fans", me) ? 1 : 0);
            data.addProperty("roomrole", role(room, me));
            return data;
        });
        // One user in the room: the card, the anchor, or the caller's own rights.
        s.route(BaseNetWorkAllApi.LIVE_ROOM_USER, req -> {
            JsonObject room = room(s, req);
            int me = req.userId();
            JsonObject user = s.find("users", "id", req.param("userid", ""));
            if (user == null) throw new StubServer.ApiError(1, "用户不存在");
            int id = user.get("id").getAsInt();
            JsonObject data = new JsonObject();
            for (String k : new String[]{"id", "nick", "pic", "sex", "tengxuncode"}) data.add(k, user.get(k));
            data.addProperty("guanzhuState", follows(s, me, id) ? 1 : 2);
            int fans = 0, follows = 0;
            for (JsonElement e : s.list("live_follows")) {
                if (e.getAsJsonObject().get("to").getAsInt() == id) fans++;
                if (e.getAsJsonObject().get("from").getAsInt() == id) follows++;
            }
            data.addProperty("fansnumall", fans);
            data.addProperty("guanzhu", follows);
            data.addProperty("isjinyan", has(room, "muted", id) ? 2 : 1);
            data.addProperty("kickOut", contains(s.list("live_nokick"), id) ? 0 : 1);
            data.addProperty("yinpinzb", 1);
            data.addProperty("roomrole", role(room, id));
            return data;
        });
        // The count as the caller in the room sees it: the room's detail and this call may arrive in either order.
        s.route(BaseNetWorkAllApi.LIVE_ROOM_ONLINE, req -> {
            int me = req.userId();
            JsonObject room = room(s, req);
            if (!has(room, "blacklist", me)) add(room, "online", me);
            JsonObject data = new JsonObject();
            data.addProperty("zaixian", room.getAsJsonArray("online").size());
            return data;
        });
        s.route(BaseNetWorkAllApi.LIVE_ROOM_MEMBERS, req -> {
            req.userId();
            JsonObject room = room(s, req);
            JsonArray list = new JsonArray();
            for (JsonElement id : room.getAsJsonArray("online")) {
                JsonObject user = s.find("users", "id", id.getAsInt());
                JsonObject m = new JsonObject();
                for (String k : new String[]{"id", "nick", "pic", "tengxuncode"}) m.add(k, user.get(k));
                list.add(m);
            }
            JsonObject data = new JsonObject();
            data.add("txcode", room.get("txcode"));
            data.add("list", list);
            return data;
        });
        s.route(BaseNetWorkAllApi.LIVE_ROOM_EXIT, req -> {
            room(s, req).getAsJsonArray("online").remove(new JsonPrimitive(req.userId()));
            return null;
        });
        // state "1" follows, "2" unfollows.
        s.route(BaseNetWorkAllApi.LIVE_FOLLOW, req -> {
            int me = req.userId();
            int to = req.intParam("userid", 0);
            if (s.find("users", "id", to) == null) throw new StubServer.ApiError(1, "用户不存在");
            if (to == me) throw new StubServer.ApiError(1, "不能关注自己");
            JsonArray list = s.list("live_follows");
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject f = list.get(i).getAsJsonObject();
                if (f.get("from").getAsInt() == me && f.get("to").getAsInt() == to) list.remove(i);
            }
            if ("1".equals(req.param("state"))) {
                JsonObject f = new JsonObject();
                f.addProperty("from", me);
                f.addProperty("to", to);
                list.add(f);
                return ok("关注成功");
            }
            return ok("已取消关注");
        });
        s.route(BaseNetWorkAllApi.LIVE_FANS_JOIN, req -> {
            JsonObject room = room(s, req);
            if (has(room, "fans", req.userId())) throw new StubServer.ApiError(1, "已经是粉丝团成员");
            add(room, "fans", req.userId());
            return ok("加入粉丝团成功");
        });
        s.route(BaseNetWorkAllApi.LIVE_FANS_LIST, req -> {
            req.userId();
            JsonArray list = new JsonArray();
            for (JsonElement id : room(s, req).getAsJsonArray("fans")) {
                JsonObject user = s.find("users", "id", id.getAsInt());
                JsonObject m = new JsonObject();
                m.add("id", user.get("id"));
                m.add("nick", user.get("nick"));
                list.add(m);
            }
            return list;
        });
        // isjinyan 2 mutes, 1 lets speak again; the owner and admins only.
        s.route(BaseNetWorkAllApi.LIVE_ROOM_MUTE, req -> {
            JsonObject room = managed(s, req);
            int id = req.intParam("userid", 0);
            room.getAsJsonArray("muted").remove(new JsonPrimitive(id));
            if (req.intParam("isjinyan", 1) == 2) {
                add(room, "muted", id);
                return ok("禁言成功");
            }
            return ok("已解除禁言");
        });
        // Out of the room and kept out (blacklist); a user who may not be kicked stays.
        s.route(BaseNetWorkAllApi.LIVE_ROOM_KICK, req -> {
            JsonObject room = managed(s, req);
            int id = req.intParam("userid", 0);
            if (contains(s.list("live_nokick"), id)) throw new StubServer.ApiError(1, "当前用户是大帝等级,不能踢出房间");
            if (id == room.get("userid").getAsInt()) throw new StubServer.ApiError(1, "不能踢出房主");
            room.getAsJsonArray("online").remove(new JsonPrimitive(id));
            add(room, "blacklist", id);
            return ok("已踢出房间");
        });
        s.route(BaseNetWorkAllApi.LIVE_ROOM_SETTING, req -> {
            JsonObject room = managed(s, req);
            String name = req.param("roomname", "");
            if (name.isEmpty()) throw new StubServer.ApiError(1, "请输入房间名称");
            room.addProperty("roomname", name);
            room.addProperty("roomnotice", req.param("roomnotice", ""));
            room.addProperty("roompass", req.param("roompass", ""));
            return ok("保存成功");
        });
        // Every room: its name, kind ("voice" / "video"), owner and IM group.
        s.route(BaseNetWorkAllApi.LIVE_ROOM_LIST, req -> {
            req.userId();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("live_rooms")) {
                JsonObject m = new JsonObject();
                for (String k : new String[]{"id", "roomname", "kind", "userid", "txcode"}) m.add(k, e.getAsJsonObject().get(k));
                list.add(m);
            }
            return list;
        });
        s.route(BaseNetWorkAllApi.LIVE_GIFT_LIST, req -> {
            req.userId();
            return s.list("live_gifts");
        });
        // Paid from the sender's diamonds.
        s.route(BaseNetWorkAllApi.LIVE_GIFT_SEND, req -> {
            JsonObject me = req.user();
            JsonObject gift = s.find("live_gifts", "id", req.param("giftid", ""));
            if (gift == null || s.find("users", "id", req.param("touserid", "")) == null) throw new StubServer.ApiError(1, "参数错误");
            int left = me.get("diamonds").getAsInt() - gift.get("price").getAsInt();
            if (left < 0) throw new StubServer.ApiError(1, "余额不足");
            me.addProperty("diamonds", left);
            JsonObject log = new JsonObject();
            log.add("from", me.get("id"));
            log.addProperty("to", req.intParam("touserid", 0));
            log.add("gift", gift.get("id"));
            s.list("live_gift_log").add(log);
            return ok("赠送成功");
        });
    }

    private static StubServer.Raw ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", new JsonObject());
        return new StubServer.Raw(o);
    }

    private static JsonObject room(StubServer s, Req req) throws StubServer.ApiError {
        req.userId();
        JsonObject room = s.find("live_rooms", "id", req.param("roomid", ""));
        if (room == null) throw new StubServer.ApiError(1002, "房间不存在");
        return room;
    }

    /** The room, when the caller is its owner or one of its admins. */
    private static JsonObject managed(StubServer s, Req req) throws StubServer.ApiError {
        JsonObject room = room(s, req);
        if (role(room, req.userId()) == 0) throw new StubServer.ApiError(1, "暂无权限！");
        return room;
    }

    /** 1 the owner, 2 an admin, 0 anyone else. */
    private static int role(JsonObject room, int user) {
        if (room.get("userid").getAsInt() == user) return 1;
        return has(room, "admins", user) ? 2 : 0;
    }

    private static boolean follows(StubServer s, int from, int to) {
        for (JsonElement e : s.list("live_follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("from").getAsInt() == from && f.get("to").getAsInt() == to) return true;
        }
        return false;
    }

    private static boolean has(JsonObject room, String key, int id) {
        return contains(room.getAsJsonArray(key), id);
    }

    private static boolean contains(JsonArray list, int id) {
        for (JsonElement e : list) if (e.getAsInt() == id) return true;
        return false;
    }

    private static void add(JsonObject room, String key, int id) {
        if (!has(room, key, id)) room.getAsJsonArray(key).add(id);
    }
}
