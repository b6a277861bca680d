/*
 * Shows one user's page. initData picks whose id to use, and initView sets up the post list and
 * starts two independent requests: one for the profile through loadUser and one for the user's
 * posts. The profile reply fills the nickname and hands the profile bean to a new
 * PersonalDataFragment, while the posts reply replaces the adapter's list. Taps on a post come
 * back through the ItemActionListener methods, which pass the adapter and its list to static
 * helpers of DynamicListFragment.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.DynamicListAdapter2;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.fragment.homeTwo.DynamicListFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * A user's page (extras "userid", "isSelfOrOther" self/other, "identity"): the profile in PersonalDataFragment and
 * the user's posts in DynamicListAdapter2. In self mode the signed-in user is shown.
 */
public class PersonalDetailsActivity extends BaseActivity implements DynamicListAdapter2.ItemActionListener {
    public String sourceType;
    public String userid;
    public int sex;
    public GetOtherUserDataBean.DataBean data;
    private DynamicListAdapter2 postsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    @Override
    public void initData() {
        sourceType = getIntent().getStringExtra("isSelfOrOther");
        // In self mode the id comes from the signed-in user's bean and the extra is ignored; "" +
        // turns the number into a string. Otherwise the id is read from the "userid" extra.
        userid = "self".equals(sourceType) ? "" + userDataBean.userId : getIntent().getStringExtra("userid");
    }

    @Override
    public void initView() {
        RecyclerView rv = findViewById(R.id.rv_posts);
        postsAdapter = new DynamicListAdapter2(this);
        postsAdapter.listener = this;
        // Only the own page offers the more button, which leads to onMoreClicked and the delete
        // prompt.
        postsAdapter.showMoreButton = "self".equals(sourceType);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(postsAdapter);
        // The profile request and the posts request are sent one after the other; neither waits
        // for the other's reply.
        loadUser();
        EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_LIST).params("userid", userid).accessToken(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                DyNamicListDataBean bean = new Gson().fromJson(s, DyNamicListDataBean.class);
                // A non-zero code leaves the current list untouched.
                if (bean.code != 0) return;
                // Clearing before adding makes each reply replace the list rather than append to
                // it.
                postsAdapter.dataList.clear();
                postsAdapter.dataList.addAll(bean.data);
                postsAdapter.notifyDataSetChanged();
            }
        });
    }

    /** Loads the profile, then shows it in a fresh PersonalDataFragment. */
    private void loadUser() {
        EasyHttp.post(BaseNetWorkAllApi.APP_OTHER_USER_DATA).params("userid", userid).accessToken(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                GetOtherUserDataBean bean = new Gson().fromJson(s, GetOtherUserDataBean.class);
                if (bean.code != 0) {
                    ToastUtils.show(bean.msg);
                    return;
                }
                // Kept in public fields, so code outside this callback can read the loaded profile
                // and its sex later.
                data = bean.data;
                sex = data.getSex();
                ((TextView) findViewById(R.id.tv_nick)).setText(data.getNick());
                Bundle args = new Bundle();
                args.putSerializable("data", data);
                PersonalDataFragment fragment = new PersonalDataFragment();
                fragment.setArguments(args);
                // A new fragment replaces the previous one on every load, so a reload after
                // onActivityResult shows fresh data. commitAllowingStateLoss still commits if the
                // reply arrives after the activity's state was saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_data, fragment).commitAllowingStateLoss();
            }
        });
    }

    /** The circle card's join screen (request 10): the page is reloaded to show the new membership. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from request 10 triggers a reload, and only the profile is
        // reloaded, not the posts.
        if (requestCode == 10 && resultCode == RESULT_OK) loadUser();
    }

    @Override
    public void onLikeClicked(int pos) {
        // The helper receives the same list the rows are drawn from, together with the adapter, so
        // it works on the post at pos as shown.
        DynamicListFragment.like(postsAdapter.dataList, pos, postsAdapter);
    }

    @Override
    public void onShareClicked(int pos) {
        DynamicListFragment.share(this, postsAdapter.dataList.get(pos));
    }

    @Override
    public void onMoreClicked(int pos) {
        DynamicListFragment.askDelete(this, postsAdapter.dataList, pos, postsAdapter);
    }
}
