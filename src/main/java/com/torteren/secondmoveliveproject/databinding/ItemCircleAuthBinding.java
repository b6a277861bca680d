/*
 * Wraps an inflated item view: bind() hands the view to the constructor, which keeps it as the
 * root and finds the cover, add and delete images under it by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout item_circle_authetication. */
public final class ItemCircleAuthBinding {
    public final LinearLayout root;
    public final ImageView ivCover;
    public final ImageView imgAdd;
    public final ImageView ivDel;
    private ItemCircleAuthBinding(View root) {
        // The cast throws ClassCastException unless the view is a LinearLayout; any id missing
        // under it leaves that field null.
        this.root = (LinearLayout) root;
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.imgAdd = root.findViewById(R.id.img_add);
        this.ivDel = root.findViewById(R.id.iv_del);
    }
    public static ItemCircleAuthBinding bind(View view) {
        return new ItemCircleAuthBinding(view);
    }
}
