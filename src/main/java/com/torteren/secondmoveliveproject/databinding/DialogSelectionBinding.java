/*
 * Inflates dialog_selection and keeps a title text, an options LinearLayout and a cancel text. The
 * private constructor resolves them once from the tree built by inflate.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_selection. */
public final class DialogSelectionBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final LinearLayout llOptions;
    public final TextView tvCancel;
    private DialogSelectionBinding(View root) {
        this.root = (LinearLayout) root;
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.llOptions = root.findViewById(R.id.ll_options);
        this.tvCancel = root.findViewById(R.id.tv_cancel);
    }
    /**
     * The root is inflated without a parent, so the root's layout_ attributes take effect only
     * after a dialog or container adds it.
     */
    public static DialogSelectionBinding inflate(LayoutInflater inflater) {
        return new DialogSelectionBinding(inflater.inflate(R.layout.dialog_selection, null, false));
    }
}
