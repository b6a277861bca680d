/*
 * Binds group_check_join: a root LinearLayout, a SmartRefreshLayout and a RecyclerView of users.
 * inflate creates a detached tree and hands it to bind, which also wraps views inflated elsewhere.
 * getRoot returns the uncast view.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torteren.secondmoveliveproject.R;

/** The join-application review list (layout group_check_join). */
public final class GroupCheckJoinBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final SmartRefreshLayout srView;
    public final RecyclerView rvUser;

    private GroupCheckJoinBinding(View root) {
        rootView = root;
        llRoot = root.findViewById(R.id.ll_root);
        srView = root.findViewById(R.id.sr_view);
        rvUser = root.findViewById(R.id.rv_user);
    }

    public View getRoot() {
        return rootView;
    }

    public static GroupCheckJoinBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_check_join, null, false));
    }

    /**
     * Each call builds a new binding and repeats the three lookups, so callers holding a binding
     * should reuse it rather than rebind the same view.
     */
    public static GroupCheckJoinBinding bind(View view) {
        return new GroupCheckJoinBinding(view);
    }
}
