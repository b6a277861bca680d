/*
 * Wraps an image item view and keeps its image plus pay-tip and pay texts. It offers bind only,
 * with no inflate, so the caller supplies the inflated view.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout item_circle_dynamic_detail_img. */
public final class ImageItemBinding {
    public final LinearLayout root;
    public final ImageView ivImage;
    public final TextView tvPayShowTip;
    public final TextView tvPay;
    private ImageItemBinding(View root) {
        this.root = (LinearLayout) root;
        this.ivImage = root.findViewById(R.id.iv_image);
        this.tvPayShowTip = root.findViewById(R.id.tv_pay_show_tip);
        this.tvPay = root.findViewById(R.id.tv_pay);
    }
    /**
     * The private constructor casts the given view to LinearLayout, so passing a view whose top
     * element is another class throws ClassCastException.
     */
    public static ImageItemBinding bind(View view) {
        return new ImageItemBinding(view);
    }
}
