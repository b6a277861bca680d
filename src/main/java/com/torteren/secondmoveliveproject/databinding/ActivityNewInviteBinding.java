/*
 * Holds views passed to its constructor; unlike the other bindings it neither inflates nor looks
 * anything up, so every field is exactly the object the caller passed. Fields are final, so a
 * binding cannot be repointed after construction.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View binding of layout activity_new_invite, built by its callers (InviteActivity). */
public final class ActivityNewInviteBinding {
    public final ConstraintLayout root;
    public final EditText etSearch;
    public final ImageView ivBtn;
    public final ImageView ivRule;
    public final LinearLayout llCoin;
    /**
     * llRoot is a RelativeLayout, not a LinearLayout as its prefix might suggest, so code must
     * treat it as a RelativeLayout.
     */
    public final RelativeLayout llRoot;
    public final RelativeLayout rlLeft;
    public final RelativeLayout rlRight;
    public final RecyclerView rvUser;
    public final SmartRefreshLayout srView;
    public final TextView tvCoinCount;
    public final TextView tvNowCoinCount;
    public final TextView tvRecord;
    public final TextView tvSearch;
    public final View vLeft;
    public final View vRight;

    /**
     * Arguments are positional and many share a type, such as the ImageView, RelativeLayout and
     * TextView ones, so swapping two of one type still compiles but stores the wrong view in a
     * field.
     */
    public ActivityNewInviteBinding(ConstraintLayout root, EditText etSearch, ImageView ivBack, ImageView ivBg, ImageView ivBtn, ImageView ivRule, LinearLayout llCoin, RelativeLayout llRoot, RelativeLayout rlBinding, RelativeLayout rlLeft, RelativeLayout rlRight, RecyclerView rvUser, SmartRefreshLayout srView, TextView tvCoin, TextView tvCoinCount, TextView tvCoinTitle, TextView tvNowCoin, TextView tvNowCoinCount, TextView tvNowCoinTitle, TextView tvRecord, TextView tvSearch, View vLeft, View vRight) {
        this.root = root;
        this.etSearch = etSearch;
        this.ivBtn = ivBtn;
        this.ivRule = ivRule;
        this.llCoin = llCoin;
        this.llRoot = llRoot;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.rvUser = rvUser;
        this.srView = srView;
        this.tvCoinCount = tvCoinCount;
        this.tvNowCoinCount = tvNowCoinCount;
        this.tvRecord = tvRecord;
        this.tvSearch = tvSearch;
        this.vLeft = vLeft;
        this.vRight = vRight;
    }
}
