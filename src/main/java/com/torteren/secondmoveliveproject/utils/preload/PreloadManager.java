package com.torteren.secondmoveliveproject.utils.preload;

import android.content.Context;

/** Hands out the address a video is played from; with no proxy cache in the app that is the video's own URL. */
public class PreloadManager {
    private static PreloadManager instance;

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager();
        return instance;
    }

    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
