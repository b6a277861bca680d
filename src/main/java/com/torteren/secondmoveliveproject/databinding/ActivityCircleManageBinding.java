/*
 * Finds the management layout's views by id once and keeps them in final fields. Five settings,
 * share dynamic, join model, show, online and sign in, come as three views: a LinearLayout row, an
 * ImageView or TextView, and a plain View with a v prefix, so changing one setting's look can
 * touch all three. Notice has only a row and a plain View, while permission and guard have only a
 * row.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout activity_circle_manage. */
public final class ActivityCircleManageBinding {
    public final LinearLayout root;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final LinearLayout llNotice;
    public final View vNotice;
    public final LinearLayout llShareDynamic;
    public final ImageView ivShareDynamic;
    public final View vShare;
    public final LinearLayout llJoinModel;
    public final TextView tvJoinModel;
    public final View vJoinModel;
    public final LinearLayout llShow;
    public final ImageView ivShow;
    public final View vShow;
    public final LinearLayout llOnline;
    public final ImageView ivOnline;
    public final View vOnline;
    public final LinearLayout llSignIn;
    public final ImageView ivSignIn;
    public final View vSignIn;
    public final LinearLayout llPermission;
    public final LinearLayout llGuard;
    private ActivityCircleManageBinding(View root) {
        // The cast requires a LinearLayout at the top of the layout; any other type throws
        // ClassCastException.
        this.root = (LinearLayout) root;
        // findViewById also checks the view it is called on, so llRoot is root itself when the top
        // view carries id ll_root, otherwise a descendant.
        this.llRoot = root.findViewById(R.id.ll_root);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.llNotice = root.findViewById(R.id.ll_notice);
        this.vNotice = root.findViewById(R.id.v_notice);
        this.llShareDynamic = root.findViewById(R.id.ll_share_dynamic);
        this.ivShareDynamic = root.findViewById(R.id.iv_share_dynamic);
        this.vShare = root.findViewById(R.id.v_share);
        this.llJoinModel = root.findViewById(R.id.ll_join_model);
        this.tvJoinModel = root.findViewById(R.id.tv_join_model);
        this.vJoinModel = root.findViewById(R.id.v_join_model);
        this.llShow = root.findViewById(R.id.ll_show);
        this.ivShow = root.findViewById(R.id.iv_show);
        this.vShow = root.findViewById(R.id.v_show);
        this.llOnline = root.findViewById(R.id.ll_online);
        this.ivOnline = root.findViewById(R.id.iv_online);
        this.vOnline = root.findViewById(R.id.v_online);
        this.llSignIn = root.findViewById(R.id.ll_sign_in);
        this.ivSignIn = root.findViewById(R.id.iv_sign_in);
        this.vSignIn = root.findViewById(R.id.v_sign_in);
        this.llPermission = root.findViewById(R.id.ll_permission);
        this.llGuard = root.findViewById(R.id.ll_guard);
    }
    public static ActivityCircleManageBinding inflate(LayoutInflater inflater) {
        // Built with no parent, so the root's layout attributes are dropped until the caller
        // attaches it.
        return new ActivityCircleManageBinding(inflater.inflate(R.layout.activity_circle_manage, null, false));
    }
}
