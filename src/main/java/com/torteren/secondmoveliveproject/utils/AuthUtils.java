package com.torteren.secondmoveliveproject.utils;

import android.text.TextUtils;

import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

public final class AuthUtils {
    private AuthUtils() {
    }

    /** True while a user is signed in (a token and a profile are kept). */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserInfoHelper.getToken(BaseAppLication.getAppContext()))
                && UserInfoHelper.getUserInfo(BaseAppLication.getAppContext()) != null;
    }

    public static boolean isAllowed() {
        return isLogin();
    }
}
