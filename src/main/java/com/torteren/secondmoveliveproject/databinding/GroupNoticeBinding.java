package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The group notice editor (layout group_notice). */
public final class GroupNoticeBinding {
    private final View rootView;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.EditText etTitle;
    public final android.widget.EditText etContent;
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvSave;

    private GroupNoticeBinding(View rootView, android.widget.LinearLayout llRoot, android.widget.EditText etTitle, android.widget.EditText etContent, android.widget.ImageView ivBack, android.widget.TextView tvSave) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.etTitle = etTitle;
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.tvSave = tvSave;
    }

    public View getRoot() {
        return rootView;
    }

    public static GroupNoticeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_notice, null, false));
    }

    public static GroupNoticeBinding bind(View view) {
        View root = (View) view;
        return new GroupNoticeBinding(root,
                (android.widget.LinearLayout) root.findViewById(R.id.ll_root),
                (android.widget.EditText) root.findViewById(R.id.et_title),
                (android.widget.EditText) root.findViewById(R.id.et_content),
                (android.widget.ImageView) root.findViewById(R.id.iv_back),
                (android.widget.TextView) root.findViewById(R.id.tv_save));
    }
}
