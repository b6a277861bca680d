package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The red packet detail screen (layout red_pack_detail). */
public final class RedPackDetailBinding {
    private final View rootView;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.ImageView ivBack;
    public final androidx.recyclerview.widget.RecyclerView rvUser;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvTotal;

    private RedPackDetailBinding(View rootView, android.widget.LinearLayout llRoot, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvUser, android.widget.ImageView ivAvatar, android.widget.TextView tvTitle, android.widget.TextView tvDesc, android.widget.TextView tvTotal) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.ivBack = ivBack;
        this.rvUser = rvUser;
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvTotal = tvTotal;
    }

    public View getRoot() {
        return rootView;
    }

    public static RedPackDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.red_pack_detail, null, false));
    }

    public static RedPackDetailBinding bind(View view) {
        View root = (View) view;
        return new RedPackDetailBinding(root,
                (android.widget.LinearLayout) root.findViewById(R.id.ll_root),
                (android.widget.ImageView) root.findViewById(R.id.iv_back),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_user),
                (android.widget.ImageView) root.findViewById(R.id.iv_avatar),
                (android.widget.TextView) root.findViewById(R.id.tv_title),
                (android.widget.TextView) root.findViewById(R.id.tv_desc),
                (android.widget.TextView) root.findViewById(R.id.tv_total));
    }
}
