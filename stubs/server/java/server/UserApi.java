// Part of the app server's stand-in (see StubServer): sign-in by phone number and the user's own profile.
package server;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

final class UserApi {
    private UserApi() {
    }

    static void register(StubServer s) {
        // A known phone number signs its user in: the reply is the profile with a fresh token.
        s.route(BaseNetWorkAllApi.APP_QUICK_LOGIN, req -> {
            String phone = req.param("phone", "");
            if (phone.isEmpty()) throw new StubServer.ApiError(1, "请输入手机号");
            JsonObject user = s.find("users", "phone", phone);
            if (user == null) throw new StubServer.ApiError(1, "该手机号未注册");
            JsonObject data = user.deepCopy();
            data.addProperty("token", s.issueToken(user.get("id").getAsInt()));
            return data;
        });
        s.route(BaseNetWorkAllApi.APP_USER_INFO, req -> req.user());
    }
}
