// Part of the app server's stand-in (see StubServer): circles, their members, posts, comments, sign-ins and the
// circle square's discover feed. Seeded from seed-circle.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

final class CircleApi {
    private static final String[] EDITABLE = {"minGroupName", "content", "groupHeads", "isShare", "isExplicit", "isOnlineLook",
            "isSignLook", "isOneDay", "trendsFreeLimits", "trendsPayLimits", "isLookWechat"};
    private static int recommendBatch;

    private CircleApi() {
    }

    static void register(StubServer s) {
        s.route(BaseNetWorkAllApi.APP_CIRCLE_LIST, req -> {
            int me = me(s, req);
            boolean created = req.intParam("type", 1) == 2;
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.list("circleMembers")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("userId").getAsInt() == me && (m.get("role").getAsInt() == 2) == created) {
                    JsonObject c = s.find("circles", "id", m.get("groupId").getAsInt());
                    if (c != null) out.add(view(s, c, me));
                }
            }
            return page(out, req);
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_LIST_RECOMMEND, req -> recommend(s, optMe(s, req), 0));
        // Asked without a body: the next batch, for whoever is signed in (if anyone).
        s.route(BaseNetWorkAllApi.APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH, req -> recommend(s, optMe(s, req), ++recommendBatch));
        s.route(BaseNetWorkAllApi.APP_SEARCH_CIRCLE_BY_ID, req -> {
            JsonObject c = s.find("circles", "shortId", req.param("content", "-"));
            return c == null ? null : view(s, c, me(s, req));
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_INFO, req -> view(s, circle(s, req), me(s, req)));
        s.route(BaseNetWorkAllApi.APP_CIRCLE_JOIN, req -> {
            int me = me(s, req);
            JsonObject c = circle(s, req);
            if (member(s, c, me) != null) throw new StubServer.ApiError(1, "已加入该圈子");
            if (c.get("isMoney").getAsInt() != 1) {
                // A paid circle: the reply is an unpaid order; membership follows the payment's confirmation only.
                JsonObject order = new JsonObject();
                order.addProperty("orderId", s.nextId());
                order.addProperty("appId", "");
                order.addProperty("prepayId", "wx" + s.nextId());
                order.addProperty("moneyNum", c.get("moneyNum").getAsString());
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 2);
                reply.addProperty("msg", "请支付");
                reply.add("data", order);
                return new StubServer.Raw(reply);
            }
            addMember(s, c.get("id").getAsInt(), me, 1);
            return view(s, c, me);
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_SEND_CODE, req -> {
            int me = req.userId();
            JsonObject code = new JsonObject();
            code.addProperty("userId", me);
            code.addProperty("code", String.valueOf(1000 + new Random().nextInt(9000)));
            s.list("circleCodes").add(code);
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_QUIT, req -> {
            int me = me(s, req);
            JsonObject c = circle(s, req);
            JsonObject m = member(s, c, me);
            if (m == null) throw new StubServer.ApiError(1, "未加入该圈子");
            int id = c.get("id").getAsInt();
            if (m.get("role").getAsInt() == 2) {
                List<JsonObject> codes = filter(s.list("circleCodes"), o -> o.get("userId").getAsInt() == me);
                JsonObject sent = codes.isEmpty() ? null : codes.get(codes.size() - 1); // the latest code sent counts
                if (sent == null || !sent.get("code").getAsString().equals(req.param("code", ""))) throw new StubServer.ApiError(1, "验证码错误");
                s.list("circleCodes").remove(sent);
                s.list("circles").remove(c);
                removeAll(s.list("circleMembers"), o -> o.get("groupId").getAsInt() == id);
            } else {
                s.list("circleMembers").remove(m);
            }
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_UPDATE, req -> {
            int me = me(s, req);
            JsonObject c = managed(s, req, me);
            JsonObject body = req.body();
            for (String k : EDITABLE) if (body.has(k) && !body.get(k).isJsonNull()) c.add(k, body.get(k));
            if (c.get("minGroupName").getAsString().trim().isEmpty()) throw new StubServer.ApiError(1, "请输入圈子名称");
            return view(s, c, me);
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_JOIN_MODEL, req -> {
            int me = me(s, req);
            JsonObject c = managed(s, req, me);
            int isMoney = req.intParam("isMoney", 1);
            if (c.get("isMoney").getAsInt() == 2 && isMoney != 2) throw new StubServer.ApiError(1, "当前为付费圈不可修改圈子类型");
            if (isMoney == 2 && req.param("moneyNum", "").isEmpty()) throw new StubServer.ApiError(1, "请输入价格");
            c.addProperty("isMoney", isMoney);
            c.addProperty("cycleNum", req.intParam("cycleNum", 1));
            c.addProperty("moneyNum", req.param("moneyNum", "0"));
            return view(s, c, me);
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_NOTICE, req -> {
            JsonObject c = managed(s, req, me(s, req));
            c.addProperty("noticeTitle", req.param("noticeTitle", ""));
            c.addProperty("noticeContent", req.param("noticeContent", ""));
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY, req -> {
            JsonObject c = managed(s, req, me(s, req));
            c.addProperty("guardState", req.intParam("guardState", 2));
            for (String k : new String[]{"vipMonth", "vipYear", "vipEternity"}) c.addProperty(k, req.param(k, ""));
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_ORDER, req -> {
            int id = managed(s, req, me(s, req)).get("id").getAsInt();
            return page(filter(s.list("circleOrders"), o -> o.get("groupId").getAsInt() == id), req);
        });
        s.route(BaseNetWorkAllApi.CIRCLE_STATISTICS, req -> {
            int me = me(s, req);
            JsonObject c = circle(s, req);
            if (c.get("userId").getAsInt() != me) throw new StubServer.ApiError(1, "无权限");
            return c.has("statistics") ? c.get("statistics") : new JsonObject();
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_MEMBER_LIST, req -> {
            JsonObject c = circle(s, req);
            if (member(s, c, me(s, req)) == null) throw new StubServer.ApiError(1, "未加入该圈子");
            JsonArray out = new JsonArray();
            for (JsonObject m : filter(s.list("circleMembers"), o -> o.get("groupId").equals(c.get("id")))) {
                JsonObject u = s.find("users", "id", m.get("userId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("userId", m.get("userId"));
                row.add("role", m.get("role"));
                row.addProperty("userNick", u == null ? "" : u.get("nick").getAsString());
                out.add(row);
            }
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_CREATE, req -> {
            JsonObject u = s.find("users", "id", me(s, req));
            if (u.get("isSettled").getAsInt() != 1) throw new StubServer.ApiError(1, "请先完成圈主认证");
            String name = req.param("minGroupName", "").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(1, "请输入圈子名称");
            int id = s.nextId();
            JsonObject c = s.list("circles").get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", id);
            c.addProperty("shortId", id % 100000 + 10000);
            c.addProperty("userId", u.get("id").getAsInt());
            c.addProperty("userNick", u.get("nick").getAsString());
            c.addProperty("minGroupName", name);
            c.addProperty("content", req.param("content", ""));
            c.addProperty("createTime", now());
            c.addProperty("isMoney", 1);
            c.remove("statistics");
            s.list("circles").add(c);
            addMember(s, id, u.get("id").getAsInt(), 2);
            return view(s, c, u.get("id").getAsInt());
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_MASTER_AUTH, req -> {
            JsonObject u = s.find("users", "id", me(s, req));
            if (req.param("realName", "").isEmpty() || req.param("images", "").isEmpty()) throw new StubServer.ApiError(1, "请填写姓名并上传图片");
            u.addProperty("isSettled", 0);
            JsonObject application = req.body().deepCopy();
            s.list("circleMasterAuths").add(application);
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_USER_LIST, req -> {
            int me = me(s, req);
            return page(filter(s.list("users"), u -> u.get("id").getAsInt() != me), req);
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_FIND_DYNAMIC_LIST, req -> {
            int me = me(s, req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("feedPosts")) {
                if (!e.getAsJsonObject().has("lon")) continue;
                JsonObject p = FeedApi.post(s, e.getAsJsonObject(), me);
                p.add("content", p.get("message"));
                JsonObject c = s.find("circles", "id", p.get("lon").getAsString());
                p.addProperty("isJoin", c != null && member(s, c, me) != null ? 2 : 1);
                if (c != null) p.add("lat", c.get("minGroupName"));
                rows.add(p);
            }
            return page(rows, req);
        });
        // The discover feed's like is sent without the user: it is kept as a like of nobody (user 0).
        s.route(BaseNetWorkAllApi.APP_updateDongtaiLike, req -> {
            JsonObject p = s.find("feedPosts", "id", req.param("dongtaiId", "-"));
            if (p == null) throw new StubServer.ApiError(1, "动态不存在");
            FeedApi.toggle(s, "feedPostLikes", "postId", p.get("id").getAsInt(), "userId", 0, "1".equals(req.param("type")));
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, req -> {
            int me = me(s, req);
            JsonObject c = circle(s, req);
            String label = req.param("trendsLabel", "");
            List<JsonObject> rows = filter(s.list("circlePosts"), p -> p.get("groupId").equals(c.get("id"))
                    && (label.isEmpty() || ("精华".equals(label) ? p.get("isEssence").getAsInt() == 2 : label.equals(str(p, "trendsLabel")))));
            rows.sort((a, b) -> a.get("isTop").getAsInt() != b.get("isTop").getAsInt()
                    ? b.get("isTop").getAsInt() - a.get("isTop").getAsInt() : b.get("id").getAsInt() - a.get("id").getAsInt());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : rows) out.add(post(s, p, c, me));
            return page(out, req);
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_RELEASE, req -> {
            int me = me(s, req);
            JsonObject c = circle(s, req);
            if (member(s, c, me) == null) throw new StubServer.ApiError(1, "未加入该圈子");
            if (req.param("content", "").isEmpty()) throw new StubServer.ApiError(1, "请输入内容");
            JsonObject p = new JsonObject();
            p.addProperty("id", s.nextId());
            p.add("groupId", c.get("id"));
            p.addProperty("userId", me);
            for (String k : new String[]{"title", "content", "image", "moneyNum"}) p.addProperty(k, req.param(k, ""));
            p.addProperty("isMoney", req.intParam("isMoney", 0));
            p.addProperty("isMoneyimageNum", req.intParam("isMoneyimageNum", 0));
            p.addProperty("trendsLabel", req.param("trendsLabel", ""));
            p.addProperty("createTime", now());
            p.addProperty("isTop", 1);
            p.addProperty("isEssence", 1);
            p.add("likes", new JsonArray());
            p.add("buyers", new JsonArray());
            s.list("circlePosts").add(p);
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIKE, req -> like(post(s, req).getAsJsonArray("likes"), me(s, req), true));
        s.route(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_CANCEL_LIKE, req -> like(post(s, req).getAsJsonArray("likes"), me(s, req), false));
        s.route(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP, req -> mark(s, req, "isTop"));
        s.route(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE, req -> mark(s, req, "isEssence"));
        s.route(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE, req -> {
            int me = me(s, req);
            JsonObject p = post(s, req);
            JsonObject m = member(s, s.find("circles", "id", p.get("groupId").getAsInt()), me);
            if (p.get("userId").getAsInt() != me && (m == null || m.get("role").getAsInt() != 2)) throw new StubServer.ApiError(1, "无权限");
            s.list("circlePosts").remove(p);
            return null;
        });
        // Buying a paid post answers with an unpaid order; the post stays locked until the payment is confirmed.
        s.route(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_BUY, req -> {
            JsonObject p = post(s, req);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", s.nextId());
            order.addProperty("appId", "");
            order.addProperty("prepayId", "wx" + s.nextId());
            order.add("moneyNum", p.get("moneyNum"));
            me(s, req);
            return order;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_COMMENT_LIST, req -> {
            int me = me(s, req);
            int id = req.intParam("dynamicId", 0);
            JsonArray out = new JsonArray();
            for (JsonObject cm : filter(s.list("circleComments"), o -> o.get("dynamicId").getAsInt() == id)) {
                JsonObject row = cm.deepCopy();
                JsonObject u = s.find("users", "id", cm.get("userId").getAsInt());
                row.add("nick", u.get("nick"));
                row.add("pic", u.get("pic"));
                row.addProperty("action", has(cm.getAsJsonArray("likes"), me) ? 1 : 0);
                row.addProperty("laudCount", cm.getAsJsonArray("likes").size());
                row.remove("likes");
                out.add(row);
            }
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_COMMENT_ADD, req -> {
            int me = me(s, req);
            JsonObject p = post(s, req);
            String content = req.param("content", "").trim();
            if (content.isEmpty()) throw new StubServer.ApiError(1, "请输入评论");
            JsonObject cm = new JsonObject();
            cm.addProperty("id", s.nextId());
            cm.add("dynamicId", p.get("id"));
            cm.addProperty("userId", me);
            cm.addProperty("content", content);
            cm.addProperty("createTime", now());
            JsonObject reply = req.param("replyId") == null ? null : s.find("circleComments", "id", req.param("replyId"));
            if (reply != null) cm.add("replyNick", s.find("users", "id", reply.get("userId").getAsInt()).get("nick"));
            cm.add("likes", new JsonArray());
            s.list("circleComments").add(cm);
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_COMMENT_LIKE, req -> {
            JsonObject cm = s.find("circleComments", "id", req.param("commentId", "-"));
            if (cm == null) throw new StubServer.ApiError(1, "评论不存在");
            int me = me(s, req);
            return like(cm.getAsJsonArray("likes"), me, !has(cm.getAsJsonArray("likes"), me));
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_SIGN_INFO, req -> {
            int me = me(s, req);
            JsonObject c = circle(s, req);
            int id = c.get("id").getAsInt();
            String today = LocalDate.now().toString();
            JsonObject info = new JsonObject();
            info.addProperty("groupId", id);
            info.addProperty("isSign", filter(s.list("circleSignIns"), o -> o.get("groupId").getAsInt() == id
                    && o.get("userId").getAsInt() == me && today.equals(o.get("date").getAsString())).isEmpty() ? 0 : 1);
            info.addProperty("signDays", filter(s.list("circleSignIns"), o -> o.get("groupId").getAsInt() == id && o.get("userId").getAsInt() == me).size());
            info.addProperty("signCount", filter(s.list("circleSignIns"), o -> o.get("groupId").getAsInt() == id && today.equals(o.get("date").getAsString())).size());
            info.addProperty("diamond", "10");
            return info;
        });
        s.route(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN, req -> {
            int me = me(s, req);
            JsonObject c = circle(s, req);
            if (member(s, c, me) == null) throw new StubServer.ApiError(1, "未加入该圈子");
            String today = LocalDate.now().toString();
            if (!filter(s.list("circleSignIns"), o -> o.get("groupId").equals(c.get("id")) && o.get("userId").getAsInt() == me
                    && today.equals(o.get("date").getAsString())).isEmpty()) throw new StubServer.ApiError(1, "今日已签到");
            JsonObject sign = new JsonObject();
            sign.add("groupId", c.get("id"));
            sign.addProperty("userId", me);
            sign.addProperty("date", today);
            s.list("circleSignIns").add(sign);
            JsonObject u = s.find("users", "id", me);
            u.addProperty("diamonds", u.get("diamonds").getAsInt() + 10);
            return 10;
        });
    }

    /** The caller: the userId the app sends, else the token's user (1001 without either). */
    static int me(StubServer s, Req req) throws StubServer.ApiError {
        int id = req.intParam("userId", 0);
        return id != 0 && s.find("users", "id", id) != null ? id : req.userId();
    }

    private static int optMe(StubServer s, Req req) {
        try {
            return me(s, req);
        } catch (StubServer.ApiError e) {
            return 0;
        }
    }

    private static JsonObject circle(StubServer s, Req req) throws StubServer.ApiError {
        JsonObject c = s.find("circles", "id", req.param("groupId", "-"));
        if (c == null) throw new StubServer.ApiError(1, "圈子不存在");
        return c;
    }

    /** The circle, when [me] is its owner or an admin. */
    private static JsonObject managed(StubServer s, Req req, int me) throws StubServer.ApiError {
        JsonObject c = circle(s, req);
        JsonObject m = member(s, c, me);
        if (m == null || (m.get("role").getAsInt() != 2 && m.get("role").getAsInt() != 3)) throw new StubServer.ApiError(1, "无权限");
        return c;
    }

    static JsonObject member(StubServer s, JsonObject c, int userId) {
        if (c == null) return null;
        for (JsonObject m : filter(s.list("circleMembers"), o -> o.get("groupId").equals(c.get("id")) && o.get("userId").getAsInt() == userId)) return m;
        return null;
    }

    private static void addMember(StubServer s, int groupId, int userId, int role) {
        JsonObject m = new JsonObject();
        m.addProperty("groupId", groupId);
        m.addProperty("userId", userId);
        m.addProperty("role", role);
        m.addProperty("joinTime", now());
        s.list("circleMembers").add(m);
    }

    /** The circle as [me] sees it: role, isJoin, member count and join time added. */
    private static JsonObject view(StubServer s, JsonObject c, int me) {
        JsonObject v = c.deepCopy();
        v.remove("statistics");
        JsonObject m = member(s, c, me);
        v.addProperty("isJoin", m == null ? 1 : 2);
        v.addProperty("role", m == null ? 0 : m.get("role").getAsInt());
        v.addProperty("joinTime", m == null ? "" : m.get("joinTime").getAsString());
        v.addProperty("userNum", filter(s.list("circleMembers"), o -> o.get("groupId").equals(c.get("id"))).size());
        return v;
    }

    private static JsonArray recommend(StubServer s, int me, int batch) {
        List<JsonObject> outside = filter(s.list("circles"), c -> member(s, c, me) == null);
        JsonArray out = new JsonArray();
        if (outside.isEmpty()) return out;
        int size = 4;
        int start = (batch * size) % Math.max(outside.size(), 1);
        for (int i = 0; i < Math.min(size, outside.size()); i++) out.add(view(s, outside.get((start + i) % outside.size()), me));
        return out;
    }

    private static JsonObject post(StubServer s, Req req) throws StubServer.ApiError {
        JsonObject p = s.find("circlePosts", "id", req.param("dynamicId", "-"));
        if (p == null) throw new StubServer.ApiError(1, "动态不存在");
        return p;
    }

    /** A post as [me] sees it in circle [c]. */
    private static JsonObject post(StubServer s, JsonObject p, JsonObject c, int me) {
        JsonObject v = p.deepCopy();
        JsonObject u = s.find("users", "id", p.get("userId").getAsInt());
        JsonObject m = member(s, c, me);
        v.add("nick", u.get("nick"));
        v.add("headImage", u.get("pic"));
        v.addProperty("role", m == null ? 0 : m.get("role").getAsInt());
        v.addProperty("isJoin", m == null ? 1 : 2);
        v.addProperty("lon", c.get("id").getAsString());
        v.add("lat", c.get("minGroupName"));
        v.addProperty("action", has(p.getAsJsonArray("likes"), me) ? 1 : 0);
        v.addProperty("laudCount", p.getAsJsonArray("likes").size());
        v.addProperty("isBuy", has(p.getAsJsonArray("buyers"), me) ? 1 : 0);
        v.addProperty("buyUserNum", p.getAsJsonArray("buyers").size());
        v.remove("likes");
        v.remove("buyers");
        return v;
    }

    private static Object mark(StubServer s, Req req, String field) throws StubServer.ApiError {
        JsonObject p = post(s, req);
        JsonObject m = member(s, s.find("circles", "id", p.get("groupId").getAsInt()), me(s, req));
        if (m == null || m.get("role").getAsInt() != 2) throw new StubServer.ApiError(1, "无权限");
        p.addProperty(field, req.intParam(field, 1));
        return null;
    }

    /** Adds or removes [me] in [likes]; the data is the new state (1 liked, 0 not). */
    private static int like(JsonArray likes, int me, boolean like) throws StubServer.ApiError {
        if (like == has(likes, me)) throw new StubServer.ApiError(1, like ? "已点赞" : "未点赞");
        if (like) likes.add(me);
        else removeAll(likes, null, me);
        return like ? 1 : 0;
    }

    private static boolean has(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsInt() == id) return true;
        return false;
    }

    private static void removeAll(JsonArray a, Predicate<JsonObject> test, int... ids) {
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonElement e = a.get(i);
            if (test != null ? test.test(e.getAsJsonObject()) : e.getAsInt() == ids[0]) a.remove(i);
        }
    }

    private static void removeAll(JsonArray a, Predicate<JsonObject> test) {
        removeAll(a, test, 0);
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray page(List<? extends JsonElement> rows, Req req) {
        int size = req.intParam("pageSize", 20);
        int from = (req.intParam("page", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) out.add(rows.get(i));
        return out;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
