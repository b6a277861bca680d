package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The custom emoji manager (layout custom_image). */
public final class CustomImageBinding {
    private final View rootView;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvSetting;
    public final android.widget.LinearLayout llDel;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDel;
    public final androidx.recyclerview.widget.RecyclerView rvImage;

    private CustomImageBinding(View rootView, android.widget.LinearLayout llRoot, android.widget.ImageView ivBack, android.widget.TextView tvSetting, android.widget.LinearLayout llDel, android.widget.TextView tvTitle, android.widget.TextView tvDel, androidx.recyclerview.widget.RecyclerView rvImage) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.ivBack = ivBack;
        this.tvSetting = tvSetting;
        this.llDel = llDel;
        this.tvTitle = tvTitle;
        this.tvDel = tvDel;
        this.rvImage = rvImage;
    }

    public View getRoot() {
        return rootView;
    }

    public static CustomImageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.custom_image, null, false));
    }

    public static CustomImageBinding bind(View view) {
        View root = (View) view;
        return new CustomImageBinding(root,
                (android.widget.LinearLayout) root.findViewById(R.id.ll_root),
                (android.widget.ImageView) root.findViewById(R.id.iv_back),
                (android.widget.TextView) root.findViewById(R.id.tv_setting),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_del),
                (android.widget.TextView) root.findViewById(R.id.tv_title),
                (android.widget.TextView) root.findViewById(R.id.tv_del),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_image));
    }
}
