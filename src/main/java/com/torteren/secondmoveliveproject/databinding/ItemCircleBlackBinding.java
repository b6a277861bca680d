/*
 * Wraps an inflated item of the black circle layout: bind() passes the view in, and the
 * constructor keeps it as a LinearLayout root and finds the group, cover, title, vUpdate and add
 * image by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout item_circle_black. */
public final class ItemCircleBlackBinding {
    public final LinearLayout root;
    public final LinearLayout groupMain;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final View vUpdate;
    public final ImageView imgAdd;
    private ItemCircleBlackBinding(View root) {
        this.root = (LinearLayout) root;
        this.groupMain = root.findViewById(R.id.group_main);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        // vUpdate is held as a plain View, so callers get only View members on it without a cast.
        this.vUpdate = root.findViewById(R.id.v_update);
        this.imgAdd = root.findViewById(R.id.img_add);
    }
    public static ItemCircleBlackBinding bind(View view) {
        return new ItemCircleBlackBinding(view);
    }
}
