/*
 * Inflates fragment_msg_circle_join into a caller-given parent and keeps a search row, a
 * SmartRefreshLayout and a RecyclerView of joined circles. The private constructor resolves the
 * three views by id right after inflation.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout fragment_msg_circle_join. */
public final class FragmentMsgCircleJoinBinding {
    public final LinearLayout root;
    public final LinearLayout llSearch;
    public final SmartRefreshLayout rvRefreshLayout;
    public final RecyclerView rvJoin;
    private FragmentMsgCircleJoinBinding(View root) {
        this.root = (LinearLayout) root;
        this.llSearch = root.findViewById(R.id.ll_search);
        this.rvRefreshLayout = root.findViewById(R.id.rv_refresh_layout);
        this.rvJoin = root.findViewById(R.id.rv_join);
    }
    /**
     * Passing attach true returns the parent from inflate, so the lookups would search the whole
     * parent and the root cast would apply to it. Pass false to bind the layout's own root.
     */
    public static FragmentMsgCircleJoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentMsgCircleJoinBinding(inflater.inflate(R.layout.fragment_msg_circle_join, parent, attach));
    }
}
