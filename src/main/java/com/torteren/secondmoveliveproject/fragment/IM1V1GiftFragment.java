/*
 * Shows a dialog-styled list of gifts fetched from the gift-list endpoint and sends the tapped
 * gift to the user set through setUserid. onCreateView starts the request and returns the view at
 * once; rows are appended as plain TextViews when the reply arrives. A row's click posts its gift
 * id with the stored target id and identity. The dialog closes only when the send reply's code is
 * 0.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The gift panel for one user: the server's gifts; tapping one sends it (paid from the sender's diamonds). */
public class IM1V1GiftFragment extends DialogFragment {
    /**
     * Filled only by setUserid and null until then. send reads them when a row is tapped, not when
     * the list is built.
     */
    private String userId, tengxuncode, identity;

    public void setUserid(String userId, String tengxuncode, String identity) {
        this.userId = userId;
        this.tengxuncode = tengxuncode;
        this.identity = identity;
    }

    /**
     * Shows under the fixed tag gift in the given manager.
     */
    public void show(FragmentManager manager) {
        show(manager, "gift");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the room-list layout; only its title and its ll_list container are touched here.
        View view = inflater.inflate(R.layout.activity_room_list, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("礼物");
        LinearLayout list = view.findViewById(R.id.ll_list);
        EasyHttp.post(BaseNetWorkAllApi.LIVE_GIFT_LIST).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    // getJSONArray throws when data is missing or not an array. That lands in the
                    // catch and leaves the list empty; an empty array also yields no rows.
                    JSONArray gifts = new JSONObject(body).getJSONArray("data");
                    for (int i = 0; i < gifts.length(); i++) {
                        JSONObject gift = gifts.getJSONObject(i);
                        TextView row = new TextView(list.getContext());
                        // Padding values are raw pixels, not dp.
                        row.setPadding(30, 20, 30, 20);
                        // Name and price are joined by two spaces, so a gift named Rose priced 10
                        // reads "Rose  10".
                        row.setText(gift.optString("name") + "  " + gift.optString("price"));
                        // gift is a new local on each pass, so each row sends its own id.
                        row.setOnClickListener(v -> send(gift.optString("id")));
                        list.addView(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        });
        return view;
    }

    private void send(String giftId) {
        EasyHttp.post(BaseNetWorkAllApi.LIVE_GIFT_SEND).params("touserid", userId).params("giftid", giftId)
                .params("identity", identity + "").accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            // msg is shown on success and failure alike. A reply lacking msg or
                            // code throws, so only a stack trace is printed and the dialog stays
                            // open.
                            ToastUtils.show(json.getString("msg"));
                            if (json.getInt("code") == 0) dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
