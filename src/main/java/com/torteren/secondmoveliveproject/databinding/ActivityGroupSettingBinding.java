/*
 * Finds the settings screen's views once, either through inflate with no parent or through bind on
 * a view inflated elsewhere, and keeps them in final fields. It mixes four EditText inputs for
 * title, content and two totals with labels, an avatar, a statistics list, and rows for pay,
 * statistics, join model, join checks, management and members.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/** The group settings screen (layout activity_group_join_setting). */
public final class ActivityGroupSettingBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final RecyclerView rvStatistics;
    public final EditText etTitle;
    public final EditText etContent;
    /**
     * etMaleTotal and etFemaleTotal are EditText views holding free text, so any number must be
     * parsed and checked by the caller, including when a box is empty.
     */
    public final EditText etMaleTotal;
    public final EditText etFemaleTotal;
    public final TextView tvJoinModel;
    public final TextView tvGroupId;
    public final TextView tvMemberCount;
    public final TextView tvApply;
    public final LinearLayout llFemalePay;
    public final LinearLayout llMalePay;
    public final LinearLayout llStatistics;
    public final LinearLayout llJoinModel;
    public final LinearLayout llCheckJoin;
    public final LinearLayout llManage;
    public final LinearLayout llMember;
    public final ImageView ivAvatar;
    public final ImageView ivBack;

    private ActivityGroupSettingBinding(View root) {
        rootView = root;
        // findViewById also tests rootView itself, so llRoot is the root when the top view has id
        // ll_root and a descendant otherwise.
        llRoot = root.findViewById(R.id.ll_root);
        rvStatistics = root.findViewById(R.id.rv_statistics);
        etTitle = root.findViewById(R.id.et_title);
        etContent = root.findViewById(R.id.et_content);
        etMaleTotal = root.findViewById(R.id.et_male_total);
        etFemaleTotal = root.findViewById(R.id.et_female_total);
        tvJoinModel = root.findViewById(R.id.tv_join_model);
        tvGroupId = root.findViewById(R.id.tv_group_id);
        tvMemberCount = root.findViewById(R.id.tv_member_count);
        tvApply = root.findViewById(R.id.tv_apply);
        llFemalePay = root.findViewById(R.id.ll_female_pay);
        llMalePay = root.findViewById(R.id.ll_male_pay);
        llStatistics = root.findViewById(R.id.ll_statistics);
        llJoinModel = root.findViewById(R.id.ll_join_model);
        llCheckJoin = root.findViewById(R.id.ll_check_join);
        llManage = root.findViewById(R.id.ll_manage);
        llMember = root.findViewById(R.id.ll_member);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivBack = root.findViewById(R.id.iv_back);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityGroupSettingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_group_join_setting, null, false));
    }

    /**
     * bind only runs the constructor, so it works on any view holding these ids; a missing id
     * leaves its field null rather than failing here.
     */
    public static ActivityGroupSettingBinding bind(View view) {
        return new ActivityGroupSettingBinding(view);
    }
}
