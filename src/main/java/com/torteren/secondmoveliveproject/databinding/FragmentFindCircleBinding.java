/*
 * Holds a circle discovery fragment's views, all supplied by the caller: a NestedScrollView, two
 * RecyclerViews, a SmartRefreshLayout and a back-to-top text. Nothing is looked up, so each field
 * is the passed reference.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout fragment_msg_circle_find. */
public final class FragmentFindCircleBinding {
    public final RelativeLayout root;
    public final NestedScrollView nsView;
    public final RecyclerView rvRecommend;
    public final SmartRefreshLayout rvRefreshLayout;
    public final RecyclerView rvUser;
    public final TextView tvBackToTop;
    /**
     * rvRecommend and rvUser are both RecyclerView, so swapping them in a call compiles; the
     * argument order must match the parameter list.
     */
    public FragmentFindCircleBinding(RelativeLayout root, NestedScrollView nsView, RecyclerView rvRecommend, SmartRefreshLayout rvRefreshLayout, RecyclerView rvUser, TextView tvBackToTop) {
        this.root = root;
        this.nsView = nsView;
        this.rvRecommend = rvRecommend;
        this.rvRefreshLayout = rvRefreshLayout;
        this.rvUser = rvUser;
        this.tvBackToTop = tvBackToTop;
    }
}
