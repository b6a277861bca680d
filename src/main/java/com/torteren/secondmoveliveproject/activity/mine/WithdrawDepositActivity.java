/*
 * Shows the withdrawable cash from the wallet and a form whose button runs withdraw(). The fetched
 * balance is kept in cash to check the amount before sending. A submitted request clears the field
 * and calls load() again to refresh the balance.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONObject;

import java.math.BigDecimal;

/** 提现: asks to withdraw an amount of the withdrawable cash. */
public class WithdrawDepositActivity extends AccountDetailactivity {
    /**
     * Stays zero until the wallet reply arrives, so any positive amount is refused as too large
     * before then.
     */
    BigDecimal cash = BigDecimal.ZERO;

    @Override
    protected String title() {
        return "提现";
    }

    @Override
    protected void load() {
        showForm("提现", v -> withdraw());
        post(EasyHttp.post(BaseNetWorkAllApi.APP_wallet_list).accessToken(true), data -> {
            cash = new BigDecimal(((JSONObject) data).getString("xianjin"));
            tv_info.setVisibility(android.view.View.VISIBLE);
            tv_info.setText("可提现金额：" + cash.toPlainString() + "元");
        });
    }

    void withdraw() {
        String text = et_amount.getText().toString().trim();
        BigDecimal amount = text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        // Empty text becomes zero and gets the same prompt as "0". For example, "50.5" with cash
        // 30 passes this check but fails the next one.
        if (amount.signum() <= 0) {
            ToastUtils.showToast("请输入提现金额");
            return;
        }
        if (amount.compareTo(cash) > 0) {
            ToastUtils.showToast("超出可提现金额");
            return;
        }
        post(EasyHttp.post(BaseNetWorkAllApi.MINE_WITHDRAW).params("amount", text).accessToken(true), data -> {
            ToastUtils.showToast("提现申请已提交");
            et_amount.setText("");
            load();
        });
    }
}
