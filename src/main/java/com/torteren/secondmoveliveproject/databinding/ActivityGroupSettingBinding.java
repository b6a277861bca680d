package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/** The group settings screen (layout activity_group_join_setting). */
public final class ActivityGroupSettingBinding {
    private final View rootView;
    public final android.widget.LinearLayout llRoot;
    public final androidx.recyclerview.widget.RecyclerView rvStatistics;
    public final android.widget.EditText etTitle;
    public final android.widget.EditText etContent;
    public final android.widget.EditText etMaleTotal;
    public final android.widget.EditText etFemaleTotal;
    public final android.widget.TextView tvJoinModel;
    public final android.widget.TextView tvGroupId;
    public final android.widget.TextView tvMemberCount;
    public final android.widget.TextView tvApply;
    public final android.widget.LinearLayout llFemalePay;
    public final android.widget.LinearLayout llMalePay;
    public final android.widget.LinearLayout llStatistics;
    public final android.widget.LinearLayout llJoinModel;
    public final android.widget.LinearLayout llCheckJoin;
    public final android.widget.LinearLayout llManage;
    public final android.widget.LinearLayout llMember;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivBack;

    private ActivityGroupSettingBinding(View rootView, android.widget.LinearLayout llRoot, androidx.recyclerview.widget.RecyclerView rvStatistics, android.widget.EditText etTitle, android.widget.EditText etContent, android.widget.EditText etMaleTotal, android.widget.EditText etFemaleTotal, android.widget.TextView tvJoinModel, android.widget.TextView tvGroupId, android.widget.TextView tvMemberCount, android.widget.TextView tvApply, android.widget.LinearLayout llFemalePay, android.widget.LinearLayout llMalePay, android.widget.LinearLayout llStatistics, android.widget.LinearLayout llJoinModel, android.widget.LinearLayout llCheckJoin, android.widget.LinearLayout llManage, android.widget.LinearLayout llMember, android.widget.ImageView ivAvatar, android.widget.ImageView ivBack) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.rvStatistics = rvStatistics;
        this.etTitle = etTitle;
        this.etContent = etContent;
        this.etMaleTotal = etMaleTotal;
        this.etFemaleTotal = etFemaleTotal;
        this.tvJoinModel = tvJoinModel;
        this.tvGroupId = tvGroupId;
        this.tvMemberCount = tvMemberCount;
        this.tvApply = tvApply;
        this.llFemalePay = llFemalePay;
        this.llMalePay = llMalePay;
        this.llStatistics = llStatistics;
        this.llJoinModel = llJoinModel;
        this.llCheckJoin = llCheckJoin;
        this.llManage = llManage;
        this.llMember = llMember;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityGroupSettingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_group_join_setting, null, false));
    }

    public static ActivityGroupSettingBinding bind(View view) {
        View root = (View) view;
        return new ActivityGroupSettingBinding(root,
                (android.widget.LinearLayout) root.findViewById(R.id.ll_root),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_statistics),
                (android.widget.EditText) root.findViewById(R.id.et_title),
                (android.widget.EditText) root.findViewById(R.id.et_content),
                (android.widget.EditText) root.findViewById(R.id.et_male_total),
                (android.widget.EditText) root.findViewById(R.id.et_female_total),
                (android.widget.TextView) root.findViewById(R.id.tv_join_model),
                (android.widget.TextView) root.findViewById(R.id.tv_group_id),
                (android.widget.TextView) root.findViewById(R.id.tv_member_count),
                (android.widget.TextView) root.findViewById(R.id.tv_apply),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_female_pay),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_male_pay),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_statistics),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_join_model),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_check_join),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_manage),
                (android.widget.LinearLayout) root.findViewById(R.id.ll_member),
                (android.widget.ImageView) root.findViewById(R.id.iv_avatar),
                (android.widget.ImageView) root.findViewById(R.id.iv_back));
    }
}
