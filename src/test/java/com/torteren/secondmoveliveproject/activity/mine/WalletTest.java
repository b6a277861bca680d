/*
 * Robolectric tests for the wallet screen and the screens it opens. They check the balances and
 * the free time read on each visit, the record lists, recharge, withdrawal, the charm-to-diamond
 * exchange and gold spent in the mall, plus the card bag's counts. The server's wallet row for
 * user 1001 is read to confirm each change.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends MineTest {
    private JsonObject wallet() {
        // This is the server-side wallet of the signed-in user the tests act as.
        return server.find("mineWallets", "userId", 1001);
    }

    private MyWalletActivity openWallet() throws Exception {
        signIn("13800000001");
        MyWalletActivity w = open(MyWalletActivity.class, fromMine("我的钱包"));
        // The diamond balance is loaded asynchronously, and a non-empty text means it is in.
        waitFor(() -> text(w, R.id.tv_zhuanshi).length() > 0);
        return w;
    }

    private <T extends AccountDetailactivity> T next(MyWalletActivity w, int id, Class<T> type) {
        w.findViewById(id).performClick();
        Intent intent = shadowOf(w).getNextStartedActivity();
        // Checks that the button opened the expected screen before that screen is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void walletReadsBalancesOnEachVisitAndFreeTimeFromTheUser() throws Exception {
        signIn("13800000001");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<MyWalletActivity> c = Robolectric.buildActivity(MyWalletActivity.class, fromMine("我的钱包")).setup();
        MyWalletActivity w = c.get();
        waitFor(() -> text(w, R.id.tv_zhuanshi).length() > 0);
        assertEquals("800", text(w, R.id.tv_jinbi));
        assertEquals("350", text(w, R.id.tv_meilizhi));
        assertEquals("≈88.5元", text(w, R.id.tv_ketixianMoney));
        // Free time comes from the user record, not the wallet.
        assertEquals("32", text(w, R.id.tv_mianfeiTime));
        wallet().addProperty("zuanshi", 12345);
        // Resuming reads the balances again.
        c.pause().resume();
        // 12345 is shown in units of ten thousand, so 1.2345 becomes 1.2万.
        waitFor(() -> text(w, R.id.tv_zhuanshi).equals("1.2万"));
    }

    @Test
    public void recordScreensListTheUsersRecordsOfTheirKind() throws Exception {
        MyWalletActivity w = openWallet();
        waitText(next(w, R.id.tilt_right_tv, AccountDetailactivity.class), "提现  -10.00");
        waitText(next(w, R.id.ll_zuanshimingX, DiamondListActivity.class), "送礼物  -20");
        waitText(next(w, R.id.ll_jinbiXQ, GoldDetailListActivity.class), "签到奖励  +50");
        CharmDetailListActivity charm = next(w, R.id.ll_itemMeLZ, CharmDetailListActivity.class);
        waitText(charm, "收到礼物  +120");
        // The charm list holds only one record of its kind.
        assertEquals(1, charm.ll_list.getChildCount());
    }

    @Test
    public void rechargeStaysUnpaidAndTheBalanceUnchanged() throws Exception {
        RechargeActivity r = next(openWallet(), R.id.tv_chongzhi, RechargeActivity.class);
        // Submitting before an amount is chosen is refused.
        r.tv_submit.performClick();
        waitToast("请选择充值金额");
        waitText(r, "300钻石");
        MineTest.ViewFinder.byText(r.ll_list, "300钻石").performClick();
        r.tv_submit.performClick();
        // Payment does not complete under the test.
        waitToast("支付未完成");
        JsonObject order = server.list("mineOrders").get(0).getAsJsonObject();
        // The order is still recorded, unpaid, at 30 for 300 diamonds, and the diamond balance
        // stays at 120.
        assertEquals("30", order.get("money").getAsString());
        assertEquals(false, order.get("paid").getAsBoolean());
        assertEquals(120, wallet().get("zuanshi").getAsInt());
    }

    @Test
    public void withdrawRefusesEmptyOrTooLargeAmountsAndLowersTheCash() throws Exception {
        WithdrawDepositActivity d = next(openWallet(), R.id.tv_tixian, WithdrawDepositActivity.class);
        waitText(d, "可提现金额：88.5元");
        d.tv_submit.performClick();
        waitToast("请输入提现金额");
        ((EditText) d.findViewById(R.id.et_amount)).setText("100");
        d.tv_submit.performClick();
        // 100 is more than the 88.5 available, so it is refused.
        waitToast("超出可提现金额");
        ((EditText) d.findViewById(R.id.et_amount)).setText("8.5");
        d.tv_submit.performClick();
        // Withdrawing 8.5 from 88.5 leaves 80.0, both on screen and on the server.
        waitText(d, "可提现金额：80.0元");
        assertEquals("80.0", wallet().get("xianjin").getAsString());
    }

    @Test
    public void exchangeConvertsAtTheRateAndTheMallSpendsGold() throws Exception {
        MyWalletActivity w = openWallet();
        MoneyConversionActivity m = next(w, R.id.tv_duihuan, MoneyConversionActivity.class);
        assertEquals("10魅力值=1钻石", m.tv_info.getText().toString());
        ((EditText) m.findViewById(R.id.et_amount)).setText("100");
        m.tv_submit.performClick();
        // At 10 charm per diamond, 100 charm gives 10 diamonds: charm goes from 350 to 250 and
        // diamonds from 120 to 130.
        waitText(m, "魅力值：250");
        waitText(m, "钻石：130");
        assertEquals(130, wallet().get("zuanshi").getAsInt());

        ExchangeMallActivity mall = next(w, R.id.tvExchange, ExchangeMallActivity.class);
        waitText(mall, "视频10分钟  300金币");
        MineTest.ViewFinder.byText(mall.ll_list, "视频10分钟").performClick();
        // The 300-gold item takes gold from 800 to 500.
        waitText(mall, "金币：500");
        assertEquals(500, wallet().get("jinbi").getAsInt());
    }

    @Test
    public void cardBagCapsCountsAndListsFreeTimeRecords() throws Exception {
        // A free time of 150 is set on the server user before sign-in so the card bag reads it.
        server.find("users", "id", 1002).addProperty("freetime", 150);
        signIn("13800000002");
        CardBagActivity bag = open(CardBagActivity.class, fromMine("卡包"));
        // A count over 99 is shown capped as 99+.
        assertEquals("99+", bag.binding.tvVideoCount.getText().toString());
        assertEquals("2", bag.binding.tvTextCount.getText().toString());
        bag.binding.tvList.performClick();
        // The list action starts the free-time record screen, which is built from that intent.
        FreeTimeCallActivity f = open(FreeTimeCallActivity.class, shadowOf(bag).getNextStartedActivity());
        waitText(f, "视频通话  -5分钟");
    }
}
