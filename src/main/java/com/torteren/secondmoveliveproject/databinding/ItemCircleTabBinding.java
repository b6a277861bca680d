/*
 * Holds one tab item: a LinearLayout root and its single label view, both supplied by the caller
 * through the constructor, which only stores them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout item_circle_tab. */
public final class ItemCircleTabBinding {
    public final LinearLayout rootView;
    public final TextView tvTab;
    public ItemCircleTabBinding(LinearLayout rootView, TextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }
}
