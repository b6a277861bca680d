/*
 * Base for screens that list users from one endpoint: a subclass supplies only path. This class
 * builds the list, requests it once per created view and fills rows with avatar, nickname and an
 * optional intimacy text. Tapping a row opens PersonalDetailsActivity for that user with other as
 * the mode. onDestroyView nulls empty so that a late reply leaves the destroyed view alone.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A list of users from one endpoint of the signed-in user's relations; a row opens that user's page. */
public abstract class UserListFragment extends Fragment {
    /**
     * Shared by the adapter and the reply handler. It is refilled in place, so the adapter's
     * reference stays valid.
     */
    private final List<UserRow> users = new ArrayList<>();
    private BaseListAdapter adapter;
    private TextView empty;

    /** The endpoint that lists the users. */
    protected abstract String path();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        empty = view.findViewById(R.id.tv_empty);
        RecyclerView rv = view.findViewById(R.id.rv_users);
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new BaseListAdapter(requireContext(), users) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                UserRow u = users.get(position);
                ImageLoader.loadAvatar(u.pic, holder.getImageView(R.id.iv_avatar));
                holder.getTextView(R.id.tv_nick).setText(u.nick);
                // A null intimacy shows as empty text.
                holder.getTextView(R.id.tv_extra).setText(u.intimacy == null ? "" : u.intimacy);
                // The numeric id is sent as a string extra, so id 42 arrives as the text 42.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(requireContext(), PersonalDetailsActivity.class)
                        .putExtra("userid", "" + u.id).putExtra("isSelfOrOther", "other")));
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user;
            }
        };
        rv.setAdapter(adapter);
        // One request per onCreateView, so returning from the back stack makes a new view and a
        // new request.
        EasyHttp.post(path()).accessToken(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                WrapperBean<List<UserRow>> reply = new Gson().fromJson(s, new TypeToken<WrapperBean<List<UserRow>>>() {
                }.getType());
                // empty is null once the view is destroyed, so a reply arriving after that is
                // dropped.
                if (reply.getCode() != 0 || empty == null) return;
                users.clear();
                users.addAll(reply.getData());
                adapter.notifyDataSetChanged();
                // The empty label shows only after a code-0 reply with no users.
                empty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Signals the reply callback above that the view is gone.
        empty = null;
    }

    /**
     * Gson fills these by field name from each element of data.
     */
    static class UserRow {
        int id;
        String nick;
        String pic;
        String intimacy;
    }
}
