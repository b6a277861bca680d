/*
 * Holds the views of a recommended-circle item: a ConstraintLayout root, a ShapeableImageView
 * cover, a select image and two text views, all passed in by whoever inflated the layout.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout item_circle_black_recommend. */
public final class ItemCircleBlackRecommendBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView ivCover;
    public final ImageView ivSelect;
    public final TextView tvPay;
    public final TextView tvTitle;
    /**
     * The constructor only stores its arguments in order; it does no lookup, so null views pass
     * through unchanged.
     */
    public ItemCircleBlackRecommendBinding(ConstraintLayout rootView, ShapeableImageView ivCover, ImageView ivSelect, TextView tvPay, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivSelect = ivSelect;
        this.tvPay = tvPay;
        this.tvTitle = tvTitle;
    }
}
