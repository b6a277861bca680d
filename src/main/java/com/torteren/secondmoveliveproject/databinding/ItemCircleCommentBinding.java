/*
 * Holds the views of one circle comment row: avatar and attached image as ImageFilterView, a like
 * image, and text views for content, nickname and time. Its constructor only stores what its
 * caller found.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout circle_item_comment. */
public final class ItemCircleCommentBinding {
    public final ConstraintLayout rootView;
    public final ImageFilterView ivAvatar;
    public final ImageFilterView ivImage;
    public final ImageView ivLike;
    public final TextView tvContent;
    public final TextView tvNick;
    public final TextView tvTime;
    /**
     * Arguments are assigned by position, so two swapped TextView arguments still compile and put
     * text in the other view.
     */
    public ItemCircleCommentBinding(ConstraintLayout rootView, ImageFilterView ivAvatar, ImageFilterView ivImage, ImageView ivLike, TextView tvContent, TextView tvNick, TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivImage = ivImage;
        this.ivLike = ivLike;
        this.tvContent = tvContent;
        this.tvNick = tvNick;
        this.tvTime = tvTime;
    }
}
