package com.torteren.secondmoveliveproject.base;

import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

/** The signed-in session: cleared when the server says the token is no longer valid. */
public final class AppSessionManager {
    private AppSessionManager() {
    }

    public static void clearSession() {
        UserInfoHelper.clear(BaseAppLication.getAppContext());
    }
}
