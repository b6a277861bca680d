/*
 * Binds group_notice: title and content inputs, a back icon and a save text under a root
 * LinearLayout. inflate creates a detached tree and delegates to bind, so both paths run the same
 * constructor. getRoot returns the view as given, without a cast.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** The group notice editor (layout group_notice). */
public final class GroupNoticeBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final EditText etTitle;
    public final EditText etContent;
    public final ImageView ivBack;
    public final TextView tvSave;

    /**
     * The lookups run once here. If the layout lacks any of these ids, that field is null for the
     * binding's whole life, because the fields are final.
     */
    private GroupNoticeBinding(View root) {
        rootView = root;
        llRoot = root.findViewById(R.id.ll_root);
        etTitle = root.findViewById(R.id.et_title);
        etContent = root.findViewById(R.id.et_content);
        ivBack = root.findViewById(R.id.iv_back);
        tvSave = root.findViewById(R.id.tv_save);
    }

    public View getRoot() {
        return rootView;
    }

    public static GroupNoticeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_notice, null, false));
    }

    public static GroupNoticeBinding bind(View view) {
        return new GroupNoticeBinding(view);
    }
}
