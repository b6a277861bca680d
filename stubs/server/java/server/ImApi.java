// Part of the app server's stand-in (see StubServer): groups (join, settings, notice, review, members), red packets,
// custom emoji, zone check-ins, the destiny pool (text check, reply fee) and the VIP offer.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.HashMap;
import java.util.Map;

final class ImApi {
    private ImApi() {
    }

    static JsonObject user(StubServer s, Object id) throws StubServer.ApiError {
        JsonObject u = s.find("users", "id", id);
        if (u == null) throw new StubServer.ApiError(1, "用户不存在");
        return u;
    }

    static JsonObject group(StubServer s, Req req) throws StubServer.ApiError {
        String shortId = req.param("shortId");
        JsonObject g = shortId != null ? s.find("groups", "shortId", shortId)
                : s.find("groups", "id", req.param("groupId", req.param("societyId", "")));
        if (g == null) throw new StubServer.ApiError(1, "群不存在");
        return g;
    }

    static boolean contains(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    static void remove(JsonArray a, int v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsInt() == v) a.remove(i);
    }

    /** A group as [userId] sees it: role 2 = owner, isJoin 2 = member, 1 = applied. */
    static JsonObject view(StubServer s, JsonObject g, int userId) {
        JsonObject o = g.deepCopy();
        o.remove("members");
        o.remove("jackpot");
        o.addProperty("role", g.get("ownerId").getAsInt() == userId ? 2 : 0);
        boolean applied = false;
        for (JsonElement e : s.list("groupApplies")) {
            JsonObject a = e.getAsJsonObject();
            applied |= a.get("groupId").getAsInt() == g.get("id").getAsInt() && a.get("userId").getAsInt() == userId && a.get("status").getAsInt() == 0;
        }
        o.addProperty("isJoin", contains(g.getAsJsonArray("members"), userId) ? 2 : applied ? 1 : 0);
        return o;
    }

    static void owner(JsonObject g, int userId) throws StubServer.ApiError {
        if (g.get("ownerId").getAsInt() != userId) throw new StubServer.ApiError(1, "只有群主可以操作");
    }

    static JsonObject person(StubServer s, int userId) throws StubServer.ApiError {
        JsonObject u = user(s, userId), o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("nick", u.get("nick").getAsString());
        o.addProperty("pic", u.get("pic").getAsString());
        return o;
    }

