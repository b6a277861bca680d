package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The send-red-packet screen (layout red_pack). */
public final class RedPackBinding {
    private final View rootView;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.LinearLayout llRpReceiver;
    public final android.widget.LinearLayout llRpType;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvRpReceiver;
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvRelease;
    public final android.widget.EditText etContent;
    public final android.widget.EditText etRpDiamond;
    public final android.widget.EditText etRpCount;

    private RedPackBinding(View rootView, android.widget.LinearLayout llRoot, android.widget.LinearLayout llRpReceiver, android.widget.LinearLayout llRpType, android.widget.TextView tvTitle, android.widget.TextView tvRpReceiver, android.widget.ImageView ivBack, android.widget.TextView tvRelease, android.widget.EditText etContent, android.widget.EditText etRpDiamond, android.widget.EditText etRpCount) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.llRpReceiver = llRpReceiver;
        this.llRpType = llRpType;
        this.tvTitle = tvTitle;
        this.tvRpReceiver = tvRpReceiver;
        this.ivBack = ivBack;
        this.tvRelease = tvRelease;
        this.etContent = etContent;
        this.etRpDiamond = etRpDiamond;
        this.etRpCount = etRpCount;
    }

    public View getRoot() {
        return rootView;
    }

    public static RedPackBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.red_pack, null, false));
    }

    public static RedPackBinding bind(View view) {
        View root = (View) view;
        return new RedPackBinding(root,
                (android.widget.LinearLayout) root.findViewById(R.id.ll_root),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_rp_receiver),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_rp_type),
                (android.widget.TextView) root.findViewById(R.id.tv_title),
                (android.widget.TextView) root.findViewById(R.id.tv_rp_receiver),
                (android.widget.ImageView) root.findViewById(R.id.iv_back),
                (android.widget.TextView) root.findViewById(R.id.tv_release),
                (android.widget.EditText) root.findViewById(R.id.et_content),
                (android.widget.EditText) root.findViewById(R.id.et_rp_diamond),
                (android.widget.EditText) root.findViewById(R.id.et_rp_count));
    }
}
