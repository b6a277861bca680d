// Part of the app server's stand-in (see StubServer): addresses, goods, posts with comments, replies, likes,
// hearts and reports, user pages with gifts and badges, follows/fans/intimacy, the video wall, video likes and
// video calls. State lives under the feed* keys of seed-feed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.List;

final class FeedApi {
    private static final int GOODS_PAGE = 4;
    private static final int VIDEO_PAGE = 2;

    private FeedApi() {
    }

    static void register(StubServer s) {
        // Addresses: listed by userId; saved (added, or edited when id is given) for the user behind access_token.
        s.route(BaseNetWorkAllApi.APP_ADDRESS_LIST, req -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : where(s, "feedAddresses", "userId", req.param("userId"))) out.add(address(s, a));
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_ADD_ADDRESS, req -> {
            Integer me = s.userIdOf(req.param("access_token"));
            if (me == null) throw new StubServer.ApiError(1001, "请重新登录");
            JsonObject a;
            if (req.param("id") != null) {
                a = s.find("feedAddresses", "id", req.param("id"));
                if (a == null || a.get("userId").getAsInt() != me) throw new StubServer.ApiError(1, "地址不存在");
            } else {
                a = new JsonObject();
                a.addProperty("id", s.nextId());
                a.addProperty("userId", me);
                s.list("feedAddresses").add(a);
            }
            for (String k : new String[]{"receiver", "mobile", "address"}) a.addProperty(k, req.param(k, ""));
            for (String k : new String[]{"provinceId", "cityId", "townId", "status"}) a.addProperty(k, req.intParam(k, 0));
            if (req.intParam("status", 2) == 1) {
                for (JsonObject other : where(s, "feedAddresses", "userId", me)) if (other != a) other.addProperty("status", 2);
            }
            return address(s, a);
        });
        // Goods of a category, GOODS_PAGE a page from currentPage 0.
        s.route(BaseNetWorkAllApi.APP_GOODSLIST, req -> {
            List<JsonObject> all = where(s, "feedGoods", "gcId", req.param("gcId"));
            if (all.isEmpty()) throw new StubServer.ApiError(1, "分类不存在");
            JsonArray out = new JsonArray();
            int from = req.intParam("currentPage", 0) * GOODS_PAGE;
            for (int i = from; i < Math.min(all.size(), from + GOODS_PAGE); i++) out.add(all.get(i));
            return out;
        });
        // Posts outside circles (a circle's are on the circle square): all, or one user's (userid); each as the viewer sees it.
        s.route(BaseNetWorkAllApi.APP_DYNAMIC_LIST, req -> {
            int me = req.userId();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("feedPosts")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("lon") && (req.param("userid") == null || p.get("userid").getAsString().equals(req.param("userid")))) out.add(post(s, p, me));
            }
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_DYNAMIC_DETAIL, req -> post(s, post(s, req), req.userId()));
        s.route(BaseNetWorkAllApi.APP_DYNAMIC_DELETE, req -> {
            JsonObject p = post(s, req);
            if (p.get("userid").getAsInt() != req.userId()) throw new StubServer.ApiError(1, "只能删除自己的动态");
            s.list("feedPosts").remove(p);
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_updateDongtaiLike, req -> {
            int me = req.userId();
            JsonObject p = post(s, req);
            toggle(s, "feedPostLikes", "postId", p.get("id").getAsInt(), "userId", me, "1".equals(req.param("type", "1")));
            return post(s, p, me);
        });
        s.route(BaseNetWorkAllApi.APP_DYNAMIC_REPORT, req -> {
            JsonObject p = post(s, req);
            String reason = req.param("content", "");
            if (reason.isEmpty()) throw new StubServer.ApiError(1, "请填写举报原因");
            JsonObject r = new JsonObject();
            r.addProperty("postId", p.get("id").getAsInt());
            r.addProperty("userId", req.userId());
            r.addProperty("content", reason);
            s.list("feedReports").add(r);
            return null;
        });
        // A heart to a user: recorded once per pair.
        s.route(BaseNetWorkAllApi.APP_beckoningGift, req -> {
            int me = req.userId();
            if (s.find("users", "id", req.param("userid")) == null) throw new StubServer.ApiError(1, "用户不存在");
            if (req.param("userid").equals(String.valueOf(me))) throw new StubServer.ApiError(1, "不能对自己心动");
            toggle(s, "feedBeckonings", "toId", req.intParam("userid", 0), "fromId", me, true);
            return null;
        });
        // Comments of a post with their replies; likes, new comments and replies, deleting one's own comment.
        s.route(BaseNetWorkAllApi.APP_COMMENT_LIST, req -> {
            int me = req.userId();
            JsonArray out = new JsonArray();
            for (JsonObject c : where(s, "feedComments", "postId", req.param("dongtaiId"))) out.add(comment(s, c, me));
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_COMMENT_ADD, req -> {
            JsonObject p = post(s, req);
            JsonObject c = text(s, req, "feedComments");
            c.addProperty("postId", p.get("id").getAsInt());
            return comment(s, c, req.userId());
        });
        s.route(BaseNetWorkAllApi.APP_COMMENT_LIKE, req -> {
            int me = req.userId();
            JsonObject c = comment(s, req);
            toggle(s, "feedCommentLikes", "commentId", c.get("id").getAsInt(), "userId", me, "1".equals(req.param("type", "1")));
            return comment(s, c, me);
        });
        s.route(BaseNetWorkAllApi.APP_COMMENT_DELETE, req -> {
            JsonObject c = comment(s, req);
            if (c.get("userId").getAsInt() != req.userId()) throw new StubServer.ApiError(1, "只能删除自己的评论");
            s.list("feedComments").remove(c);
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_REPLY_LIST, req -> comment(s, comment(s, req), req.userId()).get("hfList"));
        s.route(BaseNetWorkAllApi.APP_REPLY_ADD, req -> {
            JsonObject c = comment(s, req);
            JsonObject r = text(s, req, "feedReplies");
            r.addProperty("commentId", c.get("id").getAsInt());
            return comment(s, c, req.userId()).get("hfList");
        });
        // A user's page: the profile, then gifts with details, badges and online state.
        s.route(BaseNetWorkAllApi.APP_OTHER_USER_DATA, req -> {
            JsonObject u = user(s, req.param("userid", String.valueOf(req.userId())));
            JsonObject page = page(s, u.get("id").getAsInt());
            JsonObject out = new JsonObject();
            for (String k : new String[]{"id", "nick", "pic", "sex", "usercode"}) out.add(k, u.get(k));
            for (String k : new String[]{"xingxiang", "minGroupId", "trendsNum", "minGroupName", "groupHeads", "definition", "isJoin"}) {
                if (page.has(k)) out.add(k, page.get(k));
            }
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_getTgiftQiang, req -> {
            req.user();
            JsonObject page = page(s, user(s, req.param("userid")).get("id").getAsInt()).deepCopy();
            page.add("giftList", page.has("gifts") ? page.remove("gifts") : new JsonArray());
            return page;
        });
        s.route(BaseNetWorkAllApi.APP_USERAUTHSTATUS, req -> {
            JsonObject page = page(s, user(s, req.param("userId")).get("id").getAsInt());
            return page.has("auths") ? page.get("auths") : new JsonArray();
        });
        s.route(BaseNetWorkAllApi.getUserOnLine, req -> {
            req.user();
            JsonArray out = new JsonArray();
            for (String id : req.param("ids", "").split(",")) {
                JsonObject page = page(s, user(s, id).get("id").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("onlinestatus", page.has("onlinestatus") ? page.get("onlinestatus").getAsInt() : 2);
                o.add("region", page.get("region"));
                out.add(o);
            }
            return out;
        });
        // Follows, fans and intimacy of the signed-in user, as user rows.
        s.route(BaseNetWorkAllApi.APP_FOLLOW_LIST, req -> users(s, where(s, "feedFollows", "fromId", req.userId()), "toId"));
        s.route(BaseNetWorkAllApi.APP_FANS_LIST, req -> users(s, where(s, "feedFollows", "toId", req.userId()), "fromId"));
        s.route(BaseNetWorkAllApi.APP_INTIMACY_LIST, req -> users(s, where(s, "feedIntimacy", "userId", req.userId()), "otherId"));
        // The video wall: every video, or one user's (userId), VIDEO_PAGE a page from page 1.
        s.route(BaseNetWorkAllApi.APP_VIDEO_WALL, req -> {
            req.user();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("feedVideos")) {
                JsonObject v = e.getAsJsonObject();
                if (req.param("userId", "").isEmpty() || v.get("userid").getAsString().equals(req.param("userId"))) all.add(v);
            }
            JsonArray out = new JsonArray();
            int from = (req.intParam("page", 1) - 1) * VIDEO_PAGE;
            for (int i = Math.max(0, from); i < Math.min(all.size(), from + VIDEO_PAGE); i++) out.add(wallItem(s, all.get(i)));
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_VIDEO_LIKE, req -> {
            int me = req.userId();
            JsonObject u = user(s, req.param("id"));
            sameSex(req.user(), u);
            toggle(s, "feedVideoLikes", "toId", u.get("id").getAsInt(), "fromId", me, true);
            return answer("点赞成功", where(s, "feedVideoLikes", "toId", u.get("id").getAsInt()).size());
        });
        // A paid video call: refused unless the caller's diamonds cover the callee's price per minute.
        s.route(BaseNetWorkAllApi.APP_VIDEO_CALL, req -> {
            JsonObject me = req.user();
            JsonObject u = user(s, req.param("id"));
            sameSex(me, u);
            int price = page(s, u.get("id").getAsInt()).has("callPrice") ? page(s, u.get("id").getAsInt()).get("callPrice").getAsInt() : 0;
            int diamonds = me.has("diamonds") ? me.get("diamonds").getAsInt() : 0;
            if (diamonds < price) throw new StubServer.ApiError(2, "余额不足，请先充值");
            JsonObject call = new JsonObject();
            call.addProperty("callId", s.nextId());
            call.addProperty("price", price);
            call.addProperty("usercode", u.get("usercode").getAsString());
            return answer("已发起视频通话，等待对方接听", call);
        });
    }

    /** A success reply with its own message. */
    private static StubServer.Raw answer(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", StubServer.GSON.toJsonTree(data));
        return new StubServer.Raw(o);
    }

    private static void sameSex(JsonObject me, JsonObject other) throws StubServer.ApiError {
        if (me.get("sex").getAsInt() == other.get("sex").getAsInt()) throw new StubServer.ApiError(1, "同性之间,禁止交流");
    }

    private static List<JsonObject> where(StubServer s, String key, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) out.add(o);
        }
        return out;
    }

    /** Adds (on) or removes (off) the pair {aField: a, bField: b} in list [key]. */
    static void toggle(StubServer s, String key, String aField, int a, String bField, int b, boolean on) {
        JsonObject found = null;
        for (JsonObject o : where(s, key, aField, a)) if (o.get(bField).getAsInt() == b) found = o;
        if (on && found == null) {
            JsonObject o = new JsonObject();
            o.addProperty(aField, a);
            o.addProperty(bField, b);
            s.list(key).add(o);
        } else if (!on && found != null) {
            s.list(key).remove(found);
        }
    }

    private static JsonObject user(StubServer s, String id) throws StubServer.ApiError {
        JsonObject u = id == null ? null : s.find("users", "id", id);
        if (u == null) throw new StubServer.ApiError(1, "用户不存在");
        return u;
    }

    private static JsonObject page(StubServer s, int userId) {
        JsonObject p = s.find("feedUserPages", "userId", userId);
        return p == null ? new JsonObject() : p;
    }

    private static JsonObject post(StubServer s, Req req) throws StubServer.ApiError {
        JsonObject p = s.find("feedPosts", "id", req.param("dongtaiId"));
        if (p == null) throw new StubServer.ApiError(1, "动态不存在");
        return p;
    }

    private static JsonObject comment(StubServer s, Req req) throws StubServer.ApiError {
        JsonObject c = s.find("feedComments", "id", req.param("commentid"));
        if (c == null) throw new StubServer.ApiError(1, "评论不存在");
        return c;
    }

    /** A new comment or reply by the signed-in user from the "content" param, added to list [key]. */
    private static JsonObject text(StubServer s, Req req, String key) throws StubServer.ApiError {
        String content = req.param("content", "");
        if (content.isEmpty()) throw new StubServer.ApiError(1, "请输入内容");
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId());
        o.addProperty("userId", req.userId());
        o.addProperty("neirong", content);
        o.addProperty("createtime", "刚刚");
        s.list(key).add(o);
        return o;
    }

    private static void author(StubServer s, JsonObject out, int userId) {
        JsonObject u = s.find("users", "id", userId);
        if (u == null) return;
        for (String k : new String[]{"nick", "pic", "sex", "tengxuncode"}) out.add(k, u.get(k));
    }

    static JsonObject post(StubServer s, JsonObject p, int me) {
        JsonObject out = p.deepCopy();
        int id = p.get("id").getAsInt();
        int author = p.get("userid").getAsInt();
        author(s, out, author);
        List<JsonObject> likes = where(s, "feedPostLikes", "postId", id);
        out.addProperty("givenum", likes.size());
        out.addProperty("dzstate", 0);
        for (JsonObject l : likes) if (l.get("userId").getAsInt() == me) out.addProperty("dzstate", 1);
        out.addProperty("commentnum", where(s, "feedComments", "postId", id).size());
        out.addProperty("isBeckoning", 0);
        for (JsonObject b : where(s, "feedBeckonings", "toId", author)) if (b.get("fromId").getAsInt() == me) out.addProperty("isBeckoning", 1);
        return out;
    }

    private static JsonObject comment(StubServer s, JsonObject c, int me) {
        JsonObject out = c.deepCopy();
        author(s, out, c.get("userId").getAsInt());
        List<JsonObject> likes = where(s, "feedCommentLikes", "commentId", c.get("id").getAsInt());
        out.addProperty("num", likes.size());
        out.addProperty("dzstate", 0);
        for (JsonObject l : likes) if (l.get("userId").getAsInt() == me) out.addProperty("dzstate", 1);
        JsonArray replies = new JsonArray();
        for (JsonObject r : where(s, "feedReplies", "commentId", c.get("id").getAsInt())) {
            JsonObject o = new JsonObject();
            JsonObject u = s.find("users", "id", r.get("userId").getAsInt());
            o.add("hfnick", u == null ? null : u.get("nick"));
            o.add("hfneirong", r.get("neirong"));
            replies.add(o);
        }
        out.add("hfList", replies);
        out.addProperty("hfcount", replies.size());
        return out;
    }

    private static JsonObject address(StubServer s, JsonObject a) {
        JsonObject out = a.deepCopy();
        JsonObject names = s.db.getAsJsonObject("feedRegions");
        for (String k : new String[]{"province", "city", "town"}) {
            JsonObject n = new JsonObject();
            String code = a.get(k + "Id").getAsString();
            n.addProperty("name", names.has(code) ? names.get(code).getAsString() : "");
            out.add(k, n);
        }
        return out;
    }

    private static JsonArray users(StubServer s, List<JsonObject> rows, String field) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject u = s.find("users", "id", r.get(field).getAsInt());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "nick", "pic", "sex", "usercode"}) o.add(k, u.get(k));
            if (r.has("value")) o.add("intimacy", r.get("value"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject wallItem(StubServer s, JsonObject v) {
        int owner = v.get("userid").getAsInt();
        JsonObject u = s.find("users", "id", owner);
        JsonObject out = new JsonObject();
        out.addProperty("id", owner);
        out.add("usercode", u.get("tengxuncode"));
        for (String k : new String[]{"nick", "sex"}) out.add(k, u.get(k));
        out.add("onlinestatus", page(s, owner).get("onlinestatus"));
        out.add("video", v.get("video"));
        out.add("cover", v.get("cover"));
        out.addProperty("likeNum", where(s, "feedVideoLikes", "toId", owner).size());
        return out;
    }
}
