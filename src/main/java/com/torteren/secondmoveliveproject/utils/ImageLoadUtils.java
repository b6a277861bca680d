/*
 * Loads a URL into an ImageView with Glide bound to the given context. Each named variant except
 * loadHeadImage calls load unchanged, so they differ only in name. loadHeadImage adds CircleCrop
 * for a round picture.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Static picture loading for the Java screens (Glide). */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    public static void load(Context context, String url, ImageView iv) {
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).into(iv);
    }

    public static void loadImage(Context context, String url, ImageView iv) {
        load(context, url, iv);
    }

    public static void loadFrame(Context context, String url, ImageView iv) {
        load(context, url, iv);
    }

    public static void loadBackground(Context context, String url, ImageView iv) {
        load(context, url, iv);
    }

    public static void loadIcon(Context context, String url, ImageView iv) {
        load(context, url, iv);
    }

    public static void loadHeadImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).transform(new CircleCrop()).into(iv);
    }
}
