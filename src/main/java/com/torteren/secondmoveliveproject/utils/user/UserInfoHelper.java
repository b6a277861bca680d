/*
 * Stores the signed-in user's profile as raw JSON in a private preferences file and the token
 * through SharedPreferencesUtils. saveUserInfo writes the JSON and copies the user id into
 * SharedPreferencesUtils, and every reader parses the stored JSON again with Gson on each call.
 * getUserDataBean joins token and profile into one UserDataBean, and clear empties the profile
 * file and the token.
 */
package com.torteren.secondmoveliveproject.utils.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;

/** Keeps the signed-in user's profile (the server's JSON) and token on the device. */
public final class UserInfoHelper {
    private static final String NAME = "user_info";
    private static final String KEY = "user_json";

    private UserInfoHelper() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, String json) {
        // commit writes to disk before returning; the id below is copied only when the JSON parses
        // to a profile with data, so a profile without data leaves the earlier userId in place.
        sp(context).edit().putString(KEY, json).commit();
        MinePersonalBean info = new Gson().fromJson(json, MinePersonalBean.class);
        if (info != null && info.getData() != null) SharedPreferencesUtils.saveInt(context, "userId", info.getData().getId());
    }

    public static void saveUserInfo(Context context, MinePersonalBean bean) {
        saveUserInfo(context, new Gson().toJson(bean));
    }

    /** The saved profile, or null when nobody is signed in. */
    public static MinePersonalBean getUserInfo(Context context) {
        // No saved JSON gives null; the saved text is parsed again on every call, so each caller
        // gets a new object.
        String json = sp(context).getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, MinePersonalBean.class);
    }

    public static MinePersonalBean getInstance(Context context) {
        return getUserInfo(context);
    }

    public static MinePersonalBean getInfo(Context context) {
        return getUserInfo(context);
    }

    public static void saveToken(Context context, String token) {
        SharedPreferencesUtils.saveString(context, "token", token);
    }

    public static String getToken(Context context) {
        return SharedPreferencesUtils.getString(context, "token", "");
    }

    /** The signed-in account in the form the screens read it (userId, token, nick, pic, sex ...). */
    public static UserDataBean getUserDataBean(Context context) {
        UserDataBean user = new UserDataBean();
        user.token = getToken(context);
        // With no profile only the token is filled, and every other field keeps what a new
        // UserDataBean holds.
        MinePersonalBean info = getUserInfo(context);
        if (info != null && info.getData() != null) {
            MinePersonalBean.DataBean d = info.getData();
            user.userId = d.getId();
            user.nick = d.getNick();
            user.pic = d.getPic();
            user.sex = String.valueOf(d.getSex());
            user.usercode = d.getUsercode();
            user.tengxuncode = d.getTengxuncode();
            user.status = d.getStatus();
            // states is set to 1 for every account that has profile data.
            user.states = 1;
            user.medal = d.getMedal();
            // isVip is null when the profile has no VIP map.
            user.isVip = d.getVipMap() != null ? d.getVipMap().getIsVip() : null;
        }
        return user;
    }

    public static void clear(Context context) {
        // The token lives in a different store, so it is emptied separately; afterwards
        // getUserInfo returns null and getToken returns the empty string.
        sp(context).edit().clear().commit();
        SharedPreferencesUtils.saveString(context, "token", "");
    }

    /** The signed-in user's share page on the app server (carries the user's invitation code). */
    public static String getShareUrl() {
        MinePersonalBean info = getUserInfo(com.torteren.secondmoveliveproject.base.BaseAppLication.getAppContext());
        // With no profile the code is empty, so the URL ends in code=.
        String code = info != null && info.getData() != null ? info.getData().invitationcode : "";
        return com.tencent.RxRetrofitHttp.EasyHttp.getBaseUrl() + "/share?code=" + code;
    }
}
