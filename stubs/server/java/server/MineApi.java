// Part of the app server's stand-in (see StubServer): the "mine" area — wallet, records, recharge (orders
// stay unpaid), withdraw, exchange, free time, invitations, profile, occupations and car/education verification.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.math.BigDecimal;

final class MineApi {
    private MineApi() {
    }

    static void register(StubServer s) {
        s.route(BaseNetWorkAllApi.APP_wallet_list, req -> wallet(s, req.userId()));
        s.route(BaseNetWorkAllApi.MINE_RECORDS, req -> mine(s, "mineRecords", req.userId(), "type", req.param("type", "bill")));
        s.route(BaseNetWorkAllApi.MINE_FREE_TIME, req -> mine(s, "mineFreeTime", req.userId(), null, null));
        s.route(BaseNetWorkAllApi.MINE_RECHARGE_ITEMS, req -> s.list("mineRechargeItems"));
        // An order is created unpaid; only a payment confirmation (which never comes) would credit diamonds.
        s.route(BaseNetWorkAllApi.MINE_RECHARGE, req -> {
            JsonObject item = s.find("mineRechargeItems", "id", req.param("id", ""));
            if (item == null) throw new StubServer.ApiError(1, "请选择充值金额");
            JsonObject order = new JsonObject();
            order.addProperty("id", s.nextId());
            order.addProperty("userId", req.userId());
            order.addProperty("itemId", item.get("id").getAsString());
            order.addProperty("money", item.get("money").getAsString());
            order.addProperty("paid", false);
            s.list("mineOrders").add(order);
            order.addProperty("orderInfo", "out_trade_no=" + order.get("id").getAsInt() + "&total_amount=" + item.get("money").getAsString());
            return order;
        });
        s.route(BaseNetWorkAllApi.MINE_WITHDRAW, req -> {
            JsonObject w = wallet(s, req.userId());
            BigDecimal amount = decimal(req.param("amount", "0"));
            BigDecimal cash = w.get("xianjin").getAsBigDecimal();
            if (amount.signum() <= 0) throw new StubServer.ApiError(1, "请输入提现金额");
            if (amount.compareTo(cash) > 0) throw new StubServer.ApiError(1, "超出可提现金额");
            w.addProperty("xianjin", cash.subtract(amount).toPlainString());
            record(s, req.userId(), "bill", "提现", "-" + amount.toPlainString());
            return w;
        });
        // Charm points become diamonds at the wallet's rate (duihuan charm points per diamond).
        s.route(BaseNetWorkAllApi.MINE_EXCHANGE, req -> {
            JsonObject w = wallet(s, req.userId());
            int rate = w.get("duihuan").getAsInt();
            int diamonds = req.intParam("meili", 0) / rate;
            if (diamonds <= 0) throw new StubServer.ApiError(1, "至少兑换" + rate + "魅力值");
            if (diamonds * rate > w.get("meili").getAsInt()) throw new StubServer.ApiError(1, "魅力值不足");
            w.addProperty("meili", w.get("meili").getAsInt() - diamonds * rate);
            w.addProperty("zuanshi", w.get("zuanshi").getAsInt() + diamonds);
            record(s, req.userId(), "charm", "兑换钻石", "-" + diamonds * rate);
            record(s, req.userId(), "diamond", "魅力值兑换", "+" + diamonds);
            return w;
        });
        s.route(BaseNetWorkAllApi.MINE_MALL_LIST, req -> {
            JsonObject mall = new JsonObject();
            mall.addProperty("jinbi", wallet(s, req.userId()).get("jinbi").getAsInt());
            mall.add("items", s.list("mineMallItems"));
            return mall;
        });
        s.route(BaseNetWorkAllApi.MINE_MALL_EXCHANGE, req -> {
            JsonObject w = wallet(s, req.userId());
            JsonObject item = s.find("mineMallItems", "id", req.param("id", ""));
            if (item == null) throw new StubServer.ApiError(1, "商品不存在");
            int price = item.get("price").getAsInt();
            if (w.get("jinbi").getAsInt() < price) throw new StubServer.ApiError(1, "金币不足");
            w.addProperty("jinbi", w.get("jinbi").getAsInt() - price);
            record(s, req.userId(), "gold", "兑换" + item.get("name").getAsString(), "-" + price);
            return w;
        });

        // Invitations: the user's invitees of one gender (1 female, 2 male), matched by key, 10 a page.
        s.route(BaseNetWorkAllApi.MINE_INVITE_LIST, req -> {
            int me = req.userId();
            JsonObject info = inviteInfo(s, me).deepCopy();
            String key = req.param("key", "");
            int gender = req.intParam("gender", 1), page = req.intParam("page", 1);
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("mineInvitees")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("inviterId").getAsInt() == me && o.get("gender").getAsInt() == gender
                        && (o.get("nick").getAsString().contains(key) || o.get("id").getAsString().equals(key))) all.add(o);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) list.add(all.get(i));
            info.add("list", list);
            return info;
        });
        s.route(BaseNetWorkAllApi.MINE_INVITE_AUTH, req -> {
            JsonObject info = inviteInfo(s, req.userId());
            if (info.get("bindAuth").getAsInt() != 1) throw new StubServer.ApiError(1, "暂无权限");
            JsonObject invitee = s.find("mineInvitees", "id", req.param("userId", ""));
            if (invitee == null || invitee.get("inviterId").getAsInt() != req.userId()) throw new StubServer.ApiError(1, "该用户不是你邀请的");
            invitee.addProperty("auth", req.intParam("auth", 1));
            return invitee;
        });
        s.route(BaseNetWorkAllApi.MINE_INVITE_EMAIL, req -> {
            String email = req.param("email", "");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.ApiError(1, "邮箱格式不正确");
            inviteInfo(s, req.userId()).addProperty("email", email);
            return email;
        });
        // The export is recorded as sent to the saved email.
        s.route(BaseNetWorkAllApi.INVITE_RECORD, req -> {
            JsonObject info = inviteInfo(s, req.userId());
            if (!info.has("email") || info.get("email").isJsonNull()) throw new StubServer.ApiError(1, "请先设置邮箱");
            String start = req.param("startDate", ""), end = req.param("endDate", "");
            if (start.isEmpty() || end.isEmpty()) throw new StubServer.ApiError(1, "请选择时间");
            JsonObject export = new JsonObject();
            export.addProperty("userId", req.userId());
            export.addProperty("email", info.get("email").getAsString());
            export.addProperty("startDate", start);
            export.addProperty("endDate", end);
            s.list("mineInviteExports").add(export);
            throw new StubServer.ApiError(0, "邀请记录已发送至" + info.get("email").getAsString());
        });

        // Profile: the user's record with their verifications and voice signature.
        s.route(BaseNetWorkAllApi.MINE_PROFILE, req -> {
            JsonObject u = req.user().deepCopy();
            JsonArray auths = new JsonArray();
            for (JsonElement e : s.list("mineAuths")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == u.get("id").getAsInt()) auths.add(e);
            }
            u.add("userAuthDtoList", auths);
            JsonObject sign = s.find("mineSignatures", "userId", u.get("id").getAsInt());
            if (sign != null) u.add("signatureDto", sign);
            return u;
        });
        s.route(BaseNetWorkAllApi.MINE_PROFILE_EDIT, req -> {
            JsonObject u = req.user();
            for (String key : new String[]{"address", "zhiyename"}) {
                if (req.param(key) != null) u.addProperty(key, req.param(key));
            }
            return u;
        });
        s.route(BaseNetWorkAllApi.MINE_WORK_LIST, req -> s.list("mineWorks"));
        s.route(BaseNetWorkAllApi.APP_carAuth, req -> verify(s, req, "CAR", "carBrand"));
        s.route(BaseNetWorkAllApi.APP_eduAuth, req -> verify(s, req, "EDU", "school", "education"));
    }

    /** A verification request: its texts and both photos are required; the user's check turns "under review" (1). */
    private static Object verify(StubServer s, Req req, String kind, String... fields) throws StubServer.ApiError {
        int me = req.userId();
        JsonObject request = new JsonObject();
        request.addProperty("userId", me);
        request.addProperty("authNameEn", kind);
        for (String f : new String[]{fields[0], fields.length > 1 ? fields[1] : null, "image", "image2"}) {
            if (f == null) continue;
            if (req.param(f, "").isEmpty()) throw new StubServer.ApiError(1, "缺少" + f);
            request.addProperty(f, req.param(f));
        }
        s.list("mineAuthRequests").add(request);
        JsonObject auth = null;
        for (JsonElement e : s.list("mineAuths")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == me && o.get("authNameEn").getAsString().equals(kind)) auth = o;
        }
        if (auth == null) {
            auth = new JsonObject();
            auth.addProperty("userId", me);
            auth.addProperty("authNameEn", kind);
            s.list("mineAuths").add(auth);
        }
        auth.addProperty("status", 1);
        return request;
    }

    private static JsonObject wallet(StubServer s, int userId) throws StubServer.ApiError {
        JsonObject w = s.find("mineWallets", "userId", userId);
        if (w == null) throw new StubServer.ApiError(1, "钱包不存在");
        return w;
    }

    private static JsonObject inviteInfo(StubServer s, int userId) throws StubServer.ApiError {
        JsonObject info = s.find("mineInviteInfo", "userId", userId);
        if (info == null) throw new StubServer.ApiError(1, "暂无邀请信息");
        return info;
    }

    /** The user's rows of list [key] (newest first), those whose [field] is [value] when given. */
    private static JsonArray mine(StubServer s, String key, int userId, String field, String value) {
        JsonArray out = new JsonArray();
        JsonArray all = s.list(key);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o.get("userId").getAsInt() == userId && (field == null || o.get(field).getAsString().equals(value))) out.add(o);
        }
        return out;
    }

    private static void record(StubServer s, int userId, String type, String title, String amount) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("type", type);
        r.addProperty("title", title);
        r.addProperty("amount", amount);
        r.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        s.list("mineRecords").add(r);
    }

    private static BigDecimal decimal(String text) throws StubServer.ApiError {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(1, "请输入提现金额");
        }
    }
}
