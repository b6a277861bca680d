/*
 * Shows the signed-in user's saved addresses and opens the add or edit screen. The list field is
 * shared by reference with the adapter, so the network reply in onResume refills that same list in
 * place and notifies the adapter. The request runs on every resume, which also reloads the list
 * after AddAddressActivity finishes. Tapping a row launches edit mode with that row's bean, and
 * the bottom card launches add mode with an empty bean.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.utils.PaddingItemDecoration;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    private AddressAdapter addressAdapter;
    /**
     * The same object given to the adapter. It must be cleared and refilled, not reassigned, or
     * the adapter would keep showing the old list.
     */
    private List<AddressinfoBean> mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout before binding so the bound ids can be found.
        this.setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        // The cast holds because mList was just created as an ArrayList.
        addressAdapter = new AddressAdapter((ArrayList<AddressinfoBean>) mList);

        recyAddress.setLayoutManager(new LinearLayoutManager(this));
        recyAddress.setAdapter(addressAdapter);
        recyAddress.addItemDecoration(new PaddingItemDecoration(getResources().getDimensionPixelOffset(
                R.dimen.dp_15)));
        addressAdapter.onItemClickListener = new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClickNew(View view, final View itemView, final int position) {
                // 点击条目进入修改地址页
                AddAddressActivity.launch("update", mList.get(position));
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so it also handles the initial load.
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_ADDRESS_LIST);
        post.params("userId", ""+userDataBean.userId);
        post.execute(new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.toastShortMessage(e.getMessage());
            }

            @Override
            public void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject((String) t);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // The list is cleared only on code 0, so an error or a non-zero code
                        // leaves the previous rows on screen.
                        mList.clear();
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            AddressinfoBean addressinfoBean;
                            // Each array element is turned back into a JSON string and parsed by
                            // Gson into an AddressinfoBean.
                            addressinfoBean = gson.fromJson(String.valueOf(object), AddressinfoBean.class);
                            mList.add(addressinfoBean);
                        }
                        addressAdapter.notifyDataSetChanged();
                        // INVISIBLE hides the empty-state view but keeps its layout space.
                        if (mList.size()==0){
                            noDataContainer.setVisibility(View.VISIBLE);
                        }else {
                            noDataContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @OnClick(R.id.ll_bootom)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bootom:
                //添加地址
                AddAddressActivity.launch("ADD", new AddressinfoBean());
                break;
        }
    }


}
