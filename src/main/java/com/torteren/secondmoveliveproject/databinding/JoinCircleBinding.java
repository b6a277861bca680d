/*
 * Wraps the joined-circle list view: bind() passes the inflated view in, and the constructor keeps
 * it as the LinearLayout root and finds the search bar, the SmartRefreshLayout and the
 * RecyclerView by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout fragment_msg_circle_update. */
public final class JoinCircleBinding {
    public final LinearLayout root;
    public final LinearLayout llSearch;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvJoin;
    private JoinCircleBinding(View root) {
        // Throws ClassCastException if the view is not a LinearLayout.
        this.root = (LinearLayout) root;
        this.llSearch = root.findViewById(R.id.ll_search);
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
        this.rvJoin = root.findViewById(R.id.rv_join);
    }
    public static JoinCircleBinding bind(View view) {
        return new JoinCircleBinding(view);
    }
}
