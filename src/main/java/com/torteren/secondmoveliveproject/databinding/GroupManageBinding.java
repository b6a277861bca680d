package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The group manage menu (layout group_manage). */
public final class GroupManageBinding {
    private final View rootView;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.ImageView ivBack;
    public final android.widget.LinearLayout llNotice;

    private GroupManageBinding(View rootView, android.widget.LinearLayout llRoot, android.widget.ImageView ivBack, android.widget.LinearLayout llNotice) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.ivBack = ivBack;
        this.llNotice = llNotice;
    }

    public View getRoot() {
        return rootView;
    }

    public static GroupManageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_manage, null, false));
    }

    public static GroupManageBinding bind(View view) {
        View root = (View) view;
        return new GroupManageBinding(root,
                (android.widget.LinearLayout) root.findViewById(R.id.ll_root),
                (android.widget.ImageView) root.findViewById(R.id.iv_back),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_notice));
    }
}
