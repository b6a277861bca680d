/*
 * Lists the recharge packages from the server, lets one be selected, and pays for it with Alipay.
 * A row tap stores its package id. The pay button sends that id to create an order, and the
 * reply's orderInfo goes to PayTask on a worker thread, with the outcome shown back on the UI
 * thread.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/** 充值: pick a diamond package; paying creates the order on the server and hands it to Alipay. */
public class RechargeActivity extends AccountDetailactivity {
    /**
     * Id of the selected package. It stays null until a row is tapped, and pay() refuses to start
     * while it is null.
     */
    String itemId;

    @Override
    protected String title() {
        return "充值";
    }

    @Override
    protected void load() {
        tv_submit.setVisibility(View.VISIBLE);
        tv_submit.setText("支付宝支付");
        tv_submit.setOnClickListener(v -> pay());
        post(EasyHttp.post(BaseNetWorkAllApi.MINE_RECHARGE_ITEMS).accessToken(true), data -> {
            JSONArray items = (JSONArray) data;
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                TextView row = addRow(item.optString("zuanshi") + "钻石  ¥" + item.optString("money"));
                row.setOnClickListener(v -> {
                    // Resets every row's background before highlighting the tapped one, so only
                    // the latest choice looks selected.
                    for (int j = 0; j < ll_list.getChildCount(); j++) ll_list.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
                    v.setBackgroundColor(0x337B4DFF);
                    itemId = item.optString("id");
                });
            }
        });
    }

    void pay() {
        if (itemId == null) {
            ToastUtils.showToast("请选择充值金额");
            return;
        }
        post(EasyHttp.post(BaseNetWorkAllApi.MINE_RECHARGE).params("id", itemId).accessToken(true), data -> {
            String orderInfo = ((JSONObject) data).getString("orderInfo");
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the toast
            // goes back through runOnUiThread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(RechargeActivity.this).payV2(orderInfo, true);
                // Only resultStatus "9000" is reported as success. Any other status, such as a
                // cancelled payment, shows the unfinished message.
                runOnUiThread(() -> ToastUtils.showToast("9000".equals(result.get("resultStatus")) ? "支付成功" : "支付未完成"));
            }).start();
        });
    }
}
