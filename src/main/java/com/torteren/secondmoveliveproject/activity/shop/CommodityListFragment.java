/*
 * A fragment page that loads one category's goods a page at a time into a staggered grid. initView
 * reads the category from the fragment arguments, attaches an adapter over a local list, requests
 * page 0 at once, and requests the next page each time the refresh layout reports a load-more.
 * Each request posts gcId and currentPage. A non-zero reply code shows the empty-state container,
 * and a failed request shows the failure view.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.load_failure)
    LinearLayout loadFailure;
    /**
     * Returned by the bind in onCreateView and released in onDestroyView, so the bound views are
     * only valid between those two calls.
     */
    Unbinder unbinder;

    /**
     * Both keep their defaults, null and 0, when the fragment has no arguments. A null categoryId
     * is then sent as gcId.
     */
    private String categoryId;
    private int categoryType;
    private CommodityAdapter commodityAdapter;
    private ArrayList<GoodsinfoBean> list;
    /**
     * Starts at 0 and is incremented before every load-more request, so requested pages run 0, 1,
     * 2 and so on. A failed request sets it back, so the next load-more asks for that page again.
     */
    int currentPage = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the base class; fields are usable only after this.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_refresh_default;
    }

    @Override
    public final void initView() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("param1");
            categoryType = getArguments().getInt("param2");
        }
        list = new ArrayList<>();
        commodityAdapter = new CommodityAdapter(list);
        // Gives every item a left and bottom gap; see ItemOffsetDecoration.
        recyclerView.addItemDecoration(new ItemOffsetDecoration());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(commodityAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.resetNoMoreData();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increment first, so the first load-more asks for page 1, following the initial
                // page 0.
                currentPage++;
                loadPage(currentPage);
            }
        });
        // Fetches the first page as soon as the view is set up.
        loadPage(currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds the request from categoryId and the given page. Both response paths are handled
     * asynchronously in the callback.
     */
    final void loadPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("gcId", categoryId);
        map.put("currentPage", String.valueOf(page));
        PostRequest post = EasyHttp.post(BaseNetWorkAllApi.APP_GOODSLIST);
        post.params(map);
        post.execute(new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh(1000);
                refreshLayout.finishLoadMore(1000);
                loadFailure.setVisibility(View.VISIBLE);
                currentPage = page - 1;
            }

            @Override
            public void onSuccess(Object t) {
                String result = (String) t;
                // A reply that comes after onDestroyView finds the views unbound and is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // Runs before parsing, whatever the reply's code turns out to be.
                refreshLayout.finishRefresh(1000);
                refreshLayout.finishLoadMore(1000);
                loadFailure.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // A non-zero code shows the empty-state container and stops. JSON errors are
                    // only logged.
                    if (code != 0) {
                        noDataContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                    list.addAll(new Gson().fromJson(jsonObject.optJSONArray("data").toString(), new TypeToken<ArrayList<GoodsinfoBean>>() {
                    }.getType()));
                    commodityAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //  设置条目之间的间距
    final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Left and bottom use the same dp_10 size, so every item gets equal left and bottom
            // spacing; the top and right stay at zero.
            outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_10);
            outRect.bottom = outRect.left;
        }
    }
}
