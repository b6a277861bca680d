/*
 * Tests the voice room audience screen for room 2: password entry, an admin's seat actions, the
 * settings and more menus, and the ways a user is sent out. The enter helper is used by both
 * tests. It proves that a wrong password is refused, then returns once roomInfo and roomUserBean
 * have loaded. Changes made by another party are simulated with a SeatManager run as im1002 inside
 * asImUser, or with sendAs messages. Which menu items and rights appear depends on the signed-in
 * user, which is why 1003 and 1001 are compared.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.SeatManager;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomAudienceTest extends LiveTest {
    /**
     * Types "1" first and expects the "密码错误" toast with the dialog still usable, so the same
     * EditText can then take the real password and admit the user.
     */
    private VoiceRoomNewAudienceActivity enter(String password) {
        VoiceRoomNewAudienceActivity a = Robolectric.buildActivity(VoiceRoomNewAudienceActivity.class,
                new Intent().putExtra("userRoomId", "2")).setup().get();
        waitFor(() -> a.passwordDialog != null);
        assertEquals("小红的语音房", a.tv_room_Name.getText().toString());
        assertEquals("ID：800002", a.tv_RoomID.getText().toString());
        // The password field is taken as the first child of the dialog's content view, so the test
        // depends on that layout order.
        EditText input = (EditText) ((android.view.ViewGroup) a.passwordDialog.getContentView()).getChildAt(0);
        input.setText("1");
        click(a.passwordDialog, "确定");
        waitToast("密码错误");
        input.setText(password);
        click(a.passwordDialog, "确定");
        assertFalse(a.isFinishing());
        waitFor(() -> a.roomInfo != null && a.roomUserBean != null);
        return a;
    }

    /**
     * Seat indexes start at 0 while seat labels count from 1; for example, index 0 is shown as
     * "1号麦".
     */
    private static void tap(VoiceRoomNewAudienceActivity a, int seat) {
        row((RecyclerView) a.findViewById(R.id.rv_seats), seat).performClick();
    }

    @Test
    public void adminSeesSeatsTakesOneClosesAndClearsThem() throws Exception {
        signInAs("13800000003", "im1003");
        VoiceRoomNewAudienceActivity a = enter("6666");
        assertEquals("1", a.tv_RoomPeopleNum.getText().toString());
        assertEquals(8, a.seatItems.size());
        // Acting as im1002, the nickname is set so the seat shows 小红, and seat 0 of group 20002 (8
        // seats) is taken. The callback is ignored, and the outcome is awaited through seatItems
        // instead.
        asImUser("im1002", "im1003", () -> {
            V2TIMUserFullInfo me = new V2TIMUserFullInfo();
            me.setNickname("小红");
            V2TIMManager.getInstance().setSelfInfo(me, null);
            new SeatManager("20002", 8).takeSeat(0, (code, msg) -> { });
        });
        waitFor(() -> "小红".equals(a.seatItems.get(0).userName));
        assertEquals("1号麦 小红", ((TextView) row((RecyclerView) a.findViewById(R.id.rv_seats), 0)).getText().toString());

        tap(a, 1);
        click(a.seatMenuDialog, "上麦");
        waitFor(() -> "im1003".equals(a.seatItems.get(1).userId));
        // Tapping one's own seat opens userMenuDialog rather than seatMenuDialog, and leaving it
        // through that menu is refused with a toast.
        tap(a, 1);
        click(a.userMenuDialog, "下麦");
        assertEquals("暂无权限!", toast());
        tap(a, 2);
        click(a.seatMenuDialog, "封麦位");
        waitFor(() -> a.seatItems.get(2).isClose);
        a.findViewById(R.id.iv_settings).performClick();
        // Clearing seats empties both seat 0, held by another user, and seat 1, held by the admin.
        click(a.settingsDialog, "清空麦位");
        waitFor(() -> !a.seatItems.get(0).isUsed && !a.seatItems.get(1).isUsed);

        a.findViewById(R.id.iv_settings).performClick();
        click(a.settingsDialog, "粉丝团");
        Intent fans = opened(a, RoomFansTuanActivity.class);
        assertEquals("audience", fans.getStringExtra("identity"));
        // The fans page is built from the captured intent to check that it loads a group of one
        // member.
        RoomFansTuanActivity page = Robolectric.buildActivity(RoomFansTuanActivity.class, fans).setup().get();
        waitFor(() -> texts(page).contains("粉丝团(1)"));
        assertTrue(texts(page).contains("小明"));
        a.findViewById(R.id.iv_more).performClick();
        click(a.moreDialog, "房间设置");
        assertEquals("audience", opened(a, RoomSettingActivity.class).getStringExtra("identity"));
        a.findViewById(R.id.iv_more).performClick();
        click(a.moreDialog, "举报");
        // Reporting from the more menu sends the type "room", whereas the host's user card sends
        // "user".
        assertEquals("room", opened(a, ReportActivity.class).getStringExtra("leixing"));
    }

    @Test
    public void blacklistedIsSentOutAndOthersLackTheAdminRights() throws Exception {
        // User 1004 is sent away before any password dialog: the screen finishes by itself and
        // shows the blacklist toast.
        signInAs("13800000004", "im1004");
        VoiceRoomNewAudienceActivity out = Robolectric.buildActivity(VoiceRoomNewAudienceActivity.class,
                new Intent().putExtra("userRoomId", "2")).setup().get();
        waitFor(out::isFinishing);
        assertEquals("你已被房主加入黑名单！", toast());

        signInAs("13800000001", "im1001");
        VoiceRoomNewAudienceActivity a = enter("6666");
        // After entering, the room data held by the screen has no password value.
        assertNull(a.roomDataBean.getData().getRoompass());
        assertTrue(has(room(2).getAsJsonArray("online"), 1001));
        a.findViewById(R.id.iv_settings).performClick();
        // User 1001 gets the settings dialog but without the clear-seats item.
        assertNull(find(a.settingsDialog.getContentView(), "清空麦位"));
        a.settingsDialog.dismiss();
        a.findViewById(R.id.iv_more).performClick();
        click(a.moreDialog, "房间设置");
        assertEquals("暂无权限！", toast());
        // The refused room-settings click leaves the more menu open, so leaving the room is
        // clicked on the same dialog without reopening it.
        click(a.moreDialog, "退出房间");
        assertTrue(a.isFinishing());
        waitFor(() -> !has(room(2).getAsJsonArray("online"), 1001));

        VoiceRoomNewAudienceActivity again = enter("6666");
        // A type 7 message from im1002 in group 20002 that names im1001 makes the screen finish
        // with the kicked-out toast.
        sendAs("im1002", "im1001", "20002", message(7, "im1001", "im1002", "小红", ""));
        waitFor(again::isFinishing);
        assertEquals("你已被踢出房间", toast());
    }
}
