/*
 * Looks up the circle detail screen's views by id once, in the constructor, and exposes them as
 * final fields. Only inflate creates it, building the layout with no parent.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout activity_circle_detail. */
public final class ActivityCircleDetailBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView tvSignIn;
    public final TextView tvRelease;
    public final TextView tvSetting;
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvInfo;
    public final RecyclerView rvTab;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvDynamic;
    private ActivityCircleDetailBinding(View root) {
        // The cast requires the layout's top view to be a LinearLayout; any other type throws
        // ClassCastException here.
        this.root = (LinearLayout) root;
        this.ivBack = root.findViewById(R.id.iv_back);
        this.tvSignIn = root.findViewById(R.id.tv_sign_in);
        this.tvRelease = root.findViewById(R.id.tv_release);
        this.tvSetting = root.findViewById(R.id.tv_setting);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvInfo = root.findViewById(R.id.tv_info);
        this.rvTab = root.findViewById(R.id.rv_tab);
        // refreshLayout is typed as the SmartRefreshLayout library class, so the view under
        // refresh_layout must be that class or a subclass, or the assignment throws
        // ClassCastException.
        this.refreshLayout = root.findViewById(R.id.refresh_layout);
        this.rvDynamic = root.findViewById(R.id.rv_dynamic);
    }
    public static ActivityCircleDetailBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are dropped and the caller attaches
        // root itself.
        return new ActivityCircleDetailBinding(inflater.inflate(R.layout.activity_circle_detail, null, false));
    }
}
