/*
 * Finds a back image, a list label and video and text count labels by id once; inflate, with no
 * parent, is the only factory.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/** View binding of layout card_bag. */
public final class CardBagBinding {
    public final LinearLayout root;
    /**
     * llRoot is typed as plain View, so only View methods are available on it without a cast.
     */
    public final View llRoot;
    public final ImageView ivBack;
    public final TextView tvList;
    public final TextView tvVideoCount;
    public final TextView tvTextCount;

    private CardBagBinding(LinearLayout root) {
        this.root = root;
        this.llRoot = root.findViewById(R.id.ll_root);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvList = root.findViewById(R.id.tv_list);
        this.tvVideoCount = root.findViewById(R.id.tv_video_count);
        this.tvTextCount = root.findViewById(R.id.tv_text_count);
    }

    public static CardBagBinding inflate(LayoutInflater inflater) {
        // The cast needs the card_bag layout to have a LinearLayout at its top, or it throws
        // ClassCastException.
        return new CardBagBinding((LinearLayout) inflater.inflate(R.layout.card_bag, null, false));
    }
}
