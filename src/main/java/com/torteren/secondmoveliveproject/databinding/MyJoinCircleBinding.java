/*
 * Inflates layout my_join_circle and wraps the result, keeping the LinearLayout root with its
 * SmartRefreshLayout and RecyclerView found by id; inflate() is the only way to build one.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout my_join_circle. */
public final class MyJoinCircleBinding {
    public final LinearLayout root;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private MyJoinCircleBinding(View root) {
        this.root = (LinearLayout) root;
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }
    public static MyJoinCircleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater.inflate returns parent rather than the new layout, so
        // the cast and the lookups then act on parent.
        return new MyJoinCircleBinding(inflater.inflate(R.layout.my_join_circle, parent, attach));
    }
}
