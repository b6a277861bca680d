/*
 * Tests group screens against the fake server. It covers joining free and paid groups from the
 * group list, a member going straight to chat and then quitting, reloading after a pay event,
 * owner settings and notice editing, and paging plus agree and reject in join review. signIn picks
 * the app user, and V2TIMManager login sets the IM user where chat screens need one. Each
 * following screen is built from the intent the previous one started, so list to join and chat to
 * settings to manage to notice follow the app's real navigation. Results are checked on screen and
 * in server collections such as "groupApplies", "groupOrders" and "groups".
 */
package com.torteren.secondmoveliveproject.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.ImTest;

@RunWith(RobolectricTestRunner.class)
public class GroupTest extends ImTest {
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the list to show a known group name, then treats the first child of the content
     * view as the RecyclerView. It clicks the row at that position and builds the join screen from
     * the intent the list started.
     */
    private GroupJoinActivity openFromChats(int row) {
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        waitFor(() -> shown(list).contains("读书会"));
        RecyclerView groups = (RecyclerView) ((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        groups.getLayoutManager().findViewByPosition(row).performClick();
        return Robolectric.buildActivity(GroupJoinActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void joinFreeAppliesPaidStaysUnpaidMemberGoesToChatAndCanQuit() throws Exception {
        signIn("13800000001");
        GroupJoinActivity free = openFromChats(0);
        // The visit count is loaded asynchronously, so the test waits for "35" before reading the
        // other fields.
        waitFor(() -> text(free, R.id.tv_browser_num).equals("35"));
        assertEquals("周末徒步群", text(free, R.id.tv_title));
        assertEquals("ID: 880301", text(free, R.id.tv_circle_id));
        assertEquals("10", text(free, R.id.tv_prize_pool));
        assertTrue(shown(free).contains("阿强"));
        // A free group hides the price.
        assertFalse(free.findViewById(R.id.tv_price).isShown());
        free.findViewById(R.id.tv_save).performClick();
        waitFor(free::isFinishing);
        assertEquals("已申请加入店铺", ShadowToast.getTextOfLatestToast());
        // The new application is the second entry of "groupApplies", which means one entry existed
        // before this test.
        assertEquals(1001, server.list("groupApplies").get(1).getAsJsonObject().get("userId").getAsInt());

        GroupJoinActivity paid = openFromChats(1);
        waitFor(() -> text(paid, R.id.tv_price).equals("30"));
        // The first paid attempt uses the default payment choice and fails. After ll_wchat is
        // chosen, a second attempt creates another order.
        paid.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        paid.findViewById(R.id.ll_wchat).performClick();
        paid.findViewById(R.id.tv_save).performClick();
        waitFor(() -> server.list("groupOrders").size() == 2);
        for (var o : server.list("groupOrders")) assertFalse(o.getAsJsonObject().get("paid").getAsBoolean());
        // Both orders stay unpaid, and group 302 still has 2 members, so creating an order does
        // not add membership.
        assertEquals(2, server.find("groups", "id", 302).getAsJsonArray("members").size());

        signIn("13800000003");
        V2TIMManager.getInstance().login("im1003", "", null);
        GroupJoinActivity member = openFromChats(0);
        // For user 1003, already a member of the first group, the join page finishes and opens the
        // group chat directly. The intent is read from the application, not from the list.
        waitFor(member::isFinishing);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("301", chat.getStringExtra("chatId"));
        // Opening the group as a member also stores its short id 880301 in the saved user info.
        assertEquals("880301", UserInfoHelper.getUserInfo(member).data.societyShortId);

        // Entered from a circle with circle_id and circle_from, the page shows the quit button.
        // Quitting leaves group 301 with one member.
        Intent fromCircle = new Intent(RuntimeEnvironment.getApplication(), GroupJoinActivity.class).putExtra("circle_id", "880301").putExtra("circle_from", true);
        GroupJoinActivity quit = Robolectric.buildActivity(GroupJoinActivity.class, fromCircle).setup().get();
        waitFor(() -> quit.findViewById(R.id.ll_quit).isShown());
        quit.findViewById(R.id.ll_quit).performClick();
        waitFor(quit::isFinishing);
        assertEquals("已退出", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.find("groups", "id", 301).getAsJsonArray("members").size());
    }

    @Test
    public void paidRefreshFromCircleShowsEachMemberOnce() throws Exception {
        signIn("13800000001");
        Intent fromCircle = new Intent(RuntimeEnvironment.getApplication(), GroupJoinActivity.class).putExtra("circle_id", "880301").putExtra("circle_from", true);
        GroupJoinActivity join = Robolectric.buildActivity(GroupJoinActivity.class, fromCircle).setup().get();
        waitFor(() -> text(join, R.id.tv_browser_num).equals("35"));
        int members = ((RecyclerView) join.findViewById(R.id.rv_user)).getAdapter().getItemCount();
        assertTrue(members > 0);
        // Raising visitNum on the server makes the reload after the pay event observable as "36"
        // on screen.
        server.find("groups", "id", 301).getAsJsonObject("jackpot").addProperty("visitNum", 36);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.torteren.secondmoveliveproject.bean.WxPayEvent(true));
        waitFor(() -> text(join, R.id.tv_browser_num).equals("36"));
        // The member count is unchanged after the reload, so refreshing replaces the member list
        // rather than appending to it.
        assertEquals(members, ((RecyclerView) join.findViewById(R.id.rv_user)).getAdapter().getItemCount());
    }

    /**
     * Logs in as im1002, opens the group chat with chatType 2 and taps the settings entry.
     * peekNextStartedActivity waits without consuming the intent, which the following
     * getNextStartedActivity then takes.
     */
    private GroupSettingActivity ownerSettings(String groupId) {
        V2TIMManager.getInstance().login("im1002", "", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatId", groupId).putExtra("chatType", 2);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.tv_group_setting).performClick();
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(GroupSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    @Test
    public void ownerEditsSettingsAndNoticeAndSeesMembers() throws Exception {
        signIn("13800000002");
        GroupSettingActivity settings = ownerSettings("302");
        // For paid group 302, the statistics section with 6 rows is shown and the member count is
        // hidden; for group 301 below, the member count appears.
        assertTrue(settings.findViewById(R.id.ll_statistics).isShown());
        waitFor(() -> ((RecyclerView) settings.findViewById(R.id.rv_statistics)).getAdapter().getItemCount() == 6);
        assertTrue(shown(settings).contains("全部付费用户"));
        assertFalse(settings.findViewById(R.id.tv_member_count).isShown());
        ((EditText) settings.findViewById(R.id.et_title)).setText("读书会2");
        ((EditText) settings.findViewById(R.id.et_male_total)).setText("40");
        tapPicker(settings.findViewById(R.id.iv_avatar));
        pickPicture();
        // The avatar upload is asynchronous, so apply is only clicked once getAvatarUrl() is
        // non-empty.
        waitFor(() -> !settings.getAvatarUrl().isEmpty());
        settings.findViewById(R.id.tv_apply).performClick();
        waitFor(settings::isFinishing);
        JsonObject g = server.find("groups", "id", 302);
        assertEquals("读书会2", g.get("minGroupName").getAsString());
        assertEquals("40", g.get("nanMoney").getAsString());
        // Saving group 302 stores the male price as the string "40", isMoney as 2, and an avatar
        // URL under the fake server's /files/ path.
        assertEquals(2, g.get("isMoney").getAsInt());
        assertTrue(g.get("groupHeads").getAsString().startsWith(server.baseUrl() + "/files/"));

        GroupSettingActivity s301 = ownerSettings("301");
        waitFor(() -> s301.findViewById(R.id.tv_member_count).isShown());
        s301.findViewById(R.id.ll_member).performClick();
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, shadowOf(s301).getNextStartedActivity()).setup().get();
        waitFor(() -> shown(members).contains("阿强"));
        assertTrue(shown(members).contains("小红"));

        s301.findViewById(R.id.ll_manage).performClick();
        GroupManageActivity manage = Robolectric.buildActivity(GroupManageActivity.class, shadowOf(s301).getNextStartedActivity()).setup().get();
        manage.findViewById(R.id.ll_notice).performClick();
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("群规", text(notice, R.id.et_title));
        ((EditText) notice.findViewById(R.id.et_content)).setText("周六八点集合");
        notice.findViewById(R.id.tv_save).performClick();
        waitFor(notice::isFinishing);
        assertEquals("公告更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("周六八点集合", server.find("groups", "id", 301).get("noticeContent").getAsString());
        manage.findViewById(R.id.ll_notice).performClick();
        // After the notice update, both the manage screen and the settings screen pass a
        // GroupInfoBean with the new notice in the "data" extra, without being rebuilt.
        assertEquals("周六八点集合", ((GroupInfoBean) shadowOf(manage).getNextStartedActivity().getSerializableExtra("data")).getNoticeContent());
        s301.findViewById(R.id.ll_manage).performClick();
        assertEquals("周六八点集合", ((GroupInfoBean) shadowOf(s301).getNextStartedActivity().getSerializableExtra("data")).getNoticeContent());
    }

    @Test
    public void reviewPagesAgreesAndRejects() throws Exception {
        signIn("13800000002");
        // Adds 11 pending applications, ids 900 to 910, from user 1001 to group 301, so the review
        // list needs more than one page.
        for (int i = 0; i < 11; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", 900 + i);
            a.addProperty("groupId", 301);
            a.addProperty("userId", 1001);
            a.addProperty("status", 0);
            server.list("groupApplies").add(a);
        }
        GroupSettingActivity settings = ownerSettings("301");
        settings.findViewById(R.id.ll_check_join).performClick();
        GroupCheckJoinActivity review = Robolectric.buildActivity(GroupCheckJoinActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rv = review.findViewById(R.id.rv_user);
        // The first page shows 10 entries.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        shown(review);
        View sr = review.findViewById(R.id.sr_view);
        // Sends down, move and up events from y 900 to y 100 on sr_view to simulate an upward
        // drag, which loads the next page; the adapter then holds 12 entries.
        long t = SystemClock.uptimeMillis();
        sr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        sr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        sr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        shown(review);
        ((android.view.ViewGroup) rv.getLayoutManager().findViewByPosition(0)).getChildAt(3).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // Agreeing on the first row is checked by user 1004 appearing among group 301's members.
        assertTrue(server.find("groups", "id", 301).getAsJsonArray("members").toString().contains("1004"));
        shown(review);
        ((android.view.ViewGroup) rv.getLayoutManager().findViewByPosition(0)).getChildAt(2).performClick();
        waitFor(() -> server.find("groupApplies", "id", 900).get("status").getAsInt() == 2);
        waitFor(() -> ((com.torteren.secondmoveliveproject.bean.group.JoinGroupCheckBean) ((com.torteren.secondmoveliveproject.adapter.group.JoinCheckAdapter) rv.getAdapter()).getList().get(0)).getId() == 901);
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
