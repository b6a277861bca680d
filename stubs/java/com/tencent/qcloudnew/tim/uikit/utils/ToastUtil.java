// Stand-in for TUIKit's ToastUtil (com.tencent.qcloudnew.tim.uikit.utils): shows a toast on the main thread.
package com.tencent.qcloudnew.tim.uikit.utils;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts from the application context, posting to the main looper when called off it.
 */
public class ToastUtil {
    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        Runnable r = () -> Toast.makeText(ActivityThread.currentApplication(), message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
