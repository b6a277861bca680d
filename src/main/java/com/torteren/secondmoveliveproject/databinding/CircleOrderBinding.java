/*
 * Holds an order list screen's root, back icon, inner RelativeLayout and RecyclerView, all
 * supplied by the caller. No lookup is done, so each field is exactly the reference passed in.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout activity_circle_order. */
public final class CircleOrderBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final RelativeLayout llRoot;
    public final RecyclerView rv;
    public CircleOrderBinding(LinearLayout root, ImageView ivBack, RelativeLayout llRoot, RecyclerView rv) {
        this.root = root;
        this.ivBack = ivBack;
        this.llRoot = llRoot;
        this.rv = rv;
    }
}
