/*
 * Holds the root LinearLayout and RecyclerView of a circle list dialog exactly as the caller
 * passes them. No inflation or lookup happens here, so both views must come from the same tree.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout dialog_circle_list. */
public final class CircleListBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvCircle;
    public CircleListBinding(LinearLayout rootView, RecyclerView rvCircle) {
        this.rootView = rootView;
        this.rvCircle = rvCircle;
    }
}
