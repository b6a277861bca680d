/*
 * Lists posts from the dynamic-list endpoint in a RecyclerView and handles the card callbacks for
 * like, more and share. The list is fetched again in every onResume and replaces the adapter's
 * dataList wholesale. The like, delete and share work lives in public static methods that take the
 * list and adapter as arguments; the fragment's callbacks pass its own adapter. Like and delete
 * post to the server first and change the local list only after a reply with code 0.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.DynamicListAdapter;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.util.List;

/** The dynamics feed: the server's posts in DynamicListAdapter cards, reloaded whenever the page comes back. */
public class DynamicListFragment extends Fragment implements DynamicListAdapter.OnItemClickListener {
    /**
     * Created in onCreateView; load checks it for null before using it.
     */
    private DynamicListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_list, container, false);
        RecyclerView rv = view.findViewById(R.id.rv_dynamic);
        adapter = new DynamicListAdapter(requireContext());
        // The fragment receives the adapter's like, more and share callbacks.
        adapter.listener = this;
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on screens opened from here.
        load();
    }

    public void load() {
        EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_LIST).accessToken(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                DyNamicListDataBean bean = new Gson().fromJson(s, DyNamicListDataBean.class);
                // A nonzero code leaves the shown list as it was. A null adapter means load ran
                // before onCreateView.
                if (bean.code != 0 || adapter == null) return;
                // Clearing and refilling keeps the adapter's own list object.
                adapter.dataList.clear();
                adapter.dataList.addAll(bean.data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLikeClick(int position) {
        // Passes its own list and adapter so the static version serves any caller.
        like(adapter.dataList, position, adapter);
    }

    /** Likes or unlikes post [position] of [list]; the server's counts are shown in [adapter]. */
    public static void like(List<DyNamicListDataBean.DataBean> list, int position, RecyclerView.Adapter<?> adapter) {
        DyNamicListDataBean.DataBean post = list.get(position);
        // type is 2 when the post is already liked (dzstate 1), otherwise 1. For example, dzstate
        // 1 sends 2, and the reply's dzstate then replaces the local one.
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike).params("dongtaiId", "" + post.getId())
                .params("type", post.getDzstate() == 1 ? "2" : "1").accessToken(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The reply carries the updated post; only its like count and like state
                        // are copied into the existing item.
                        One reply = new Gson().fromJson(s, One.class);
                        if (reply.code != 0) {
                            ToastUtils.show(reply.msg);
                            return;
                        }
                        post.setGivenum(reply.data.getGivenum());
                        post.setDzstate(reply.data.getDzstate());
                        // Only the tapped row is redrawn.
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /** The owner's "more": delete the post. */
    @Override
    public void onMoreClick(int position) {
        askDelete(requireContext(), adapter.dataList, position, adapter);
    }

    @Override
    public void onShareClick(int position) {
        share(requireContext(), adapter.dataList.get(position));
    }

    /**
     * Shows a one-item menu. Choosing it posts the delete, and on code 0 the post is removed from
     * the list and the whole list is redrawn.
     */
    public static void askDelete(Context context, List<DyNamicListDataBean.DataBean> list, int position, RecyclerView.Adapter<?> adapter) {
        DyNamicListDataBean.DataBean post = list.get(position);
        new AlertDialog.Builder(context).setItems(new String[]{"删除"}, (dialog, which) ->
                EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_DELETE).params("dongtaiId", "" + post.getId()).accessToken(true)
                        .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                            }

                            @Override
                            public void onSuccess(String s) {
                                One reply = new Gson().fromJson(s, One.class);
                                if (reply.code != 0) {
                                    ToastUtils.show(reply.msg);
                                    return;
                                }
                                // Removes by object rather than by position, so the captured post
                                // is what goes even if positions shifted while the request was
                                // out.
                                list.remove(post);
                                adapter.notifyDataSetChanged();
                            }
                        })).show();
    }

    /** The system share sheet with the post's text. */
    public static void share(Context context, DyNamicListDataBean.DataBean post) {
        // createChooser with a null title leaves the chooser's title to the system.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, post.getMessage());
        context.startActivity(Intent.createChooser(send, null));
    }

    /** A reply whose data is one post. */
    static class One {
        int code;
        String msg;
        DyNamicListDataBean.DataBean data;
    }
}
