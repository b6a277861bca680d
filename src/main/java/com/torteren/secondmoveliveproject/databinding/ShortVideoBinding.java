/*
 * Inflates layout short_video into a FrameLayout root and finds the video, online and inner frame
 * layouts and the cover image by id once; getRoot() returns that root.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torteren.secondmoveliveproject.R;

public final class ShortVideoBinding {
    public final FrameLayout root;
    public final LinearLayout llVideo;
    public final LinearLayout llOnline;
    public final FrameLayout flVideo;
    public final ImageView ivCover;

    private ShortVideoBinding(FrameLayout root) {
        this.root = root;
        this.llVideo = root.findViewById(R.id.ll_video);
        this.llOnline = root.findViewById(R.id.ll_online);
        this.flVideo = root.findViewById(R.id.fl_video);
        this.ivCover = root.findViewById(R.id.iv_cover);
    }

    public static ShortVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the layout's root to be a FrameLayout; with attachToParent true, inflate
        // returns parent instead, which then must be a FrameLayout.
        return new ShortVideoBinding((FrameLayout) inflater.inflate(R.layout.short_video, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
