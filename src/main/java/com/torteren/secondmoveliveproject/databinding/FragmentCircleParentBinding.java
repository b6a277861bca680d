/*
 * Inflates fragment_circle_parent inside a caller-given parent and keeps its app bar, three tab
 * texts and a content FrameLayout. Unlike the dialog bindings here, inflate takes the parent and
 * the attach flag from the caller, as a fragment's view creation supplies them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout fragment_circle_parent. */
public final class FragmentCircleParentBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final TextView tvFind;
    public final TextView tvRecommend;
    public final TextView tvJoined;
    public final FrameLayout flContent;
    private FragmentCircleParentBinding(View root) {
        this.root = (CoordinatorLayout) root;
        this.appBarLayout = root.findViewById(R.id.app_bar_layout);
        this.tvFind = root.findViewById(R.id.tv_find);
        this.tvRecommend = root.findViewById(R.id.tv_recommend);
        this.tvJoined = root.findViewById(R.id.tv_joined);
        // The field name flContent differs from its id, fl_circle_content, so renaming the id in
        // the layout means updating this lookup.
        this.flContent = root.findViewById(R.id.fl_circle_content);
    }
    /**
     * With attach true, LayoutInflater returns the parent instead of the inflated root. The
     * constructor would then cast the parent to CoordinatorLayout, so passing false is required
     * unless the parent is itself a CoordinatorLayout.
     */
    public static FragmentCircleParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentCircleParentBinding(inflater.inflate(R.layout.fragment_circle_parent, parent, attach));
    }
}
