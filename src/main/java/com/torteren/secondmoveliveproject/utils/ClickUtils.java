/*
 * Passes the fast double-click check through to the HTTP library's DoubleUtils, so screens can
 * call it from utils.
 */
package com.torteren.secondmoveliveproject.utils;

import com.tencent.RxRetrofitHttp.utils.DoubleUtils;

public final class ClickUtils {
    private ClickUtils() {
    }

    public static boolean isFastDoubleClick() {
        return DoubleUtils.isFastDoubleClick();
    }
}
