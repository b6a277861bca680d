/*
 * Wraps an inflated circle item: bind() passes the view to the constructor, which casts it to the
 * root LinearLayout and looks up the group, cover, title, tvPay and llCreate views by id, once, at
 * bind time.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout item_circle. */
public final class ItemCircleBinding {
    public final LinearLayout root;
    public final LinearLayout groupMain;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvPay;
    public final LinearLayout llCreate;
    private ItemCircleBinding(View root) {
        // A root that is not a LinearLayout makes this cast throw; an id absent from the layout
        // leaves its field null.
        this.root = (LinearLayout) root;
        this.groupMain = root.findViewById(R.id.group_main);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvPay = root.findViewById(R.id.tv_pay);
        this.llCreate = root.findViewById(R.id.ll_create);
    }
    public static ItemCircleBinding bind(View view) {
        return new ItemCircleBinding(view);
    }
}
