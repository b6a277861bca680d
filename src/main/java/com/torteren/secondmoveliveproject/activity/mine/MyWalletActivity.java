/*
 * Shows the user's wallet. On every resume it posts a wallet request, reads the response's code,
 * and on code 0 parses the body with Gson into MineWalletBean and fills the diamond, gold, charm
 * and withdrawable-cash views. Separately, it sums two counters from the cached user data into the
 * free-time view. The click handlers, wired up by MyWalletActivity_ViewBinding, each open another
 * activity. Only the exchange entry passes state along: the exchange value saved by the last
 * successful response.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.MineWalletBean;
import com.torteren.secondmoveliveproject.utils.NumberFormatUtil;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tilt_right_tv)
    TextView tilt_right_tv;

    @BindView(R.id.tv_zhuanshi)
    TextView tv_zhuanshi;

    @BindView(R.id.tv_jinbi)
    TextView tv_jinbi;

    @BindView(R.id.tv_meilizhi)
    TextView tv_meilizhi;

    @BindView(R.id.tv_ketixianMoney)
    TextView tv_ketixianMoney;

    @BindView(R.id.tv_mianfeiTime)
    TextView tv_mianfeiTime;

    @BindView(R.id.tvExchange)
    TextView tvExchange;

    /**
     * Exchange value from the last successful wallet response, kept as text. It stays null until a
     * response with code 0 arrives, so tapping the exchange entry before then sends a null
     * "DuiHuan" extra.
     */
    String exchangeValue;

    /**
     * Withdrawable cash from the last successful response, kept as text and shown with a leading ≈
     * and a trailing 元.
     */
    String cashAmount;

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        initTitle("我的钱包", "", true);

        // The right-hand title view becomes the bill entry, and its click opens
        // AccountDetailactivity.
        tilt_right_tv.setText("账单");
        tilt_right_tv.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.tilt_right_tv)
    public void tilt_right_tv() {
        startActivity(new Intent(MyWalletActivity.this, com.torteren.secondmoveliveproject.activity.mine.AccountDetailactivity.class));
    }

    @OnClick(R.id.tv_chongzhi)
    public void tv_chongzhi() {
        startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class));
    }

    @OnClick(R.id.tv_tixian)
    public void tv_tixian() {
        startActivity(new Intent(MyWalletActivity.this, WithdrawDepositActivity.class));
    }

    @OnClick(R.id.tv_duihuan)
    public void tv_duihuan() {
        startActivity(new Intent(MyWalletActivity.this, MoneyConversionActivity.class).putExtra("DuiHuan", exchangeValue));
    }

    @OnClick(R.id.ll_zuanshimingX)
    public void ll_zuanshimingX() {
        startActivity(new Intent(MyWalletActivity.this, DiamondListActivity.class));
    }

    @OnClick(R.id.ll_jinbiXQ)
    public void ll_jinbiXQ() {
        startActivity(new Intent(MyWalletActivity.this, GoldDetailListActivity.class));
    }

    @OnClick(R.id.ll_itemMeLZ)
    public void ll_itemMeLZ() {
        startActivity(new Intent(MyWalletActivity.this, CharmDetailListActivity.class));
    }

    @OnClick(R.id.ll_card_bag)
    public void llCardBabClick() {
        startActivity(new Intent(MyWalletActivity.this, CardBagActivity.class));
    }

    @OnClick(R.id.tvExchange)
    public void exchange() {
        startActivity(new Intent(MyWalletActivity.this, ExchangeMallActivity.class));
    }

    /**
     * The wallet is requested again on every resume, so each return to this screen re-reads the
     * balances. The request completes asynchronously, while the free-time count at the end of this
     * method is set at once from cached user data.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_wallet_list)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // The callback is untyped, so the raw body is cast to String and parsed
                        // twice: first as a JSONObject to read code, then with Gson into
                        // MineWalletBean.
                        String s = (String) o;
                        // The spinner is hidden before parsing, so it is also gone when a parse
                        // failure is caught below.
                        hideLoading();
                        try {
                            JSONObject userobject = new JSONObject(s);
                            int code = userobject.getInt("code");
                            // Only code 0 updates the fields and views. Any other code shows the
                            // server's msg in a toast and leaves the earlier values in place.
                            if (code == 0) {
                                MineWalletBean getWalletBeanData = new Gson().fromJson(s, MineWalletBean.class);
                                exchangeValue = "" + getWalletBeanData.getData().getDuihuan();

                                //这是我的钱包上的，钻石，金币，魅力值
                                tv_zhuanshi.setText("" + NumberFormatUtil.format(getWalletBeanData.getData().getZuanshi()));
                                // Each balance goes through NumberFormatUtil, and the empty-string
                                // prefix turns the result into text.
                                tv_jinbi.setText("" + NumberFormatUtil.format(getWalletBeanData.getData().getJinbi()));
                                tv_meilizhi.setText("" + NumberFormatUtil.format(getWalletBeanData.getData().getMeili()));

                               //可提现的现金
                                cashAmount = "" + getWalletBeanData.getData().getXianjin();

                                // For example, if getXianjin yields 12.5, the view shows ≈12.5元.
                                tv_ketixianMoney.setText("≈" + cashAmount + "元");
                            } else {
                                ToastUtils.show(userobject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // A missing key or malformed JSON ends up here and is only printed, so
                            // the screen keeps whatever it showed before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request only dismisses the spinner, and the views keep their
                        // earlier contents.
                        hideLoading();

                    }
                });

        // The free-time view shows freetime plus chatCoupons; for example, 3 and 2 display as 5.
        // This value does not come from the wallet request.
        int freetime = UserInfoHelper.getInstance(this).getData().freetime;
        int chatCoupons = UserInfoHelper.getInstance(this).getData().chatCoupons;
        tv_mianfeiTime.setText("" + (freetime + chatCoupons));

    }

    @Override
    public int getLayoutId() {
        // Layout used by BaseActivity. It must contain every id that MyWalletActivity_ViewBinding
        // looks up.
        return R.layout.activity_my_wallet;
    }
}
