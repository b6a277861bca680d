package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads pictures from the server into views (Glide). */
object ImageLoader {
    @JvmStatic
    fun load(url: String?, iv: ImageView) {
        Glide.with(iv).load(url).into(iv)
    }

    /** With rounded corners of [radius] px. */
    @JvmStatic
    fun load(url: String?, iv: ImageView, radius: Int) {
        Glide.with(iv).load(url).transform(RoundedCorners(radius.coerceAtLeast(1))).into(iv)
    }

    /** [tag] names what is shown (cover, picture ...); the picture is loaded the same way. */
    @JvmStatic
    fun load(url: String?, iv: ImageView, tag: String) = load(url, iv)

    fun display(url: String?, iv: ImageView) = load(url, iv)

    @JvmStatic
    fun loadImage(url: String?, iv: ImageView) = load(url, iv)

    @JvmStatic
    fun loadPicture(url: String?, iv: ImageView) = load(url, iv)

    @JvmStatic
    fun loadCover(url: String?, iv: ImageView, tag: String) = load(url, iv)

    @JvmStatic
    fun loadImageWithTag(url: String?, iv: ImageView, tag: String) = load(url, iv)

    @JvmStatic
    fun loadAvatar(url: String?, iv: ImageView) {
        Glide.with(iv).load(url).transform(CircleCrop()).into(iv)
    }

    /** Blurred, as for a picture the viewer has not paid for: shown small and scaled up. */
    @JvmStatic
    fun loadBlur(url: String?, iv: ImageView, radius: Int) {
        Glide.with(iv).load(url).override(radius.coerceAtLeast(1)).into(iv)
    }
}
