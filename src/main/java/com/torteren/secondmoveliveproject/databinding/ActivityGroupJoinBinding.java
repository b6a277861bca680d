package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The group preview and join screen (layout activity_group_join). */
public final class ActivityGroupJoinBinding {
    private final View rootView;
    public final android.view.View clEnter;
    public final android.widget.ImageView ivZfb;
    public final android.widget.ImageView ivWchat;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivCover;
    public final android.widget.TextView tvSave;
    public final android.widget.LinearLayout llZfb;
    public final android.widget.LinearLayout llWchat;
    public final android.widget.LinearLayout llQuit;
    public final android.widget.LinearLayout llPay;
    public final android.widget.LinearLayout llEarnings;
    public final androidx.recyclerview.widget.RecyclerView rvUser;
    public final androidx.recyclerview.widget.RecyclerView rvSign;
    public final android.widget.TextView tvModel;
    public final android.widget.TextView tvBrowserNum;
    public final android.widget.TextView tvSignInNum;
    public final android.widget.TextView tvOnlienNum;
    public final android.widget.TextView tvDiamond;
    public final android.widget.TextView tvPrizePool;
    public final android.widget.TextView tvIntro;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvCircleId;
    public final android.widget.TextView tvPrice;
    public final android.widget.ProgressBar pbDiamond;

    private ActivityGroupJoinBinding(View rootView, android.view.View clEnter, android.widget.ImageView ivZfb, android.widget.ImageView ivWchat, android.widget.ImageView ivBack, android.widget.ImageView ivCover, android.widget.TextView tvSave, android.widget.LinearLayout llZfb, android.widget.LinearLayout llWchat, android.widget.LinearLayout llQuit, android.widget.LinearLayout llPay, android.widget.LinearLayout llEarnings, androidx.recyclerview.widget.RecyclerView rvUser, androidx.recyclerview.widget.RecyclerView rvSign, android.widget.TextView tvModel, android.widget.TextView tvBrowserNum, android.widget.TextView tvSignInNum, android.widget.TextView tvOnlienNum, android.widget.TextView tvDiamond, android.widget.TextView tvPrizePool, android.widget.TextView tvIntro, android.widget.TextView tvTitle, android.widget.TextView tvCircleId, android.widget.TextView tvPrice, android.widget.ProgressBar pbDiamond) {
        this.rootView = rootView;
        this.clEnter = clEnter;
        this.ivZfb = ivZfb;
        this.ivWchat = ivWchat;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.tvSave = tvSave;
        this.llZfb = llZfb;
        this.llWchat = llWchat;
        this.llQuit = llQuit;
        this.llPay = llPay;
        this.llEarnings = llEarnings;
        this.rvUser = rvUser;
        this.rvSign = rvSign;
        this.tvModel = tvModel;
        this.tvBrowserNum = tvBrowserNum;
        this.tvSignInNum = tvSignInNum;
        this.tvOnlienNum = tvOnlienNum;
        this.tvDiamond = tvDiamond;
        this.tvPrizePool = tvPrizePool;
        this.tvIntro = tvIntro;
        this.tvTitle = tvTitle;
        this.tvCircleId = tvCircleId;
        this.tvPrice = tvPrice;
        this.pbDiamond = pbDiamond;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityGroupJoinBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_group_join, null, false));
    }

    public static ActivityGroupJoinBinding bind(View view) {
        View root = (View) view;
        return new ActivityGroupJoinBinding(root,
                (android.view.View) root.findViewById(R.id.cl_enter),
                (android.widget.ImageView) root.findViewById(R.id.iv_zfb),
                (android.widget.ImageView) root.findViewById(R.id.iv_wchat),
                (android.widget.ImageView) root.findViewById(R.id.iv_back),
                (android.widget.ImageView) root.findViewById(R.id.iv_cover),
                (android.widget.TextView) root.findViewById(R.id.tv_save),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_zfb),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_wchat),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_quit),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_pay),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_earnings),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_user),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_sign),
                (android.widget.TextView) root.findViewById(R.id.tv_model),
                (android.widget.TextView) root.findViewById(R.id.tv_browser_num),
                (android.widget.TextView) root.findViewById(R.id.tv_sign_in_num),
                (android.widget.TextView) root.findViewById(R.id.tv_onlien_num),
                (android.widget.TextView) root.findViewById(R.id.tv_diamond),
                (android.widget.TextView) root.findViewById(R.id.tv_prize_pool),
                (android.widget.TextView) root.findViewById(R.id.tv_intro),
                (android.widget.TextView) root.findViewById(R.id.tv_title),
                (android.widget.TextView) root.findViewById(R.id.tv_circle_id),
                (android.widget.TextView) root.findViewById(R.id.tv_price),
                (android.widget.ProgressBar) root.findViewById(R.id.pb_diamond));
    }
}