    /** {status, msg, data}, the form some of the app's calls read. */
    static StubServer.Raw status(int status, String msg, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data);
        return new StubServer.Raw(m);
    }

    static void register(StubServer s) {
        s.route(BaseNetWorkAllApi.GROUP_LIST, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("groups")) out.add(view(s, e.getAsJsonObject(), req.userId()));
            return out;
        });
        s.route(BaseNetWorkAllApi.GROUP_INFO, req -> view(s, group(s, req), req.intParam("userId", 0)));
        s.route(BaseNetWorkAllApi.GROUP_PREVIEW_DETAIL, req -> {
            JsonObject g = group(s, req), out = new JsonObject();
            JsonArray members = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("members")) {
                JsonObject p = person(s, m.getAsInt());
                p.addProperty("onlinestatus", 1);
                members.add(p);
            }
            out.add("allGroupUser", members);
            out.add("rongMinGroupJackpot", g.get("jackpot"));
            out.add("signInList", g.has("signIns") ? g.get("signIns") : new JsonArray());
            return out;
        });
        s.route(BaseNetWorkAllApi.APPLY_GROUP_FREE_JOIN, req -> {
            JsonObject g = group(s, req);
            int userId = req.intParam("userId", 0);
            int isJoin = view(s, g, userId).get("isJoin").getAsInt();
            if (isJoin != 0) throw new StubServer.ApiError(1, isJoin == 2 ? "已是群成员" : "已申请，请等待审核");
            String price = user(s, userId).get("sex").getAsInt() == 2 ? "nvMoney" : "nanMoney";
            if (g.get("isMoney").getAsInt() == 2 && Double.parseDouble(g.get(price).getAsString()) > 0) throw new StubServer.ApiError(1, "该群需付费加入");
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId());
            a.addProperty("groupId", g.get("id").getAsInt());
            a.addProperty("userId", userId);
            a.addProperty("status", 0);
            s.list("groupApplies").add(a);
            return null;
        });
        // A paid join makes an order; it becomes a membership only when paid, which the billing stand-ins never report.
        s.route(BaseNetWorkAllApi.APPLY_GROUP_PAY_JOIN, req -> {
            JsonObject g = group(s, req), order = new JsonObject();
            int id = s.nextId();
            order.addProperty("id", id);
            order.addProperty("groupId", g.get("id").getAsInt());
            order.addProperty("userId", req.intParam("userId", 0));
            order.addProperty("paid", false);
            s.list("groupOrders").add(order);
            if (req.intParam("type", 1) == 1) return "app_id=stub&biz_content=group_join&out_trade_no=G" + id;
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerid", "stub");
            wx.addProperty("prepayid", "wx" + id);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "stub");
            return wx;
        });
        s.route(BaseNetWorkAllApi.GROUP_QUIT, req -> {
            JsonObject g = group(s, req);
            int userId = req.intParam("userId", 0);
            if (g.get("ownerId").getAsInt() == userId) throw new StubServer.ApiError(1, "群主不能退出");
            if (!contains(g.getAsJsonArray("members"), userId)) throw new StubServer.ApiError(1, "不是群成员");
            remove(g.getAsJsonArray("members"), userId);
            throw new StubServer.ApiError(0, "已退出");
        });
        s.route(BaseNetWorkAllApi.GROUP_STATISTICS, req -> {
            JsonObject g = group(s, req), out = g.getAsJsonObject("income").deepCopy();
            owner(g, req.intParam("userId", 0));
            int paid = 0;
            for (JsonElement e : s.list("groupOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("groupId").getAsInt() == g.get("id").getAsInt() && o.get("paid").getAsBoolean()) paid++;
            }
            out.addProperty("allPayUser", String.valueOf(paid));
            out.addProperty("userNum", String.valueOf(g.getAsJsonArray("members").size()));
            return out;
        });
        s.route(BaseNetWorkAllApi.APPLY_GROUP_INFO_MODIFY, req -> {
            JsonObject g = group(s, req);
            owner(g, req.intParam("userId", 0));
            for (String k : new String[]{"minGroupName", "content", "nanMoney", "nvMoney", "groupHeads"}) g.addProperty(k, req.param(k, ""));
            g.addProperty("isMoney", req.intParam("isMoney", 1));
            return null;
        });
        s.route(BaseNetWorkAllApi.GROUP_PENDING_COUNT, req -> pending(s, group(s, req)).size());
        s.route(BaseNetWorkAllApi.APP_GROUP_NOTICE, req -> {
            JsonObject g = group(s, req);
            owner(g, req.intParam("userId", 0));
            g.addProperty("noticeTitle", req.param("noticeTitle", ""));
            g.addProperty("noticeContent", req.param("noticeContent", ""));
            return null;
        });
        s.route(BaseNetWorkAllApi.GROUP_JOIN_APPLY_LIST, req -> {
            JsonObject g = group(s, req);
            owner(g, req.intParam("userId", 0));
            JsonArray all = pending(s, g), out = new JsonArray();
            int size = req.intParam("pageSize", 10), from = (req.intParam("page", 1) - 1) * size;
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject a = all.get(i).getAsJsonObject(), row = person(s, a.get("userId").getAsInt());
                row.addProperty("id", a.get("id").getAsInt());
                out.add(row);
            }
            return out;
        });
        s.route(BaseNetWorkAllApi.APPLY_AGREE_JOIN_GROUP, req -> decide(s, req, 1));
        s.route(BaseNetWorkAllApi.APPLY_REJECT_JOIN_GROUP, req -> decide(s, req, 2));
        s.route(BaseNetWorkAllApi.GROUP_MEMBER_LIST, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : group(s, req).getAsJsonArray("members")) out.add(person(s, m.getAsInt()));
            return out;
        });
        registerRedPacks(s);
        registerOthers(s);
    }

    static JsonArray pending(StubServer s, JsonObject g) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("groupApplies")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("groupId").getAsInt() == g.get("id").getAsInt() && a.get("status").getAsInt() == 0) out.add(a);
        }
        return out;
    }

    /** The group's owner agrees (1: the applicant becomes a member) or rejects (2) a pending application. */
    static Object decide(StubServer s, Req req, int status) throws StubServer.ApiError {
        JsonObject a = s.find("groupApplies", "id", req.param("applyId", ""));
        if (a == null || a.get("status").getAsInt() != 0) throw new StubServer.ApiError(1, "申请不存在或已处理");
        JsonObject g = s.find("groups", "id", a.get("groupId").getAsInt());
        owner(g, req.intParam("userId", 0));
        a.addProperty("status", status);
        if (status == 1) g.getAsJsonArray("members").add(a.get("userId").getAsInt());
        return null;
    }

    static void registerRedPacks(StubServer s) {
        // The sender pays the diamonds at once; too few diamonds answer status 1002.
        s.route(BaseNetWorkAllApi.GROUP_CREATE_RED_PACK, req -> {
            JsonObject u = user(s, req.intParam("userId", 0));
            int price = req.intParam("price", 0), num = req.intParam("num", 1);
            if (price <= 0 || num <= 0 || num > price) return status(1, "红包钻石数或个数不对", null);
            if (u.get("diamonds").getAsInt() < price) return status(1002, "钻石不足", null);
            u.addProperty("diamonds", u.get("diamonds").getAsInt() - price);
            JsonObject p = new JsonObject();
            int id = s.nextId();
            p.addProperty("id", id);
            p.addProperty("userId", u.get("id").getAsInt());
            p.addProperty("groupId", req.param("groupId", ""));
            JsonObject other = req.param("otherId") == null ? null : s.find("users", "tengxuncode", req.param("otherId"));
            p.addProperty("otherId", other != null ? other.get("id").getAsString() : req.param("otherId", ""));
            p.addProperty("content", req.param("content", ""));
            p.addProperty("packetsType", req.intParam("packetsType", 3));
            p.addProperty("num", num);
            p.addProperty("price", price);
            p.add("redPacketsDetails", new JsonArray());
            s.list("redPacks").add(p);
            return status(0, "ok", String.valueOf(id));
        });
        // Opening a packet takes a share of it once, for anyone but the sender (an exclusive one: its receiver only).
        s.route(BaseNetWorkAllApi.GROUP_RED_PACK_DETAIL, req -> {
            JsonObject p = s.find("redPacks", "id", req.param("packetsId", ""));
            if (p == null) return status(1, "红包不存在", null);
            int userId = req.intParam("userId", 0);
            JsonArray takes = p.getAsJsonArray("redPacketsDetails");
            int taken = 0;
            boolean mine = false;
            for (JsonElement e : takes) {
                taken += e.getAsJsonObject().get("price").getAsInt();
                mine |= e.getAsJsonObject().get("userId").getAsInt() == userId;
            }
            int left = p.get("num").getAsInt() - takes.size();
            boolean may = p.get("packetsType").getAsInt() == 2 ? p.get("otherId").getAsString().equals(String.valueOf(userId))
                    : p.get("userId").getAsInt() != userId;
            if (may && !mine && left > 0) {
                int share = left == 1 ? p.get("price").getAsInt() - taken : (p.get("price").getAsInt() - taken) / left;
                JsonObject take = person(s, userId), u = user(s, userId);
                take.addProperty("userheads", take.get("pic").getAsString());
                take.addProperty("price", share);
                takes.add(take);
                taken += share;
                u.addProperty("diamonds", u.get("diamonds").getAsInt() + share);
            }
            JsonObject out = p.deepCopy(), sender = user(s, p.get("userId").getAsInt());
            out.addProperty("nick", sender.get("nick").getAsString());
            out.addProperty("userheads", sender.get("pic").getAsString());
            out.addProperty("receiveNum", takes.size());
            out.addProperty("receivePrice", taken);
            return status(0, "ok", out);
        });
    }

    static void registerOthers(StubServer s) {
        s.route(BaseNetWorkAllApi.APP_CUSTOM_IMAGE_LIST, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("customImages")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == req.intParam("userId", 0)) out.add(e);
            }
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_CUSTOM_IMAGE_ADD, req -> {
            if (req.param("url", "").isEmpty()) throw new StubServer.ApiError(1, "图片地址为空");
            JsonObject img = new JsonObject();
            img.addProperty("id", s.nextId());
            img.addProperty("userId", req.intParam("userId", 0));
            img.addProperty("url", req.param("url"));
            for (String k : new String[]{"type", "width", "height"}) img.addProperty(k, req.intParam(k, 0));
            s.list("customImages").add(img);
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_CUSTOM_IMAGE_DEL_BATCH, req -> {
            JsonArray all = s.list("customImages");
            for (String id : req.param("ids", "").split(",")) {
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject o = all.get(i).getAsJsonObject();
                    if (o.get("id").getAsString().equals(id) && o.get("userId").getAsInt() == req.intParam("userId", 0)) all.remove(i);
                }
            }
            return null;
        });
        s.route(BaseNetWorkAllApi.APP_ZONE_DYNAMIC_RELEASE, req -> {
            JsonObject u = req.user();
            if (req.param("message", "").isEmpty() || req.param("image", "").isEmpty()) throw new StubServer.ApiError(1, "请填写内容并上传图片");
            JsonObject post = new JsonObject();
            post.addProperty("id", s.nextId());
            post.addProperty("otherId", req.param("otherId", ""));
            post.addProperty("userId", u.get("id").getAsInt());
            post.addProperty("nick", u.get("nick").getAsString());
            post.addProperty("message", req.param("message"));
            post.addProperty("image", req.param("image"));
            s.list("zonePosts").add(post);
            throw new StubServer.ApiError(0, "打卡成功");
        });
        s.route(BaseNetWorkAllApi.APP_ZONE_DYNAMIC_LIST, req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("zonePosts")) {
                if (e.getAsJsonObject().get("otherId").getAsString().equals(req.param("otherId", ""))) out.add(e);
            }
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_TEXT_CHECK, req -> {
            String text = req.param("text", "");
            for (JsonElement w : s.list("bannedWords")) if (text.contains(w.getAsString())) return status(400, "内容含有违规词", null);
            return status(200, "ok", null);
        });
        // A destiny-pool reply costs the replier replyFee diamonds.
        s.route(BaseNetWorkAllApi.APP_TEXTFEEDEDUCTION, req -> {
            JsonObject u = req.user();
            int fee = s.db.get("replyFee").getAsInt();
            if (u.get("diamonds").getAsInt() < fee) return status(1002, "钻石不足", null);
            u.addProperty("diamonds", u.get("diamonds").getAsInt() - fee);
            return status(200, "ok", null);
        });
        s.route(BaseNetWorkAllApi.APP_DESTINY_POOL_LIST, req -> {
            int me = req.userId();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("destinyPool")) {
                JsonObject d = e.getAsJsonObject().deepCopy(), u = user(s, d.get("userid").getAsInt());
                if (u.get("id").getAsInt() == me) continue;
                for (String k : new String[]{"nick", "pic", "tengxuncode"}) d.add(k, u.get(k));
                out.add(d);
            }
            return out;
        });
        s.route(BaseNetWorkAllApi.APP_VIP_PRICE_LIST, req -> s.list("vipPlans"));
        s.route(BaseNetWorkAllApi.APP_VIP_ORDER, req -> {
            JsonObject plan = s.find("vipPlans", "id", req.param("vipId", ""));
            if (plan == null) throw new StubServer.ApiError(1, "套餐不存在");
            JsonObject order = new JsonObject();
            int id = s.nextId();
            order.addProperty("id", id);
            order.addProperty("userId", req.userId());
            order.addProperty("vipId", plan.get("id").getAsInt());
            order.addProperty("paid", false);
            s.list("vipOrders").add(order);
            return "app_id=stub&biz_content=vip&total_amount=" + plan.get("price").getAsString() + "&out_trade_no=V" + id;
        });
    }
}
