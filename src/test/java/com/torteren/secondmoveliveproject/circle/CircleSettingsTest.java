/*
 * Tests circle settings and the screens below it. `settings(id)` opens a circle's page and taps
 * its settings entry, and `next` checks which screen a tap started before building it. User 1001
 * owns circle 204 and is only a member of 201, so the same taps are allowed on one circle and
 * refused on the other. Each change is checked in the `server` records, and on screens that were
 * already open.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailSettingActivity;
import com.torteren.secondmoveliveproject.activity.circle.MyCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A circle's settings and management, each reached from the circle page's settings entry. */
@RunWith(RobolectricTestRunner.class)
public class CircleSettingsTest extends CircleTestBase {
    /** The settings screen of circle [id], opened from its page. */
    private CircleDetailSettingActivity settings(String id) {
        // The name must load before settings is tapped, so the settings intent carries the loaded
        // circle.
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra("circle_id", id)).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        click(detail, R.id.tv_setting);
        return Robolectric.buildActivity(CircleDetailSettingActivity.class, started(detail)).setup().get();
    }

    /** The screen that [from] started, running. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails straight away if the tap started some other screen than the one expected.
        Intent i = started(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static int drawable(Activity a, int id) {
        // Reads the resource a switch's image was created from, which tells the open and closed
        // switch images apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps every option in the shown dialog whose label matches; if none matches, nothing is
     * tapped.
     */
    private static void pick(String option) {
        ViewGroup options = dialog().findViewById(R.id.ll_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (option.contentEquals(((TextView) options.getChildAt(i)).getText())) options.getChildAt(i).performClick();
        }
    }

    /**
     * Settings for owned circle 204 show its title, displayed number, creator line and member
     * count of 2, with the sign-in entry shown and the WeChat entry hidden. The income list has 10
     * rows, and disbanding needs a code sent to the server.
     */
    @Test
    public void ownerSeesTheCircleAndIncomeThenDisbandsWithACode() throws Exception {
        signIn("13800000001");
        CircleDetailSettingActivity s = settings("204");
        assertEquals("健身打卡", ((TextView) s.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("ID: 10204", ((TextView) s.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("2026-10-01创建此圈子", ((TextView) s.findViewById(R.id.tv_free_join)).getText().toString());
        assertEquals("2", ((TextView) s.findViewById(R.id.tv_friend_num)).getText().toString());
        assertEquals(View.VISIBLE, s.findViewById(R.id.sign_in_ll).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.wechat_set).getVisibility());
        waitFor(() -> count(s, R.id.recycler_view) == 10);
        assertTrue(texts(s).contains("120"));
        // Row 7's first child shows "0".
        assertEquals("0", ((TextView) ((ViewGroup) row(s, R.id.recycler_view, 7)).getChildAt(0)).getText().toString());

        click(s, R.id.invite_ll);
        Dialog invite = dialog();
        assertEquals("小明邀请你加入圈子", ((TextView) invite.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("每天运动", ((TextView) invite.findViewById(R.id.tv_content)).getText().toString());
        invite.findViewById(R.id.tv_share).performClick();
        // Sharing the invite hands off to the system chooser rather than to a screen of the app.
        assertEquals(Intent.ACTION_CHOOSER, started(s).getAction());

        click(s, R.id.btn_set_quit);
        TextView disband = dialog().findViewById(R.id.tv_val1);
        assertEquals("解散该圈子", disband.getText().toString());
        disband.performClick();
        Dialog code = dialog();
        code.findViewById(R.id.tv_confirm).performClick();
        // Confirming with no code shows the "enter a code" toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.findViewById(R.id.tv_send).performClick();
        waitFor(() -> server.list("circleCodes").size() == 1);
        code.cancel(); // asks again: the second code is the one that counts
        click(s, R.id.btn_set_quit);
        dialog().findViewById(R.id.tv_val1).performClick();
        Dialog again = dialog();
        again.findViewById(R.id.tv_send).performClick();
        // The code typed in is read from the second stored code record, index 1.
        waitFor(() -> server.list("circleCodes").size() == 2);
        ((TextView) again.findViewById(R.id.et_code)).setText(server.list("circleCodes").get(1).getAsJsonObject().get("code").getAsString());
        again.findViewById(R.id.tv_confirm).performClick();
        waitFor(s::isFinishing);
        // A correct code removes circle 204's record and closes settings.
        assertNull(record("circles", 204));
    }

    /**
     * Circle 201 is a joined circle, so management is hidden and the quit option reads "leave". My
     * circles is opened on "page" 2 before leaving, and its list must fall from 2 to 1 while it
     * stays open.
     */
    @Test
    public void memberLeavesAndTheJoinedListsDropTheCircle() throws Exception {
        signIn("13800000001");
        MyCircleActivity my = Robolectric.buildActivity(MyCircleActivity.class, new Intent().putExtra("page", 2)).setup().get();
        waitFor(() -> count(my, R.id.recycler_view) == 2);
        CircleDetailSettingActivity s = settings("201");
        assertEquals(View.GONE, s.findViewById(R.id.manage_ll).getVisibility());
        assertEquals("免费加入圈子", ((TextView) s.findViewById(R.id.tv_free_join)).getText().toString());
        click(s, R.id.btn_set_quit);
        TextView leave = dialog().findViewById(R.id.tv_val1);
        assertEquals("退出该圈子", leave.getText().toString());
        leave.performClick();
        waitFor(s::isFinishing);
        assertFalse(member(201, 1001));
        waitFor(() -> count(my, R.id.recycler_view) == 1);
    }

    /**
     * Each management switch or sub-screen on owned circle 204 saves at once and updates the
     * screens already open.
     */
    @Test
    public void managementSwitchesNoticeJoinModePermissionsAndGuard() throws Exception {
        signIn("13800000001");
        CircleDetailSettingActivity s = settings("204");
        click(s, R.id.manage_ll);
        Activity manage = next(s, com.torteren.secondmoveliveproject.activity.circle.CircleManageActivity.class);
        click(manage, R.id.iv_share_dynamic);
        // Turning sharing off stores isShare as 2, turns the switch image closed and hides the
        // invite entry on the settings screen behind it.
        waitFor(() -> record("circles", 204).get("isShare").getAsInt() == 2);
        waitFor(() -> drawable(manage, R.id.iv_share_dynamic) == R.drawable.mine_switch_close);
        assertEquals(View.GONE, s.findViewById(R.id.invite_ll).getVisibility());
        click(manage, R.id.iv_sign_in);
        waitFor(() -> record("circles", 204).get("isSignLook").getAsInt() == 0);

        click(manage, R.id.ll_notice);
        Activity notice = next(manage, com.torteren.secondmoveliveproject.activity.circle.CircleNoticeActivity.class);
        type(notice, R.id.et_title, "通知");
        type(notice, R.id.et_content, "周六团练");
        click(notice, R.id.tv_save);
        waitFor(notice::isFinishing);
        assertEquals("公告更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("周六团练", record("circles", 204).get("noticeContent").getAsString());

        // The join-mode screen opens on free, so the switch label offers paid; after switching, it
        // offers free.
        click(manage, R.id.ll_join_model);
        Activity mode = next(manage, com.torteren.secondmoveliveproject.activity.circle.CircleJoinModelActivity.class);
        assertEquals("付费加入圈子", ((TextView) mode.findViewById(R.id.tv_pay)).getText().toString());
        click(mode, R.id.tv_pay);
        assertEquals("免费加入圈子", ((TextView) mode.findViewById(R.id.tv_free)).getText().toString());
        type(mode, R.id.et_price, "20");
        click(mode, R.id.tv_save);
        waitFor(mode::isFinishing);
        // A price of 20 stores isMoney as 2 and relabels the entry on the management screen.
        assertEquals(2, record("circles", 204).get("isMoney").getAsInt());
        assertEquals("付费加入", ((TextView) manage.findViewById(R.id.tv_join_model)).getText().toString());
        click(manage, R.id.ll_join_model);
        Activity again = next(manage, com.torteren.secondmoveliveproject.activity.circle.CircleJoinModelActivity.class);
        click(again, R.id.tv_free);
        // Once a circle is paid, switching back to free is refused with a toast.
        assertEquals("当前为付费圈不可修改圈子类型", ShadowToast.getTextOfLatestToast());

        click(manage, R.id.ll_permission);
        Activity perm = next(manage, com.torteren.secondmoveliveproject.activity.circle.CircleReleasePermissionsActivity.class);
        assertEquals("所有人", ((TextView) perm.findViewById(R.id.tv_free_per)).getText().toString());
        click(perm, R.id.ll_free_per);
        // Choosing owner-only posting stores trendsFreeLimits as 2 and updates the label.
        pick("仅圈主");
        waitFor(() -> record("circles", 204).get("trendsFreeLimits").getAsInt() == 2);
        waitFor(() -> "仅圈主".contentEquals(((TextView) perm.findViewById(R.id.tv_free_per)).getText()));
        click(perm, R.id.iv_one_day);
        waitFor(() -> record("circles", 204).get("isOneDay").getAsInt() == 1);
        // The management screen now holds the new values: another switch keeps them on the server.
        click(manage, R.id.iv_sign_in);
        // The sign-in switch is turned back on here.
        waitFor(() -> record("circles", 204).get("isSignLook").getAsInt() == 1);
        assertEquals(2, record("circles", 204).get("trendsFreeLimits").getAsInt());
        assertEquals(1, record("circles", 204).get("isOneDay").getAsInt());

        click(manage, R.id.ll_guard);
        Activity guard = next(manage, com.torteren.secondmoveliveproject.activity.circle.CircleGuardModifyActivity.class);
        click(guard, R.id.iv_guard);
        type(guard, R.id.et_price_month, "10");
        type(guard, R.id.et_price_year, "100");
        type(guard, R.id.et_price_forever, "300");
        click(guard, R.id.tv_save);
        waitFor(guard::isFinishing);
        // With the guard switched on, the three prices save; guardState becomes 1 and the lifetime
        // price is stored as the string "300".
        assertEquals(1, record("circles", 204).get("guardState").getAsInt());
        assertEquals("300", record("circles", 204).get("vipEternity").getAsString());
    }

    /**
     * On circle 201, where user 1001 is only a member, the server refuses each change with a "no
     * permission" toast. The switch image or label must then return to its earlier state, and the
     * record must not change.
     */
    @Test
    public void refusedSwitchFlipsBack() throws Exception {
        signIn("13800000001");
        CircleDetailSettingActivity s = settings("201");
        Intent manage = new Intent(s, com.torteren.secondmoveliveproject.activity.circle.CircleManageActivity.class)
                .putExtra("data", s.getIntent().getSerializableExtra("data"));
        Activity m = Robolectric.buildActivity(com.torteren.secondmoveliveproject.activity.circle.CircleManageActivity.class, manage).setup().get();
        click(m, R.id.iv_share_dynamic);
        waitFor(() -> "无权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.mine_switch_open, drawable(m, R.id.iv_share_dynamic));
        assertEquals(1, record("circles", 201).get("isShare").getAsInt());

        Activity perm = Robolectric.buildActivity(com.torteren.secondmoveliveproject.activity.circle.CircleReleasePermissionsActivity.class,
                new Intent().putExtra("data", s.getIntent().getSerializableExtra("data"))).setup().get();
        // Counting toasts tells a new "no permission" toast from the earlier identical one, which
        // checking the latest toast's text alone could not.
        int toasts = ShadowToast.shownToastCount();
        click(perm, R.id.iv_one_day);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The one-day switch returns to closed after being refused.
        assertEquals(R.drawable.mine_switch_close, drawable(perm, R.id.iv_one_day));
        click(perm, R.id.ll_free_per);
        pick("仅圈主");
        waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        assertEquals("所有人", ((TextView) perm.findViewById(R.id.tv_free_per)).getText().toString());
    }

    /**
     * Orders and members each list 2 rows. A rename is stored and shows on the settings screen
     * that is still open, and the sign-in and WeChat switches each save a 0.
     */
    @Test
    public void ordersMembersProfileAndSignInSetting() throws Exception {
        signIn("13800000001");
        CircleDetailSettingActivity s = settings("204");
        click(s, R.id.order_ll);
        Activity orders = next(s, com.torteren.secondmoveliveproject.activity.circle.CircleOrderActivity.class);
        waitFor(() -> count(orders, R.id.rv) == 2);
        click(s, R.id.member_ll);
        Activity members = next(s, com.torteren.secondmoveliveproject.activity.circle.CircleMemberActivity.class);
        waitFor(() -> count(members, R.id.rv) == 2);
        click(s, R.id.modify_profile);
        Activity profile = next(s, com.torteren.secondmoveliveproject.activity.circle.CircleModifyProfileActivity.class);
        type(profile, R.id.et_name, "晨跑打卡");
        click(profile, R.id.tv_save);
        waitFor(profile::isFinishing);
        assertEquals("晨跑打卡", record("circles", 204).get("minGroupName").getAsString());
        assertEquals("晨跑打卡", ((TextView) s.findViewById(R.id.tv_title)).getText().toString());
        click(s, R.id.sign_in_ll);
        Activity sign = next(s, com.torteren.secondmoveliveproject.activity.circle.CircleSignInSettingActivity.class);
        click(sign, R.id.iv_switch);
        click(sign, R.id.tv_save);
        waitFor(() -> record("circles", 204).get("isSignLook").getAsInt() == 0);
        // The WeChat screen is built directly from the settings data, since its entry is hidden
        // for this circle.
        Activity wechat = Robolectric.buildActivity(com.torteren.secondmoveliveproject.activity.circle.CircleWChatSetActivity.class,
                new Intent().putExtra("data", s.getIntent().getSerializableExtra("data"))).setup().get();
        click(wechat, R.id.iv_switch);
        click(wechat, R.id.tv_save);
        waitFor(() -> record("circles", 204).get("isLookWechat").getAsInt() == 0);
        // Turning WeChat off makes the still-open settings screen show "not shown".
        waitFor(() -> "不显示".contentEquals(((TextView) s.findViewById(R.id.tv_w_chat)).getText()));
    }
}
