/*
 * Inflates dialog_confirm and keeps a content text with cancel and confirm texts. inflate casts
 * the root before construction, and getRoot returns the same LinearLayout as the public root
 * field.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class DialogConfirmBinding {
    public final LinearLayout root;
    public final TextView tvContent;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    /**
     * The root arrives already typed as LinearLayout, so a mismatched layout fails in inflate's
     * cast before any lookup runs.
     */
    private DialogConfirmBinding(LinearLayout root) {
        this.root = root;
        this.tvContent = root.findViewById(R.id.tv_content);
        this.tvCancel = root.findViewById(R.id.tv_cancel);
        this.tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater) {
        return new DialogConfirmBinding((LinearLayout) inflater.inflate(R.layout.dialog_confirm, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
