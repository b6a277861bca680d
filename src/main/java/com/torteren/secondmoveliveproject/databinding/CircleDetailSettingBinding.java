/*
 * Finds the views of a scrolling settings page once and keeps them in final fields: header texts
 * and images, an avatar and name, many rows, a list and a quit label. inflate, building with no
 * parent, is the only factory.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout circle_detail_setting. */
public final class CircleDetailSettingBinding {
    public final NestedScrollView root;
    public final LinearLayout llStatusBar;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvId;
    public final TextView tvFreeJoin;
    public final TextView tvNumber;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final LinearLayout memberLl;
    public final TextView tvFriendNum;
    public final LinearLayout modifyProfile;
    public final LinearLayout orderLl;
    /**
     * orderLl and llOrder come from two different ids, order_ll and ll_order, so they are separate
     * views; llOrder, like several rows below, is typed only as View.
     */
    public final View llOrder;
    public final LinearLayout wechatSet;
    public final TextView tvWChat;
    public final LinearLayout manageLl;
    public final LinearLayout inviteLl;
    public final LinearLayout signInLl;
    /**
     * cosLl, topLl, editCircle, llSetYqm and questionLl are plain View fields, so they offer only
     * View methods unless cast to their real layout type.
     */
    public final View cosLl;
    public final View topLl;
    public final View editCircle;
    public final View llSetYqm;
    public final View questionLl;
    public final LinearLayout statisticsLl;
    /**
     * recyclerView needs its own layout manager and adapter from the caller before it shows
     * anything.
     */
    public final RecyclerView recyclerView;
    /**
     * btnSetQuit is a TextView, not a Button, despite its prefix; it is found under btn_set_quit.
     */
    public final TextView btnSetQuit;
    private CircleDetailSettingBinding(View root) {
        // The top view must be a NestedScrollView, or this cast throws ClassCastException before
        // any lookup.
        this.root = (NestedScrollView) root;
        this.llStatusBar = root.findViewById(R.id.ll_status_bar);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvId = root.findViewById(R.id.tv_id);
        this.tvFreeJoin = root.findViewById(R.id.tv_free_join);
        this.tvNumber = root.findViewById(R.id.tv_number);
        this.ivAvatar = root.findViewById(R.id.iv_avatar);
        this.tvName = root.findViewById(R.id.tv_name);
        this.memberLl = root.findViewById(R.id.member_ll);
        this.tvFriendNum = root.findViewById(R.id.tv_friend_num);
        this.modifyProfile = root.findViewById(R.id.modify_profile);
        this.orderLl = root.findViewById(R.id.order_ll);
        this.llOrder = root.findViewById(R.id.ll_order);
        this.wechatSet = root.findViewById(R.id.wechat_set);
        this.tvWChat = root.findViewById(R.id.tv_w_chat);
        this.manageLl = root.findViewById(R.id.manage_ll);
        this.inviteLl = root.findViewById(R.id.invite_ll);
        this.signInLl = root.findViewById(R.id.sign_in_ll);
        this.cosLl = root.findViewById(R.id.cos_ll);
        this.topLl = root.findViewById(R.id.top_ll);
        this.editCircle = root.findViewById(R.id.edit_circle);
        this.llSetYqm = root.findViewById(R.id.ll_set_yqm);
        this.questionLl = root.findViewById(R.id.question_ll);
        this.statisticsLl = root.findViewById(R.id.statistics_ll);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.btnSetQuit = root.findViewById(R.id.btn_set_quit);
    }
    public static CircleDetailSettingBinding inflate(LayoutInflater inflater) {
        // Built with no parent, so the NestedScrollView's layout attributes are dropped until it
        // is attached.
        return new CircleDetailSettingBinding(inflater.inflate(R.layout.circle_detail_setting, null, false));
    }
}
