/*
 * Shows a toast on the application context, so a caller needs no Activity; showToast and show use
 * the short duration and showLong the long one.
 */
package com.torteren.secondmoveliveproject.utils;

import android.widget.Toast;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(String message) {
        Toast.makeText(BaseAppLication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showLong(String message) {
        Toast.makeText(BaseAppLication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
