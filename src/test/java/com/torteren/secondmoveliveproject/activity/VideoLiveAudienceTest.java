/*
 * Runs a viewer through video room 4 under Robolectric, with the anchor's screen open in the same
 * process for the link-mic steps. Only one IM user is signed in at a time, so the helpers switch
 * to the anchor's account to tap its popup and then switch back. The viewer's stream is read from
 * the attributes of IM group 30004. The server's follows, fans, online users and room name are
 * checked through the base class's helpers.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveAudienceTest extends LiveTest {
    private VideoLiveRoomAudienceActivity open(Intent intent) {
        VideoLiveRoomAudienceActivity a = Robolectric.buildActivity(VideoLiveRoomAudienceActivity.class, intent).setup().get();
        // Setup counts as done once the password popup exists; both tests enter the room through
        // it.
        waitFor(() -> a.passwordPopup != null);
        return a;
    }

    private VideoLiveRoomAudienceActivity open() {
        return open(new Intent().putExtra("userRoomId", "4"));
    }

    /** The anchor (im1002) taps [text] on its link-mic popup; the viewer (im1003) hears it once back signed in. */
    private static void answer(VideoLiveRoomMasterActivity host, String text) {
        V2TIMManager.getInstance().login("im1002", "", null);
        find(host.linkMicPopup.getContentView(), text).performClick();
        V2TIMManager.getInstance().login("im1003", "", null);
    }

    /** The stream the viewer im1003 publishes in room 4 ("null": none). */
    private static String stream() {
        // A one-element array lets the anonymous callback hand its value out.
        String[] stream = new String[1];
        V2TIMManager.getGroupManager().getGroupAttributes("30004", null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Concatenation means even a missing attribute sets a non-null string, so the wait
                // below ends as soon as the callback runs.
                stream[0] = "" + map.get("stream_im1003");
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> stream[0] != null);
        return stream[0];
    }

    @Test
    public void viewerEntersWithPasswordFollowsJoinsFansAndLinksMic() throws Exception {
        signInAs("13800000002", "im1002");
        // The anchor's screen opens first and waits for its room data, so the room is set up
        // before the viewer signs in.
        VideoLiveRoomMasterActivity host = Robolectric.buildActivity(VideoLiveRoomMasterActivity.class,
                new Intent().putExtra("userRoomId", "4").putExtra("txRoomId", "30004")).setup().get();
        waitFor(() -> host.roomData != null);
        signInAs("13800000003", "im1003");
        VideoLiveRoomAudienceActivity a = open(fromRoomList("小红的直播间 · 视频直播", VideoLiveRoomAudienceActivity.class));
        EditText input = (EditText) ((ViewGroup) a.passwordPopup.getContentView()).getChildAt(0);
        click(a.passwordPopup, "确定");
        // An empty password gets a toast; a wrong one also shows its message as the field's hint.
        assertEquals("请输入密码", toast());
        input.setText("1234");
        click(a.passwordPopup, "确定");
        waitToast("密码错误");
        assertEquals("密码错误", input.getHint().toString());
        input.setText("8888");
        click(a.passwordPopup, "确定");
        waitFor(() -> !a.passwordPopup.isShowing());
        assertFalse(a.isFinishing());
        assertEquals("小红的直播间", a.tv_room_Name.getText().toString());
        // After entry the header must show the room name, 2 people and the anchor info before the
        // follow steps begin.
        waitFor(() -> "2".equals(a.tv_RoomPeopleNum.getText().toString()) && a.anchorInfo != null);
        assertTrue(texts(a).contains("公告：关注主播不迷路"));

        // follow / unfollow the anchor
        assertEquals("取消关注", a.followButton.getText().toString());
        // The viewer starts out following the anchor. Fans drop from 2 to 1 on unfollow and return
        // to 2 on follow, while the server's follow record is removed and comes back.
        assertEquals("粉丝：2 · 关注：1", a.fansCountText.getText().toString());
        a.followButton.performClick();
        waitFor(() -> "关注".equals(a.followButton.getText().toString()));
        assertEquals("粉丝：1 · 关注：1", a.fansCountText.getText().toString());
        assertFalse(followed(1003, 1002));
        a.followButton.performClick();
        waitFor(() -> "取消关注".equals(a.followButton.getText().toString()));
        assertEquals("粉丝：2 · 关注：1", a.fansCountText.getText().toString());
        assertTrue(followed(1003, 1002));

        // fans group
        a.findViewById(R.id.iv_fans).performClick();
        click(a.fansTuanPopup, "加入粉丝团");
        // Joining shows as isfensi turning 1 and user 1003 appearing in room 4's fans; when
        // reopened, the popup no longer offers joining.
        waitFor(() -> a.roomInfo.getData().getIsfensi() == 1);
        assertTrue(has(room(4).getAsJsonArray("fans"), 1003));
        a.findViewById(R.id.iv_fans).performClick();
        assertTrue(find(a.fansTuanPopup.getContentView(), "加入粉丝团") == null);
        click(a.fansTuanPopup, "粉丝团");
        assertEquals("4", opened(a, RoomFansTuanActivity.class).getStringExtra("userRoomId"));

        // link mic: the anchor's screen asks; refused, no stream; agreed, the stream is published
        a.linkMicButton.performClick();
        waitFor(() -> host.linkMicPopup != null);
        assertNotNull(find(host.linkMicPopup.getContentView(), "阿强申请连麦"));
        answer(host, "拒绝");
        waitFor(() -> a.linkMicButton.isEnabled());
        assertEquals("主播拒绝了你的连麦申请", toast());
        // A refusal re-enables the button, leaves isLinkMicing false and publishes no stream
        // attribute.
        assertFalse(a.isLinkMicing);
        assertEquals("null", stream());
        a.linkMicButton.performClick();
        waitFor(() -> host.linkMicPopup.isShowing());
        answer(host, "同意");
        waitFor(() -> a.isLinkMicing);
        assertEquals(a.getString(R.string.trtcliveroom_anchor_accept_link_mic), toast());
        // An approval sets isLinkMicing and publishes 30004_stream as the viewer's stream
        // attribute.
        assertEquals("30004_stream", stream());

        // emoji, more menu
        a.findViewById(R.id.iv_emoji).performClick();
        click(a.findViewById(R.id.ll_emoji), "👍");
        waitFor(() -> texts(a).contains("阿强：👍"));
        a.findViewById(R.id.iv_more).performClick();
        click(a.moreMenuPopup, "举报");
        assertEquals("VideoAudience", opened(a, ReportActivity.class).getStringExtra("identity"));
        a.findViewById(R.id.iv_more).performClick();
        click(a.moreMenuPopup, "房间设置");
        Intent settings = opened(a, RoomSettingActivity.class);
        RoomSettingActivity page = Robolectric.buildActivity(RoomSettingActivity.class, settings).setup().get();
        EditText name = page.findViewById(R.id.et_room_name);
        waitFor(() -> "小红的直播间".equals(name.getText().toString()));
        name.setText("新的直播间");
        page.findViewById(R.id.tv_save).performClick();
        waitFor(page::isFinishing);
        // Saving the settings page writes the new name to room 4 on the server and closes the
        // page.
        assertEquals("新的直播间", room(4).get("roomname").getAsString());
        a.findViewById(R.id.iv_more).performClick();
        click(a.moreMenuPopup, "退出房间");
        assertTrue(a.isFinishing());
        // Leaving finishes the screen at once, but removal from the room's online list has to be
        // waited for.
        waitFor(() -> !has(room(4).getAsJsonArray("online"), 1003));
    }

    @Test
    public void leavingThePasswordPopupLeavesTheRoomAndOthersLackSettings() throws Exception {
        signInAs("13800000001", "im1001");
        VideoLiveRoomAudienceActivity a = open();
        // Dismissing the password popup without entering anything is enough to close the room
        // screen.
        a.passwordPopup.dismiss();
        assertTrue(a.isFinishing());

        VideoLiveRoomAudienceActivity b = open();
        // For this user the room info carries no password, yet the popup still appears and accepts
        // 8888.
        assertNull(b.roomInfo.getData().getRoompass());
        ((EditText) ((ViewGroup) b.passwordPopup.getContentView()).getChildAt(0)).setText("8888");
        click(b.passwordPopup, "确定");
        waitFor(() -> !b.passwordPopup.isShowing());
        b.findViewById(R.id.iv_more).performClick();
        click(b.moreMenuPopup, "房间设置");
        // Room settings are refused for this user with a toast, and the menu closes.
        assertEquals("暂无权限！", toast());
        assertFalse(b.moreMenuPopup.isShowing());
        waitFor(() -> b.anchorInfo != null);
        b.linkMicButton.performClick();
        // With no anchor screen open in this test, the link-mic tap ends in a toast, with the
        // button enabled again and no link made.
        waitFor(() -> b.linkMicButton.isEnabled() && toast().equals("主播不在房间"));
        assertFalse(b.isLinkMicing);
    }
}
