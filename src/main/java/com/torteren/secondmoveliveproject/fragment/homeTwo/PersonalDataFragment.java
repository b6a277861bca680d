/*
 * Shows another user's profile page: photo strip, circle card, tag grid, gift wall and
 * verification badges. It reads the user id, sex and source type from the host
 * PersonalDetailsActivity and the profile bean from its arguments, then sends three independent
 * asynchronous requests: online status, gift wall with profile details, and verification status.
 * initData fills the photo strip and circle card straight from the argument bean. initView builds
 * the gift and badge grids over list fields that the callbacks later refill in place, and wires
 * the copy-account and circle-card clicks.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.adapter.InfoTagAdapter;
import com.torteren.secondmoveliveproject.adapter.PhotoAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment whose views are injected by PersonalDataFragment_ViewBinding before initData and
 * initView touch them.
 */
public class PersonalDataFragment  extends BaseFragment {

    /**
     * Read from the host activity; the value "self" makes both POST requests query
     * userDataBean.userId instead of userId, and null leaves the user id parameter out entirely.
     */
    private String sourceType;
    BaseListAdapter baseRVAdapter;
    BaseListAdapter authAdapter;
    PersonalDataGiftBean giftBean;
    /**
     * Backing list of the gift grid adapter; the adapter holds this exact instance, so it is
     * refilled with clear and addAll, never reassigned.
     */
    List<PersonalDataGiftBean.DataBean.GiftListBean> giftListBeans = new ArrayList<>();
    /**
     * Backing list of the badge grid adapter, kept in place for the same reason as giftListBeans.
     */
    List<UserAuth.DataBean> authList = new ArrayList<UserAuth.DataBean>();
    private PhotoAdapter photoAdapter;
    private String userId;
    public int sex;
    /**
     * Written only from the online-status callback, so it reads false until that request returns.
     */
    boolean online;
    /**
     * Starts as a placeholder, becomes an empty string if the online request fails, or the first
     * returned region on success.
     */
    String address = "未知";
    @BindView(R.id.tv_ziliaoOne)
    TextView tv_ziliaoOne;
    @BindView(R.id.tv_ziliaoTwo)
    TextView tv_ziliaoTwo;
    @BindView(R.id.tv_ziliaothree)
    TextView tv_ziliaothree;
    @BindView(R.id.tv_xingzuo)
    TextView tv_xingzuo;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;// 职业
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvIncome)
    TextView tvIncome;

    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;
    @BindView(R.id.recyc_liwu_view)
    RecyclerView recyc_liwu_view;
    @BindView(R.id.recy_info)
    RecyclerView recy_info;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @BindView(R.id.tvCopyAccount)
    TextView tvCopyAccount;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;
    /**
     * Profile bean taken from the fragment arguments under the key "data" in initData; the circle
     * card click handler reads it too.
     */
    public GetOtherUserDataBean.DataBean data;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_personal_data;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // These casts require the host to be a PersonalDetailsActivity; any other host throws
        // ClassCastException before the fragment is created.
        sourceType = ((PersonalDetailsActivity) context).sourceType;
        userId = ((PersonalDetailsActivity) context).userid;
        sex = ((PersonalDetailsActivity) context).sex;
    }

    @Override
    public final void initData() {
        // Online-status lookup; the callback only sets online and address and touches no view, so
        // it may land at any time.
        EasyHttp.get(BaseNetWorkAllApi.getUserOnLine).accessToken(true).timeStamp(true)
                .params("ids", userId.toString()).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        online = false;
                        address = "";
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {

                                UserOnlineBean userOnlineBean = new Gson().fromJson(response, UserOnlineBean.class);
                                if (userOnlineBean.getData() != null && userOnlineBean.getData().size() > 0) {
                                    // Only the first returned entry counts: status 2 means offline
                                    // and any other status means online.
                                    if (userOnlineBean.getData().get(0).getOnlinestatus() == 2) {
                                        online = false;
                                    } else {
                                        online = true;
                                    }
                                    // Prefixing an empty string turns a null region into the text
                                    // "null" rather than leaving address null.
                                    address = "" + userOnlineBean.getData().get(0).getRegion();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        // The arguments must carry a GetOtherUserDataBean.DataBean under "data"; without it the
        // next line fails on a null bean.
        data = (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
        String xingxiang = this.data.getXingxiang();
        if (!TextUtils.isEmpty(xingxiang)) {
            // The image field is a comma-joined list, e.g. "a.jpg,b.jpg" becomes two items in the
            // horizontal strip; an empty or null value leaves the strip without an adapter.
            String[] split = xingxiang.split(",");
            photoAdapter = new PhotoAdapter(requireActivity(), new ArrayList<>(Arrays.asList(split)));
            String isVip = UserInfoHelper.getUserInfo(requireActivity()).getData().getVipMap().getIsVip();
            // Only the exact string "0" means non-VIP; a null or any other value sets isVip true
            // on the photo adapter.
            boolean z = !TextUtils.equals(isVip, "0");
            photoAdapter.isVip = z;
            rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
            rvPhoto.setAdapter(photoAdapter);
        }
        // The circle card is shown only when the user belongs to a group; e.g. trendsNum 12
        // renders as "12条帖子".
        if (!TextUtils.isEmpty(data.minGroupId)) {
            clCircle.setVisibility(View.VISIBLE);
            tvCircleDynamic.setText(String.format("%s条帖子", data.trendsNum));
            tvCircleNick.setText(data.minGroupName);
            ImageLoader.load(data.groupHeads, ivCircleCover);
        } else clCircle.setVisibility(View.GONE);
    }


    @Override
    public final void initView() {
        // Gift wall uses four columns; the adapter starts empty and is filled when the gift
        // request succeeds.
        recyc_liwu_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        baseRVAdapter = new BaseListAdapter(getActivity(), giftListBeans) {

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView giftView = holder.getImageView(R.id.iv_giftView);
                TextView tv_giftNum = holder.getTextView(R.id.tv_giftNum);
                // Prefixing an empty string passes "null" rather than null to the loader when a
                // gift has no picture.
                ImageLoadUtils.loadImage(getActivity(), "" + giftListBeans.get(position).getPicture(), giftView);
                tv_giftNum.setText("x" + giftListBeans.get(position).getGiftnum());
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_liwu_item;
            }

        };
        recyc_liwu_view.setAdapter(baseRVAdapter);

        // Badge grid, four columns, filled by the verification-status request below.
        recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        authAdapter = new BaseListAdapter(getActivity(), authList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tvAuthName).setText(authList.get(position).getAuthName());
                // Status 2 shows the coloured logo; any other status shows the black variant of
                // the logo.
                if (2 == authList.get(position).getStatus()) {
                    ImageLoadUtils.loadIcon(getActivity(), authList.get(position).getLogo(), holder.getImageView(R.id.ivIcon));
                } else {
                    ImageLoadUtils.loadIcon(getActivity(), authList.get(position).getBlackLogo(), holder.getImageView(R.id.ivIcon));
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_auth_layout;
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);

        // Both POST requests pick the user id the same way; see sourceType.
        HttpParams params = new HttpParams();
        if (sourceType != null) {
            if (sourceType.equals("self")) {
                params.put("userid", "" + userDataBean.userId);
            } else {
                params.put("userid", "" + userId);
            }
        }
        // Gift-wall request, which also returns the age, education, address, income,
        // constellation, height, occupation and account shown on the page.
        EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang).params(params).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        // The view may already be unbound when the response arrives, so
                        // stateLayout is null-checked.
                        if (null != stateLayout) {
                            stateLayout.showError();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        // Stops before touching views if the fragment has left its host or the
                        // host is closing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        try {
                            // Tags are added in display order: ID, sex with age, education,
                            // address, income, constellation, height, occupation, then the
                            // definition from the host's bean.
                            List<String> characterTags = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                giftBean = gson.fromJson(response, PersonalDataGiftBean.class);
                                List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = giftBean.getData().getGiftList();
                                giftListBeans.clear();
                                // 资料调整
                                characterTags.add("ID:" + ((PersonalDetailsActivity) getActivity()).data.getUsercode());
                                // Sex 1 gives the male label; every other value, including 0,
                                // gives the female label, e.g. sex 2 and age 25 becomes "女·25岁".
                                if (sex == 1) {
                                    characterTags.add("男·" + giftBean.getData().getAge() + "岁");
                                } else {
                                    characterTags.add("女·" + giftBean.getData().getAge() + "岁");
                                }
                                if (giftBean.getData().getXueli() != null && !giftBean.getData().getXueli().equals("")) {
                                    tvEducation.setText("学历: " + giftBean.getData().getXueli());
                                    characterTags.add("学历  " + giftBean.getData().getXueli());
                                }
                                if (giftBean.getData().getAddress() != null && !giftBean.getData().getAddress().equals("")) {
                                    tvAddress.setText("现居: " + giftBean.getData().getAddress());
                                    characterTags.add("现居  " + giftBean.getData().getAddress());
                                }

                                if (giftBean.getData().getNianshouru() != null && !giftBean.getData().getNianshouru().equals("")) {
                                    tvIncome.setText("年收入: " + giftBean.getData().getNianshouru());
                                    characterTags.add("年收入  " + giftBean.getData().getNianshouru());
                                }
                                if (giftBean.getData().getAddress() != null && !giftBean.getData().getAddress().equals("")) {
                                    tvAddress.setText("现居: " + giftBean.getData().getAddress());
                                }
                                // Unlike the other fields, constellation is only null-checked, so
                                // an empty string still produces a label and a tag.
                                if (giftBean.getData().getXingzuo() != null) {
                                    tv_xingzuo.setText("星座：" + giftBean.getData().getXingzuo());
                                    characterTags.add("星座  " + giftBean.getData().getXingzuo());
                                }
                                if (giftBean.getData().getShengao() != null && !giftBean.getData().getShengao().equals("")) {
                                    tv_shengao.setText("身高：" + giftBean.getData().getShengao());
                                    characterTags.add("身高  " + giftBean.getData().getShengao());
                                }
                                if (giftBean.getData().getZhiye() != null && !giftBean.getData().getZhiye().equals("")) {
                                    tv_zhiye.setText("职业：" + giftBean.getData().getZhiye());
                                    characterTags.add("职业  " + giftBean.getData().getZhiye());
                                }
                                // The definition tag comes from the host activity's bean, not from
                                // this response, and is skipped when that bean or its definition
                                // is empty.
                                GetOtherUserDataBean.DataBean dataBean = ((PersonalDetailsActivity) getActivity()).data;
                                if (dataBean != null) {
                                    if (!TextUtils.isEmpty(dataBean.definition)) {
                                        characterTags.add("属性：" + dataBean.definition);
                                    }
                                }
                                if (giftBean.getData().getAccountNumber() != null && !giftBean.getData().getAccountNumber().equals("")) {
                                    tvAccount.setText("账号：" + giftBean.getData().getAccountNumber());
                                }

                                // Five-column grid with scrolling turned off in both directions,
                                // so the tags lay out as a fixed block inside the page.
                                class InfoLayoutManager extends GridLayoutManager {
                                    public InfoLayoutManager(Context context) {
                                        super(context, 5);
                                    }

                                    @Override
                                    public boolean canScrollHorizontally() {
                                        return false;
                                    }

                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                }
                                recy_info.setLayoutManager(new InfoLayoutManager(getActivity()));
                                InfoTagAdapter infoTagAdapter = new InfoTagAdapter(characterTags);
                                recy_info.setAdapter(infoTagAdapter);

                                tv_ziliaoOne.setText("" + giftBean.getData().getAge());

                                // Refill the shared list and then notify, because the adapter
                                // reads giftListBeans directly.
                                giftListBeans.addAll(giftList);
                                baseRVAdapter.notifyDataSetChanged();
                                // The state layout doubles as the empty placeholder: shown with
                                // its empty state when no gifts came back, hidden otherwise.
                                if (baseRVAdapter.getItemCount() == 0) {
                                    if (null != stateLayout) {
                                        stateLayout.setVisibility(View.VISIBLE);
                                        stateLayout.showEmpty();
                                    }
                                } else {
                                    if (null != stateLayout) {
                                        stateLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A non-zero code shows the server's message and leaves every view
                                // as it was.
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


        // Same user-id choice as the gift request, but this endpoint names the key "userId".
        HttpParams params_user = new HttpParams();
        if (sourceType != null) {
            if (sourceType.equals("self")) {
                params_user.put("userId", "" + userDataBean.userId);
            } else {
                params_user.put("userId", "" + userId);
            }
        }
        // Verification request, sent without the access-token and timestamp flags used by the
        // other two; a failure leaves the badge list unchanged.
        EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS).params(params_user).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException apiException) {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optInt returns 0 when "code" is missing, so such a response is still parsed
                    // as success.
                    if (jsonObject.optInt("code") == 0) {
                        UserAuth userAuth = new Gson().fromJson(s, UserAuth.class);
                        // Replaces the badges in place so authAdapter keeps pointing at the same
                        // list.
                        authList.clear();
                        authList.addAll(userAuth.getData());
                        authAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // 复制账号
        tvCopyAccount.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the account number from the response of the last successful gift request, once it has come.
            if (giftBean == null) return;
            cm.setText(giftBean.getData().getAccountNumber());
            ToastUtils.show("账号已复制");
        });


        clCircle.setOnClickListener(v -> {
            // For isJoin 1 the join screen is started through the host activity with request code
            // 10, so the result goes to the activity rather than to this fragment; otherwise the
            // circle detail screen opens, and both receive the group id as "circle_id".
            if (data.isJoin == 1)
                requireActivity().startActivityForResult(new Intent(requireActivity(), CircleJoinActivity.class).putExtra("circle_id", data.minGroupId), 10);
            else
                startActivity(new Intent(requireActivity(), CircleDetailActivity.class).putExtra("circle_id", data.minGroupId));
        });


    }

}
