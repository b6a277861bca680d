package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The gift-wish share dialog (layout dialog_want_gift_content). */
public final class DialogWantGiftContentBinding {
    private final View rootView;
    public final android.widget.ImageView ivImage;
    public final android.widget.TextView tvShare;
    public final android.widget.EditText etContent;

    private DialogWantGiftContentBinding(View rootView, android.widget.ImageView ivImage, android.widget.TextView tvShare, android.widget.EditText etContent) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvShare = tvShare;
        this.etContent = etContent;
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogWantGiftContentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_want_gift_content, null, false));
    }

    public static DialogWantGiftContentBinding bind(View view) {
        View root = (View) view;
        return new DialogWantGiftContentBinding(root,
                (android.widget.ImageView) root.findViewById(R.id.iv_image),
                (android.widget.TextView) root.findViewById(R.id.tv_share),
                (android.widget.EditText) root.findViewById(R.id.et_content));
    }
}
