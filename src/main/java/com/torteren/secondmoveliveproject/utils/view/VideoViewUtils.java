package com.torteren.secondmoveliveproject.utils.view;

import android.view.View;
import android.view.ViewGroup;

public final class VideoViewUtils {
    private VideoViewUtils() {
    }

    /** Takes [view] out of its parent, if it has one, so that it can be added elsewhere. */
    public static void removeViewFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
