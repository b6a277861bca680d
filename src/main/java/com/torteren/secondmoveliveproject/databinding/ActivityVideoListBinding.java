/*
 * Wraps a layout whose root must be a FrameLayout, finding a SmartRefreshLayout and a ViewPager2
 * under ids srView and vp2; bind casts the given view, so any other root type throws
 * ClassCastException.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

public final class ActivityVideoListBinding {
    public final FrameLayout root;
    public final SmartRefreshLayout srView;
    public final ViewPager2 vp2;

    private ActivityVideoListBinding(FrameLayout root) {
        this.root = root;
        this.srView = root.findViewById(R.id.srView);
        this.vp2 = root.findViewById(R.id.vp2);
    }

    public static ActivityVideoListBinding bind(View view) {
        return new ActivityVideoListBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
