/*
 * Binds dialog_zone_sign: cancel and ok texts, an image, a content input and a total text. inflate
 * produces a detached tree and delegates to bind, and the private constructor resolves each field
 * by id. getRoot returns the view that was passed in.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** The zone check-in dialog (layout dialog_zone_sign). */
public final class DialogZoneSignBinding {
    private final View rootView;
    public final TextView tvCancel;
    public final TextView tvOk;
    public final ImageView ivImage;
    public final EditText etContent;
    public final TextView tvTotal;

    /**
     * Lookups search only the given view's subtree. Because the root is stored uncast as View, the
     * layout's top element may be any class.
     */
    private DialogZoneSignBinding(View root) {
        rootView = root;
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvOk = root.findViewById(R.id.tv_ok);
        ivImage = root.findViewById(R.id.iv_image);
        etContent = root.findViewById(R.id.et_content);
        tvTotal = root.findViewById(R.id.tv_total);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogZoneSignBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_zone_sign, null, false));
    }

    public static DialogZoneSignBinding bind(View view) {
        return new DialogZoneSignBinding(view);
    }
}
