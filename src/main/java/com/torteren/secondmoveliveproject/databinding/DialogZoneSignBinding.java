package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The zone check-in dialog (layout dialog_zone_sign). */
public final class DialogZoneSignBinding {
    private final View rootView;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvOk;
    public final android.widget.ImageView ivImage;
    public final android.widget.EditText etContent;
    public final android.widget.TextView tvTotal;

    private DialogZoneSignBinding(View rootView, android.widget.TextView tvCancel, android.widget.TextView tvOk, android.widget.ImageView ivImage, android.widget.EditText etContent, android.widget.TextView tvTotal) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.ivImage = ivImage;
        this.etContent = etContent;
        this.tvTotal = tvTotal;
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogZoneSignBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_zone_sign, null, false));
    }

    public static DialogZoneSignBinding bind(View view) {
        View root = (View) view;
        return new DialogZoneSignBinding(root,
                (android.widget.TextView) root.findViewById(R.id.tv_cancel),
                (android.widget.TextView) root.findViewById(R.id.tv_ok),
                (android.widget.ImageView) root.findViewById(R.id.iv_image),
                (android.widget.EditText) root.findViewById(R.id.et_content),
                (android.widget.TextView) root.findViewById(R.id.tv_total));
    }
}
