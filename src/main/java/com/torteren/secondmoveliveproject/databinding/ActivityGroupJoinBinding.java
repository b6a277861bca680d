/*
 * Finds the views of the group preview and join screen once, either through inflate or through
 * bind on a view inflated elsewhere, and keeps them in final fields. Counter texts, a prize pool,
 * a diamond label and a progress bar sit beside two lists, rvUser and rvSign, two rows with paired
 * images, and quit, pay and earnings rows. getRoot returns the view the binding was made from.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/** The group preview and join screen (layout activity_group_join). */
public final class ActivityGroupJoinBinding {
    private final View rootView;
    /**
     * clEnter is declared as a plain View, so whatever type cl_enter has in the layout, callers
     * get only View methods without a cast.
     */
    public final View clEnter;
    public final ImageView ivZfb;
    public final ImageView ivWchat;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final TextView tvSave;
    /**
     * llZfb and llWchat pair with ivZfb and ivWchat only by name; the binding does not link them,
     * so callers update each row and image themselves.
     */
    public final LinearLayout llZfb;
    public final LinearLayout llWchat;
    public final LinearLayout llQuit;
    public final LinearLayout llPay;
    public final LinearLayout llEarnings;
    public final RecyclerView rvUser;
    public final RecyclerView rvSign;
    public final TextView tvModel;
    public final TextView tvBrowserNum;
    public final TextView tvSignInNum;
    public final TextView tvOnlienNum;
    public final TextView tvDiamond;
    public final TextView tvPrizePool;
    public final TextView tvIntro;
    public final TextView tvTitle;
    public final TextView tvCircleId;
    public final TextView tvPrice;
    /**
     * A ProgressBar holds an int within its min and max, so any diamond amount shown here has to
     * be scaled into that range by the caller.
     */
    public final ProgressBar pbDiamond;

    private ActivityGroupJoinBinding(View root) {
        rootView = root;
        clEnter = root.findViewById(R.id.cl_enter);
        ivZfb = root.findViewById(R.id.iv_zfb);
        ivWchat = root.findViewById(R.id.iv_wchat);
        ivBack = root.findViewById(R.id.iv_back);
        ivCover = root.findViewById(R.id.iv_cover);
        tvSave = root.findViewById(R.id.tv_save);
        llZfb = root.findViewById(R.id.ll_zfb);
        llWchat = root.findViewById(R.id.ll_wchat);
        llQuit = root.findViewById(R.id.ll_quit);
        llPay = root.findViewById(R.id.ll_pay);
        llEarnings = root.findViewById(R.id.ll_earnings);
        rvUser = root.findViewById(R.id.rv_user);
        rvSign = root.findViewById(R.id.rv_sign);
        tvModel = root.findViewById(R.id.tv_model);
        tvBrowserNum = root.findViewById(R.id.tv_browser_num);
        tvSignInNum = root.findViewById(R.id.tv_sign_in_num);
        tvOnlienNum = root.findViewById(R.id.tv_onlien_num);
        tvDiamond = root.findViewById(R.id.tv_diamond);
        tvPrizePool = root.findViewById(R.id.tv_prize_pool);
        tvIntro = root.findViewById(R.id.tv_intro);
        tvTitle = root.findViewById(R.id.tv_title);
        tvCircleId = root.findViewById(R.id.tv_circle_id);
        tvPrice = root.findViewById(R.id.tv_price);
        pbDiamond = root.findViewById(R.id.pb_diamond);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityGroupJoinBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are dropped and the caller attaches
        // getRoot itself.
        return bind(inflater.inflate(R.layout.activity_group_join, null, false));
    }

    public static ActivityGroupJoinBinding bind(View view) {
        return new ActivityGroupJoinBinding(view);
    }
}
