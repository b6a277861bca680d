/*
 * Binds the custom_image layout: a back icon, a setting text, a delete bar with title and delete
 * texts, and an image RecyclerView. inflate creates the tree and delegates to bind, so both entry
 * points resolve the fields the same way.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/** The custom emoji manager (layout custom_image). */
public final class CustomImageBinding {
    /**
     * The root is private and exposed through getRoot as a plain View. Because it is never cast,
     * the layout's top element may be of any view class.
     */
    private final View rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final TextView tvSetting;
    public final LinearLayout llDel;
    public final TextView tvTitle;
    public final TextView tvDel;
    public final RecyclerView rvImage;

    private CustomImageBinding(View root) {
        rootView = root;
        llRoot = root.findViewById(R.id.ll_root);
        ivBack = root.findViewById(R.id.iv_back);
        tvSetting = root.findViewById(R.id.tv_setting);
        llDel = root.findViewById(R.id.ll_del);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDel = root.findViewById(R.id.tv_del);
        rvImage = root.findViewById(R.id.rv_image);
    }

    public View getRoot() {
        return rootView;
    }

    public static CustomImageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.custom_image, null, false));
    }

    /**
     * Wraps a view that has already been inflated. Every lookup searches only that view and its
     * descendants, so ids outside its subtree come back null.
     */
    public static CustomImageBinding bind(View view) {
        return new CustomImageBinding(view);
    }
}
