/*
 * Inflates circle_sign_in_list and keeps its back icon, a ViewPager with two pointer images, and a
 * SmartRefreshLayout holding a RecyclerView. inflate is the only entry point because the
 * constructor is private. It builds the tree detached from any parent and then resolves every
 * field by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout circle_sign_in_list. */
public final class CircleSignInListBinding {
    public final LinearLayout root;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final ViewPager viewPager;
    public final ImageView pointerLeft;
    public final ImageView pointerRight;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    private CircleSignInListBinding(View root) {
        this.root = (LinearLayout) root;
        this.llRoot = root.findViewById(R.id.ll_root);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.pointerLeft = root.findViewById(R.id.pointer_left);
        this.pointerRight = root.findViewById(R.id.pointer_right);
        // findViewById's generic result is cast to the field's type. If an id belongs to a
        // different view class, construction fails here with ClassCastException instead of later
        // at use.
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }
    public static CircleSignInListBinding inflate(LayoutInflater inflater) {
        return new CircleSignInListBinding(inflater.inflate(R.layout.circle_sign_in_list, null, false));
    }
}
