// Stand-in for blankj AndroidUtilCode's ToastUtils (obfuscated `j`, not served): shows a toast.
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class j {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private j() {
    }

    /** showShort(text). */
    public static void u(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** showLong(text). */
    public static void v(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        Runnable r = () -> Toast.makeText(app(), text == null ? "null" : text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    /** The running application, found as blankj's Utils does when nobody has called Utils.init. */
    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
