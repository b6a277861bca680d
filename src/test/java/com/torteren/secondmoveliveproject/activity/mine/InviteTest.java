/*
 * Robolectric tests for the invite screen, which is reached from the mine page. They cover the
 * invitee list with its two tabs and its income figures, and searching by name across load-more
 * and refresh. They also cover the rule and share dialogs, granting auth to an invitee (refused
 * for a user without it), and sending an invite export by email between two picked dates. Taps
 * that follow soon after an earlier tap first move the clock past the double-click guard.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.invite.InviteAdapter;
import com.torteren.secondmoveliveproject.bean.InviteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends MineTest {
    private InviteActivity open(String phone) throws Exception {
        signIn(phone);
        return open(InviteActivity.class, fromMine("邀请好友"));
    }

    private static List<InviteBean.ListBean> rows(InviteActivity a) {
        // This is the adapter's backing list, so it shows what has loaded even before the views
        // are laid out.
        return ((InviteAdapter) ((RecyclerView) a.findViewById(R.id.rv_user)).getAdapter()).getList();
    }

    private static View inDialog(String text) {
        // Searches only the most recently shown dialog.
        return ViewFinder.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void listShowsIncomeTabsAndSearchesWithTheKeyKeptWhilePaging() throws Exception {
        InviteActivity a = open("13800000001");
        // The first page holds ten rows.
        waitFor(() -> rows(a).size() == 10);
        assertEquals("12.5", text(a, R.id.tv_now_coin_count));
        assertEquals("380", text(a, R.id.tv_coin_count));
        // The right tab holds three rows, and 阿杰 comes first.
        a.findViewById(R.id.rl_right).performClick();
        waitFor(() -> rows(a).size() == 3 && rows(a).get(0).nick.equals("阿杰"));
        a.findViewById(R.id.rl_left).performClick();
        waitFor(() -> rows(a).size() == 10);
        ((EditText) a.findViewById(R.id.et_search)).setText("小");
        a.findViewById(R.id.tv_search).performClick();
        // The search's first page looks like the tab's: wait until its reply is in.
        waitFor(() -> com.tencent.RxRetrofitHttp.EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        RecyclerView list = a.findViewById(R.id.rv_user);
        // Scrolling to the last row of the first page lets the upward drag below load more, not
        // refresh.
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        // An upward drag on the refresh layout asks for the next page.
        com.torteren.secondmoveliveproject.activity.shop.ShopTest.drag(a.findViewById(R.id.sr_view), 600, 100);
        // The next page adds two rows. Every row still matches the key, so the key is kept while
        // paging.
        waitFor(() -> rows(a).size() == 12);
        for (InviteBean.ListBean row : rows(a)) assertTrue(row.nick.startsWith("小"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // a refresh that is finishing ignores pulls
        ((SmartRefreshLayout) a.findViewById(R.id.sr_view)).autoRefresh();
        waitFor(() -> rows(a).size() == 10);
        for (InviteBean.ListBean row : rows(a)) assertTrue(row.nick.startsWith("小"));
    }

    @Test
    public void rulesAndShareLinks() throws Exception {
        InviteActivity a = open("13800000001");
        waitFor(() -> rows(a).size() == 10);
        a.findViewById(R.id.iv_rule).performClick();
        assertTrue(inDialog("1. 邀请好友注册即可获得奖励") != null);
        // Moves the clock past the double-click guard so the next tap counts.
        SystemClock.sleep(1100);
        a.findViewById(R.id.iv_btn).performClick();
        // The share dialog's right action and its code row lead to a further dialog of share
        // targets.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_code).performClick();
        inDialog("微信好友").performClick();
        // WeChat is not installed under the test, so sharing to it is refused with a toast.
        waitToast("分享失败，请先安装微信");
        inDialog("复制链接").performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link holds the user's invite code and a fixed g parameter.
        assertEquals(server.baseUrl() + "/invite?code=A1001&g=2", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void permissionOnlyWithBindAuth() throws Exception {
        InviteActivity other = open("13800000002");
        // This user has no invitees and no coins.
        waitFor(() -> rows(other).isEmpty() && text(other, R.id.tv_coin_count).equals("0"));
        // The row is hidden, but performClick still reaches its listener, which answers that the
        // user has no permission.
        assertEquals(View.GONE, other.findViewById(R.id.ll_coin).getVisibility());
        other.findViewById(R.id.ll_coin).performClick();
        waitToast("暂无权限");

        InviteActivity a = open("13800000001");
        waitFor(() -> rows(a).size() == 10);
        SystemClock.sleep(1100);
        a.findViewById(R.id.ll_coin).performClick();
        Dialog auth = ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.et_input)).setText("2003");
        auth.findViewById(R.id.tv_confirm).performClick();
        waitToast("设置成功");
        // The server marks invitee 2003 as authorised, and the list row for that invitee, the
        // third, follows.
        assertEquals(1, server.find("mineInvitees", "id", 2003).get("auth").getAsInt());
        waitFor(() -> rows(a).get(2).auth == 1);
    }

    @Test
    public void emailThenExportBetweenPickedDates() throws Exception {
        InviteActivity a = open("13800000001");
        waitFor(() -> rows(a).size() == 10);
        SystemClock.sleep(1100);
        // With no email stored, the record button first asks for an email address.
        a.findViewById(R.id.tv_record).performClick();
        Dialog email = ShadowDialog.getLatestDialog();
        email.findViewById(R.id.tv_confirm).performClick();
        waitToast("请输入邮箱");
        ((EditText) email.findViewById(R.id.et_input)).setText("me@example.com");
        email.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !email.isShowing());
        // Waits 700 ms of wall time for the screen to reload after the email is saved.
        long reloaded = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > reloaded);
        assertEquals("me@example.com", server.find("mineInviteInfo", "userId", 1001).get("email").getAsString());

        SystemClock.sleep(1100);
        // Now that an email is stored, the same button opens the export dialog.
        a.findViewById(R.id.tv_record).performClick();
        Dialog export = ShadowDialog.getLatestDialog();
        // The start date is checked before the end date.
        export.findViewById(R.id.tv_confirm).performClick();
        waitToast("请选择开始时间");
        export.findViewById(R.id.ll_start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), ((NumberPicker) picker.findViewById(R.id.np_year)).getValue());
        // Calendar months start at 0 while the picker shows 1 to 12, hence the +1.
        assertEquals(today.get(Calendar.MONTH) + 1, ((NumberPicker) picker.findViewById(R.id.np_month)).getValue());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), ((NumberPicker) picker.findViewById(R.id.np_day)).getValue());
        ((NumberPicker) picker.findViewById(R.id.np_day)).setValue(1);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The month is padded to two digits, so a Calendar month index of 0 formats as 01 and the
        // date ends in -01 for the first day.
        String start = String.format("%d-%02d-01", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        assertEquals(start, ((TextView) export.findViewById(R.id.tv_start_time)).getText().toString());
        export.findViewById(R.id.tv_confirm).performClick();
        waitToast("请选择结束时间");
        export.findViewById(R.id.ll_end_time).performClick();
        // The end date is confirmed at the picker's default value, today.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        export.findViewById(R.id.tv_confirm).performClick();
        waitToast("邀请记录已发送至me@example.com");
        // The server keeps the start date exactly as the screen shows it.
        assertEquals(start, server.list("mineInviteExports").get(0).getAsJsonObject().get("startDate").getAsString());
    }
}
