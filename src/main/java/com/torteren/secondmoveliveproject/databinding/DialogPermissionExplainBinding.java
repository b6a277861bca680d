package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The permission explanation dialog (layout dialog_permission_explain). */
public final class DialogPermissionExplainBinding {
    private final View rootView;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvMessage;
    public final android.widget.TextView confirmButton;

    private DialogPermissionExplainBinding(View rootView, android.widget.TextView tvTitle, android.widget.TextView tvMessage, android.widget.TextView confirmButton) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.confirmButton = confirmButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogPermissionExplainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_permission_explain, null, false));
    }

    public static DialogPermissionExplainBinding bind(View view) {
        View root = (View) view;
        return new DialogPermissionExplainBinding(root,
                (android.widget.TextView) root.findViewById(R.id.tv_title),
                (android.widget.TextView) root.findViewById(R.id.tv_message),
                (android.widget.TextView) root.findViewById(R.id.confirm_button));
    }
}
