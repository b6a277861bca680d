package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账单: the signed-in user's bill records from the server, one row each. The diamond, gold, charm
 * and free-time lists are this screen listing another kind of record; the wallet's other screens
 * share its layout (a line of text, an amount field, a button and the rows).
 */
public class AccountDetailactivity extends BaseActivity {
    protected LinearLayout ll_list;
    protected TextView tv_info;
    protected EditText et_amount;
    protected TextView tv_submit;

    protected String title() {
        return "账单";
    }

    /** The kind of record listed (the server's record type). */
    protected String type() {
        return "bill";
    }

    protected String path() {
        return BaseNetWorkAllApi.MINE_RECORDS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void initData() {
        ll_list = findViewById(R.id.ll_list);
        tv_info = findViewById(R.id.tv_info);
        et_amount = findViewById(R.id.et_amount);
        tv_submit = findViewById(R.id.tv_submit);
        initTitle(title(), "", true);
    }

    @Override
    public void initView() {
        load();
    }

    protected void load() {
        post(EasyHttp.post(path()).params("type", type()).accessToken(true), data -> {
            ll_list.removeAllViews();
            JSONArray rows = (JSONArray) data;
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                addRow(row.optString("title") + "  " + row.optString("amount") + "  " + row.optString("time"));
            }
        });
    }

    protected TextView addRow(String text) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_mine_row, ll_list, false);
        row.setText(text);
        ll_list.addView(row);
        return row;
    }

    /** Shows the amount field and the button with [label]. */
    protected void showForm(String label, View.OnClickListener onSubmit) {
        et_amount.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.VISIBLE);
        tv_submit.setText(label);
        tv_submit.setOnClickListener(onSubmit);
    }

    protected interface Reply {
        void onData(Object data) throws Exception;
    }

    /** Runs [request]; on code 0 hands its data to [reply], otherwise shows the server's msg. */
    protected void post(com.tencent.RxRetrofitHttp.request.PostRequest request, Reply reply) {
        showLoading();
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("code") == 0) {
                        reply.onData(json.opt("data"));
                    } else {
                        ToastUtils.showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }
}
