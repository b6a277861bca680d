/*
 * Finds a back image, three labels for joined, created and mine, and a FrameLayout container by id
 * once, keeping them in final fields; inflate with no parent is the only factory.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout activity_my_circle. */
public final class ActivityMyCircleBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView tvJoined;
    public final TextView tvCreated;
    public final TextView tvMine;
    public final FrameLayout flContent;
    private ActivityMyCircleBinding(View root) {
        // The top view must be a LinearLayout or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvJoined = root.findViewById(R.id.tv_joined);
        this.tvCreated = root.findViewById(R.id.tv_created);
        this.tvMine = root.findViewById(R.id.tv_mine);
        // A missing fl_content id leaves flContent null, since findViewById returns null rather
        // than throwing.
        this.flContent = root.findViewById(R.id.fl_content);
    }
    public static ActivityMyCircleBinding inflate(LayoutInflater inflater) {
        return new ActivityMyCircleBinding(inflater.inflate(R.layout.activity_my_circle, null, false));
    }
}
