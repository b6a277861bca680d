/*
 * Static helpers over the private SharedPreferences file "app_config", opened again on each call.
 * Writes use apply, so they reach memory at once and the disk later. SharedPreRemove clears every
 * key in the file, including the token that BaseRequest reads.
 */
package com.tencent.RxRetrofitHttp.shardpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key-value settings, one SharedPreferences file. */
public final class SharedPreferencesUtils {
    private static final String NAME = "app_config";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void SharedPreRemove(Context context) {
        sp(context).edit().clear().apply();
    }
}
