/*
 * Fills the inherited list with mall items from one request and shows the gold balance above them.
 * The mall reply carries both the balance ("jinbi") and the "items" array. Each row sends its own
 * exchange request, and that reply's new balance is written into the same info line by showGold.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** 兑换商城: items priced in gold; tapping one exchanges it. */
public class ExchangeMallActivity extends AccountDetailactivity {
    @Override
    protected String title() {
        return "兑换商城";
    }

    @Override
    protected void load() {
        post(EasyHttp.post(BaseNetWorkAllApi.MINE_MALL_LIST).accessToken(true), data -> {
            JSONObject mall = (JSONObject) data;
            showGold(mall.optString("jinbi"));
            // Clears the rows first, so rows from any earlier fill are not kept next to the new
            // ones.
            ll_list.removeAllViews();
            JSONArray items = mall.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Each row captures its own item, so a tap sends that item's id. The balance is
                // then refreshed from the reply, not recomputed here.
                addRow(item.optString("name") + "  " + item.optString("price") + "金币").setOnClickListener(v ->
                        post(EasyHttp.post(BaseNetWorkAllApi.MINE_MALL_EXCHANGE).params("id", item.optString("id")).accessToken(true), wallet -> {
                            ToastUtils.showToast("兑换成功");
                            showGold(((JSONObject) wallet).optString("jinbi"));
                        }));
            }
        });
    }

    void showGold(String gold) {
        tv_info.setVisibility(View.VISIBLE);
        tv_info.setText("金币：" + gold);
    }
}
