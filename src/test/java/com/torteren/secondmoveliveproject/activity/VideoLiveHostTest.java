/*
 * Drives the video live host screen for room 3 under Robolectric, from the first load through
 * acting on viewers, an emoji message and the end-of-live menu. Two viewer ids are put into the
 * fake server's room record before the activity is built. The card helper then opens a viewer's
 * popup before each single action. Results are read back from the room's "muted", "blacklist" and
 * "online" arrays, and navigation is checked through the intents returned by opened.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.helper.ActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveHostTest extends LiveTest {
    /**
     * Clears userPopup before clicking the name so the waitFor only passes once a new card has
     * been built. Without the reset, a popup left from the previous step would satisfy the wait at
     * once, and the next click would land on stale buttons.
     */
    private static void card(VideoLiveRoomMasterActivity host, String name) {
        if (host.userPopup != null) host.userPopup.dismiss();
        host.userPopup = null;
        click(host.findViewById(R.id.ll_members), name);
        waitFor(() -> host.userPopup != null);
    }

    @Test
    public void anchorSeesTheRoomAndActsOnItsViewers() throws Exception {
        signInAs("13800000001", "im1001");
        // Viewers 1003 and 1004 are added to room 3's online list before the activity is built, so
        // the first member load already sees them.
        room(3).getAsJsonArray("online").add(1003);
        room(3).getAsJsonArray("online").add(1004);
        VideoLiveRoomMasterActivity host = Robolectric.buildActivity(VideoLiveRoomMasterActivity.class,
                fromRoomList("小明的直播间 · 视频直播", VideoLiveRoomMasterActivity.class)).setup().get();
        // The room data and the people count arrive asynchronously, so asserting straight after
        // setup() would race the load.
        waitFor(() -> host.roomData != null && "3".equals(host.tv_RoomPeopleNum.getText().toString()));
        assertEquals("小明的直播间", host.tv_room_Name.getText().toString());
        assertEquals("ID：900003", host.tv_RoomID.getText().toString());
        assertTrue(texts(host).contains("公告：今晚八点不见不散"));
        // The first chat entry is expected to be a type 5 message carrying the host's IM id, added
        // on entering the room.
        assertEquals(5, host.messageList.get(0).getMessageType());
        assertEquals("im1001", host.messageList.get(0).getTXuserId());

        card(host, "阿强");
        click(host.userPopup, "关注");
        waitFor(() -> followed(1001, 1003));
        // The card is reopened after each action because the action closes it, as the isShowing
        // check below shows for mute.
        card(host, "阿强");
        click(host.userPopup, "禁言");
        waitToast("禁言成功");
        assertTrue(has(room(3).getAsJsonArray("muted"), 1003));
        assertFalse(host.userPopup.isShowing());
        card(host, "阿强");
        // After the follow and the mute, the reopened card offers the reverse actions, so the same
        // two buttons now unmute and unfollow.
        assertNotNull(find(host.userPopup.getContentView(), "解除禁言"));
        assertNotNull(find(host.userPopup.getContentView(), "取消关注"));
        click(host.userPopup, "私聊");
        // Private chat passes the viewer's IM id (im1003), not the numeric user id.
        assertEquals("im1003", opened(host, ChatActivity.class).getStringExtra(ChatActivity.EXTRA_ID));
        card(host, "阿强");
        click(host.userPopup, "举报");
        assertEquals("user", opened(host, ReportActivity.class).getStringExtra("leixing"));
        card(host, "阿强");
        click(host.userPopup, "主页");
        assertEquals("other", opened(host, PersonalDetailsActivity.class).getStringExtra("isSelfOrOther"));
        card(host, "阿强");
        click(host.userPopup, "送礼");
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("gift"));
        // The gift fragment is dismissed so the next card is opened from the plain room screen.
        host.giftFragment.dismiss();
        card(host, "小美");
        click(host.userPopup, "踢出");
        // Kicking 小美 is refused, and the toast is read immediately without waiting, so the refusal
        // happens before any server round trip completes.
        assertEquals("当前用户是大帝等级,不能踢出房间", toast());
        card(host, "阿强");
        click(host.userPopup, "踢出");
        waitToast("阿强已踢出房间！");
        card(host, "阿强");
        click(host.userPopup, "拉黑");
        waitToast("已踢出房间");
        assertTrue(has(room(3).getAsJsonArray("blacklist"), 1003));
        // Either the name leaving the member strip or id 1003 leaving the server's online list
        // ends the wait.
        waitFor(() -> find(host.findViewById(R.id.ll_members), "阿强") == null || !has(room(3).getAsJsonArray("online"), 1003));

        host.findViewById(R.id.iv_emoji).performClick();
        click(host.findViewById(R.id.ll_emoji), "😍");
        waitFor(() -> texts(host).contains("小明：😍"));

        host.findViewById(R.id.iv_more).performClick();
        click(host.menuPopup, "房间设置");
        // Room settings opened by the host carry the identity "VideoMaster".
        assertEquals("VideoMaster", opened(host, RoomSettingActivity.class).getStringExtra("identity"));
        host.findViewById(R.id.iv_more).performClick();
        click(host.menuPopup, "最小化");
        // Minimizing records the room's intent, whose userRoomId is "3".
        assertEquals("3", ActivityHelper.getMinimizedRoom().getStringExtra("userRoomId"));
        host.findViewById(R.id.iv_more).performClick();
        click(host.menuPopup, "结束直播");
        // Cancelling the end-of-live confirmation closes it and leaves the activity running; only
        // the confirm path below finishes it and removes 1001 from online.
        click(host.confirmPopup, "取消");
        assertFalse(host.confirmPopup.isShowing());
        assertFalse(host.isFinishing());
        host.findViewById(R.id.iv_more).performClick();
        click(host.menuPopup, "结束直播");
        click(host.confirmPopup, "确定");
        assertTrue(host.isFinishing());
        waitFor(() -> !has(room(3).getAsJsonArray("online"), 1001));
    }
}
