/*
 * Runs the voice room host screen for room 1. It covers taking and muting seats, putting a picked
 * member on a seat, accepting and rejecting seat applications, the user card menu including a
 * gift, and an emoji message. Seat state is read from host.seatList, which reflects both the
 * host's own actions and remote ones. The application count text, applyList and the apply popup
 * are checked to stay in step. The card helper resets menuPopupWindow before each card so every
 * wait sees a new popup.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomHostTest extends LiveTest {
    @Test
    public void hostRunsSeatsApplicationsAndUserCards() throws Exception {
        signInAs("13800000001", "im1001");
        room(1).getAsJsonArray("online").add(1003);
        room(1).getAsJsonArray("online").add(1004);
        VoiceRoomMasterActivity host = Robolectric.buildActivity(VoiceRoomMasterActivity.class,
                fromRoomList("小明的语音房 · 语音房", VoiceRoomMasterActivity.class)).setup().get();
        // Seat clicks go through seatManager, so the test waits for it as well as for the 8 seats.
        waitFor(() -> host.seatList.size() == 8 && host.seatManager != null);
        assertEquals("小明的语音房", host.tv_room_Name.getText().toString());
        assertEquals("ID：800001", host.tv_RoomID.getText().toString());
        assertTrue(texts(host).contains("公告：欢迎来到语音房，文明聊天"));
        RecyclerView seats = host.findViewById(R.id.rv_seats);

        // a free seat is taken; taken, it is refused
        row(seats, 0).performClick();
        click(host.popupWindow, "上麦");
        waitFor(() -> "小明".equals(host.seatList.get(0).userName));
        assertEquals("1号麦 小明", ((TextView) row(seats, 0)).getText().toString());
        row(seats, 0).performClick();
        click(host.popupWindow, "上麦");
        // A second take on an occupied seat is refused at once with a toast.
        assertEquals("该麦位已被占用！", toast());
        // mute a seat
        row(seats, 1).performClick();
        click(host.popupWindow, "禁麦");
        waitFor(() -> host.seatList.get(1).isMute);
        assertFalse(host.popupWindow.isShowing());
        // a member picked for a seat
        row(seats, 2).performClick();
        click(host.popupWindow, "抱人上麦");
        Intent pick = opened(host, RoomAdminAllListActivity.class);
        // The member picker opens with identity "master"; picking 阿强 there places im1003 on seat
        // index 2, the seat that was tapped.
        assertEquals("master", pick.getStringExtra("identity"));
        RoomAdminAllListActivity list = Robolectric.buildActivity(RoomAdminAllListActivity.class, pick).setup().get();
        waitFor(() -> find(list.getWindow().getDecorView(), "阿强") != null);
        click(list.getWindow().getDecorView(), "阿强");
        waitFor(() -> "im1003".equals(host.seatList.get(2).userId));

        // applications: one rejected, one accepted onto its seat
        sendAs("im1004", "im1001", "20001", message(10, "申请上麦", "im1004", "小美", "3"));
        sendAs("im1002", "im1001", "20001", message(10, "申请上麦", "im1002", "小红", "4"));
        waitFor(() -> "2".equals(host.tv_textPMNum.getText().toString()));
        host.findViewById(R.id.tv_apply).performClick();
        RecyclerView applies = (RecyclerView) host.applyPopupWindow.getContentView();
        // Rows keep arrival order: 小红 was sent second and sits at index 1. Rejecting her lowers
        // the count synchronously to 1.
        assertEquals("小红", ((TextView) row(applies, 1).findViewById(R.id.tv_NamePM)).getText().toString());
        row(applies, 1).findViewById(R.id.tv_jujueShang).performClick();
        assertEquals("1", host.tv_textPMNum.getText().toString());
        assertEquals("ID:im1004", ((TextView) row(applies, 0).findViewById(R.id.tv_IDPM)).getText().toString());
        // Accepting 小美's application, which asked for "3", seats im1004 at seatList index 3.
        // Emptying the list closes the popup and hides the count.
        row(applies, 0).findViewById(R.id.tv_consent).performClick();
        waitFor(() -> "im1004".equals(host.seatList.get(3).userId) && host.applyList.isEmpty());
        assertFalse(host.applyPopupWindow.isShowing());
        assertEquals(View.GONE, host.tv_textPMNum.getVisibility());

        // the user card
        card(host, "阿强");
        click(host.menuPopupWindow, "关注");
        waitToast("关注成功");
        assertTrue(followed(1001, 1003));
        card(host, "阿强");
        click(host.menuPopupWindow, "禁言");
        waitToast("禁言成功");
        assertTrue(has(room(1).getAsJsonArray("muted"), 1003));
        card(host, "阿强");
        assertTrue(find(host.menuPopupWindow.getContentView(), "解除禁言") != null);
        click(host.menuPopupWindow, "送礼");
        Fragment gift = host.getSupportFragmentManager().findFragmentByTag("gift");
        // The gift item is matched by its exact label, with two spaces before the price.
        waitFor(() -> find(gift.getView(), "玫瑰  10") != null);
        click(gift.getView(), "玫瑰  10");
        waitToast("赠送成功");
        // After the gift listed at 10 is sent, the server balance of user 1001 is expected to be
        // 490.
        assertEquals(490, server.find("users", "id", 1001).get("diamonds").getAsInt());
        // The report is clicked on the card still open after the gift, without reopening it.
        // Report passes the numeric id "1003", while private chat below passes the IM id.
        click(host.menuPopupWindow, "举报");
        assertEquals("1003", opened(host, ReportActivity.class).getStringExtra("JubaoID"));
        card(host, "阿强");
        click(host.menuPopupWindow, "主页");
        assertEquals("1003", opened(host, PersonalDetailsActivity.class).getStringExtra("userid"));
        card(host, "阿强");
        click(host.menuPopupWindow, "私聊");
        assertEquals("im1003", opened(host, ChatActivity.class).getStringExtra(ChatActivity.EXTRA_ID));
        card(host, "阿强");
        click(host.menuPopupWindow, "踢出房间");
        waitToast("阿强已踢出房间！");
        // Kicking 阿强 also frees seat 2, where he was placed earlier.
        waitFor(() -> !host.seatList.get(2).isUsed);
        // kickOut 0: refused
        card(host, "小美");
        click(host.menuPopupWindow, "踢出房间");
        assertEquals("当前用户是大帝等级,不能踢出房间", toast());
        // The refused kick leaves 小美 on seat index 3.
        assertTrue(host.seatList.get(3).isUsed);

        // emoji
        host.menuPopupWindow.dismiss();
        host.findViewById(R.id.iv_emoji).performClick();
        click(host.findViewById(R.id.ll_emoji), "😀");
        waitFor(() -> texts(host).contains("小明：😀"));
        // The emoji panel hides itself after an emoji is sent.
        assertEquals(View.GONE, host.findViewById(R.id.ll_emoji).getVisibility());
    }

    private static void card(VoiceRoomMasterActivity host, String name) {
        if (host.menuPopupWindow != null) host.menuPopupWindow.dismiss();
        host.menuPopupWindow = null;
        click(host.findViewById(R.id.ll_members), name);
        waitFor(() -> host.menuPopupWindow != null);
    }
}
