/*
 * Finds a cover image, name, content and price texts and a join label by id once and keeps them in
 * final fields; inflate builds the layout with no parent and is the only factory.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout activity_circle_join. */
public final class ActivityCircleJoinBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvContent;
    public final TextView tvPrice;
    public final TextView tvJoin;
    private ActivityCircleJoinBinding(View root) {
        // The top view must be a LinearLayout or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvContent = root.findViewById(R.id.tv_content);
        this.tvPrice = root.findViewById(R.id.tv_price);
        this.tvJoin = root.findViewById(R.id.tv_join);
    }
    public static ActivityCircleJoinBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout attributes are dropped until the caller attaches
        // it.
        return new ActivityCircleJoinBinding(inflater.inflate(R.layout.activity_circle_join, null, false));
    }
}
