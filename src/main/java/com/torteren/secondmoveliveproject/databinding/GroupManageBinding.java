/*
 * Binds group_manage: a root LinearLayout, a back icon and a notice row. inflate builds the tree
 * and passes it to bind, and the root is exposed through getRoot.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torteren.secondmoveliveproject.R;

/** The group manage menu (layout group_manage). */
public final class GroupManageBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final LinearLayout llNotice;

    private GroupManageBinding(View root) {
        rootView = root;
        llRoot = root.findViewById(R.id.ll_root);
        ivBack = root.findViewById(R.id.iv_back);
        llNotice = root.findViewById(R.id.ll_notice);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent given, the returned binding's root is unattached, and the root's layout_
     * attributes are not applied until it is added to a container.
     */
    public static GroupManageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_manage, null, false));
    }

    public static GroupManageBinding bind(View view) {
        return new GroupManageBinding(view);
    }
}
