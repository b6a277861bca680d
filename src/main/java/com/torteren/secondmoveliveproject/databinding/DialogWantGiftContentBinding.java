/*
 * Binds dialog_want_gift_content: an image, a share text and a content input. inflate delegates to
 * bind, so a tree inflated by the caller gets the same lookups. The root is exposed only through
 * getRoot.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** The gift-wish share dialog (layout dialog_want_gift_content). */
public final class DialogWantGiftContentBinding {
    private final View rootView;
    public final ImageView ivImage;
    public final TextView tvShare;
    public final EditText etContent;

    private DialogWantGiftContentBinding(View root) {
        rootView = root;
        ivImage = root.findViewById(R.id.iv_image);
        tvShare = root.findViewById(R.id.tv_share);
        etContent = root.findViewById(R.id.et_content);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with a null parent and attachToRoot false returns the new root itself, and that
     * root is what bind and getRoot see.
     */
    public static DialogWantGiftContentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_want_gift_content, null, false));
    }

    public static DialogWantGiftContentBinding bind(View view) {
        return new DialogWantGiftContentBinding(view);
    }
}
