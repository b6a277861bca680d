/*
 * Shows the rate from the caller's extra, a form whose button runs exchange(), and the charm and
 * diamond balances from the wallet request. exchange() sends the typed amount and redraws both
 * balances from its reply, so the shown numbers come from the server rather than from local
 * arithmetic.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONObject;

/** 兑换: turns charm points into diamonds at the wallet's rate (extra "DuiHuan": charm per diamond). */
public class MoneyConversionActivity extends AccountDetailactivity {
    @Override
    protected String title() {
        return "兑换";
    }

    @Override
    protected void load() {
        tv_info.setVisibility(View.VISIBLE);
        tv_info.setText(getIntent().getStringExtra("DuiHuan") + "魅力值=1钻石");
        showForm("兑换", v -> exchange());
        post(EasyHttp.post(BaseNetWorkAllApi.APP_wallet_list).accessToken(true), data -> showBalances((JSONObject) data));
    }

    void showBalances(JSONObject wallet) {
        // Clears the rows first, so each refresh replaces the two balance rows instead of adding
        // more.
        ll_list.removeAllViews();
        addRow("魅力值：" + wallet.optString("meili"));
        addRow("钻石：" + wallet.optString("zuanshi"));
    }

    void exchange() {
        String text = et_amount.getText().toString().trim();
        // Only emptiness is checked here. Any other text, numeric or not, is sent as typed.
        if (text.isEmpty()) {
            ToastUtils.showToast("请输入兑换的魅力值");
            return;
        }
        post(EasyHttp.post(BaseNetWorkAllApi.MINE_EXCHANGE).params("meili", text).accessToken(true), data -> {
            ToastUtils.showToast("兑换成功");
            showBalances((JSONObject) data);
        });
    }
}
