/*
 * Inflates fragment_msg_circle_recommend into a caller-given parent and keeps refresh and join
 * texts, a SmartRefreshLayout and a RecyclerView. inflate is the only entry point. The constructor
 * resolves each view once, so the fields stay fixed for the binding's life.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout fragment_msg_circle_recommend. */
public final class FragmentMsgCircleRecommendBinding {
    public final LinearLayout root;
    public final TextView tvRefresh;
    public final TextView tvJoin;
    public final SmartRefreshLayout rvRefreshLayout;
    public final RecyclerView rvRecommend;
    private FragmentMsgCircleRecommendBinding(View root) {
        this.root = (LinearLayout) root;
        this.tvRefresh = root.findViewById(R.id.tv_refresh);
        this.tvJoin = root.findViewById(R.id.tv_join);
        // rvRefreshLayout must resolve to a SmartRefreshLayout. If the id is bound to another view
        // class, the generic cast fails during construction.
        this.rvRefreshLayout = root.findViewById(R.id.rv_refresh_layout);
        this.rvRecommend = root.findViewById(R.id.rv_recommend);
    }
    public static FragmentMsgCircleRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentMsgCircleRecommendBinding(inflater.inflate(R.layout.fragment_msg_circle_recommend, parent, attach));
    }
}
