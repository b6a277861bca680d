/*
 * Finds a back image, two choice rows with labels, free and pay, and a one-day image by id once;
 * inflate with no parent is the only factory.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout circle_dynamic_permission. */
public final class CircleDynamicPermissionBinding {
    public final LinearLayout root;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final LinearLayout llFreePer;
    public final TextView tvFreePer;
    public final LinearLayout llPayPer;
    public final TextView tvPayPer;
    public final ImageView ivOneDay;
    private CircleDynamicPermissionBinding(View root) {
        // The cast needs a LinearLayout at the top of the layout, or ClassCastException is thrown.
        this.root = (LinearLayout) root;
        // findViewById also tests root itself, so llRoot is root when the top view carries id
        // ll_root, otherwise a descendant.
        this.llRoot = root.findViewById(R.id.ll_root);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.llFreePer = root.findViewById(R.id.ll_free_per);
        this.tvFreePer = root.findViewById(R.id.tv_free_per);
        this.llPayPer = root.findViewById(R.id.ll_pay_per);
        this.tvPayPer = root.findViewById(R.id.tv_pay_per);
        this.ivOneDay = root.findViewById(R.id.iv_one_day);
    }
    public static CircleDynamicPermissionBinding inflate(LayoutInflater inflater) {
        return new CircleDynamicPermissionBinding(inflater.inflate(R.layout.circle_dynamic_permission, null, false));
    }
}
