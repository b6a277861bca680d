package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The join-application review list (layout group_check_join). */
public final class GroupCheckJoinBinding {
    private final View rootView;
    public final android.widget.LinearLayout llRoot;
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout srView;
    public final androidx.recyclerview.widget.RecyclerView rvUser;

    private GroupCheckJoinBinding(View rootView, android.widget.LinearLayout llRoot, com.scwang.smartrefresh.layout.SmartRefreshLayout srView, androidx.recyclerview.widget.RecyclerView rvUser) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.srView = srView;
        this.rvUser = rvUser;
    }

    public View getRoot() {
        return rootView;
    }

    public static GroupCheckJoinBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_check_join, null, false));
    }

    public static GroupCheckJoinBinding bind(View view) {
        View root = (View) view;
        return new GroupCheckJoinBinding(root,
                (android.widget.LinearLayout) root.findViewById(R.id.ll_root),
                (com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.sr_view),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_user));
    }
}
