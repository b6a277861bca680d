/*
 * Binds dialog_permission_explain: title and message texts plus a confirm button. inflate creates
 * a detached tree and passes it to bind, which also accepts a view inflated elsewhere. The root
 * stays private behind getRoot.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** The permission explanation dialog (layout dialog_permission_explain). */
public final class DialogPermissionExplainBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final TextView confirmButton;

    private DialogPermissionExplainBinding(View root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.tv_title);
        tvMessage = root.findViewById(R.id.tv_message);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogPermissionExplainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_permission_explain, null, false));
    }

    /**
     * No cast is applied to the root, so any view class works. Only the three ids are required,
     * and each one that is missing yields a null field.
     */
    public static DialogPermissionExplainBinding bind(View view) {
        return new DialogPermissionExplainBinding(view);
    }
}
