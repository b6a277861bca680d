/*
 * Finds the views of one list item once and keeps them in final fields: avatar, name, tags, time,
 * title and content texts, a photo list, video and voice areas, money and count labels, and like
 * and reject controls. Unlike the other inflate methods, this one takes a parent and an attach
 * flag, which fits use inside a RecyclerView adapter.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torteren.secondmoveliveproject.R;

/** View binding of layout circle_dynamic_item. */
public final class CircleDynamicItemBinding {
    public final LinearLayout root;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView roleTag;
    public final ImageView ivTop;
    public final ImageView ivHot;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvContent;
    /**
     * rvPhoto is a list nested in the item, so it needs its own layout manager and adapter, set by
     * the caller.
     */
    public final RecyclerView rvPhoto;
    public final RelativeLayout rlVideo;
    public final ImageView ivVideoCover;
    public final ImageView ivImg;
    public final ImageView ivVideo;
    public final LinearLayout llVoice;
    public final TextView tvVoiceTime;
    public final LinearLayout llIsMoney;
    public final TextView tvIsMoney;
    public final LinearLayout llPyj;
    public final TextView tvPhotoMoney;
    public final TextView tvVCount;
    public final TextView tvT;
    public final LinearLayout llZb;
    public final TextView tvzb;
    public final LinearLayout llCircle;
    public final TextView tvCircle;
    public final TextView tvCount;
    public final LinearLayout lltvZan;
    public final ImageView ivLike;
    /**
     * tvZanCount and tvCount are text views, so counts reach them as text the caller formats.
     */
    public final TextView tvZanCount;
    public final LinearLayout llPl;
    public final TextView rejectdBtn;
    private CircleDynamicItemBinding(View root) {
        // The item's top view must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        this.ivAvatar = root.findViewById(R.id.iv_avatar);
        this.tvName = root.findViewById(R.id.tv_name);
        this.roleTag = root.findViewById(R.id.role_tag);
        this.ivTop = root.findViewById(R.id.iv_top);
        this.ivHot = root.findViewById(R.id.iv_hot);
        this.tvTime = root.findViewById(R.id.tv_time);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvContent = root.findViewById(R.id.tv_content);
        this.rvPhoto = root.findViewById(R.id.rv_photo);
        this.rlVideo = root.findViewById(R.id.rl_video);
        this.ivVideoCover = root.findViewById(R.id.iv_video_cover);
        this.ivImg = root.findViewById(R.id.iv_img);
        this.ivVideo = root.findViewById(R.id.iv_video);
        this.llVoice = root.findViewById(R.id.ll_voice);
        this.tvVoiceTime = root.findViewById(R.id.tv_voice_time);
        this.llIsMoney = root.findViewById(R.id.ll_is_money);
        this.tvIsMoney = root.findViewById(R.id.tv_is_money);
        this.llPyj = root.findViewById(R.id.ll_pyj);
        this.tvPhotoMoney = root.findViewById(R.id.tv_photo_money);
        this.tvVCount = root.findViewById(R.id.tv_v_count);
        this.tvT = root.findViewById(R.id.tv_t);
        this.llZb = root.findViewById(R.id.ll_zb);
        this.tvzb = root.findViewById(R.id.tvzb);
        this.llCircle = root.findViewById(R.id.ll_circle);
        this.tvCircle = root.findViewById(R.id.tv_circle);
        this.tvCount = root.findViewById(R.id.tv_count);
        this.lltvZan = root.findViewById(R.id.lltv_zan);
        this.ivLike = root.findViewById(R.id.iv_like);
        this.tvZanCount = root.findViewById(R.id.tv_zan_count);
        this.llPl = root.findViewById(R.id.ll_pl);
        this.rejectdBtn = root.findViewById(R.id.rejectd_btn);
    }
    /**
     * With attach false, parent only supplies layout parameters and the new item is returned, as
     * RecyclerView requires. With attach true, inflate returns parent instead of the item, so the
     * constructor would cast and search the parent; callers should pass false.
     */
    public static CircleDynamicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new CircleDynamicItemBinding(inflater.inflate(R.layout.circle_dynamic_item, parent, attach));
    }
}
