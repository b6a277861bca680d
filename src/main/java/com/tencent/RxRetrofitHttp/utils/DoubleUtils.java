package com.tencent.RxRetrofitHttp.utils;

import android.os.SystemClock;

public final class DoubleUtils {
    private static long lastClickTime;

    private DoubleUtils() {
    }

    /** True when called again within half a second of the last accepted call. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        long gap = now - lastClickTime;
        if (gap >= 0 && gap < 500) return true;
        lastClickTime = now;
        return false;
    }
}
