/*
 * Drives the chat screens end to end under Robolectric. In a one-to-one chat the test loads
 * history, sends and receives text, and opens a packet screen aimed at the peer. In a group chat a
 * packet is paid for, shown as a message and taken by another user. Messages from a second IM user
 * are made by logging in as that user, sending and logging back, and the server's user records
 * confirm the diamond balances.
 */
package com.by.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.im.ui.RedPackActivity;
import com.by.im.ui.RedPackDetailActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {
    /**
     * Forces a measure and a 480 by 1600 layout so the layout manager has bound views, then reads
     * the last adapter row, which must be a TextView.
     */
    private static String lastRow(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_messages);
        a.getWindow().getDecorView().measure(0, 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        return ((TextView) rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1)).getText().toString();
    }

    /**
     * Reads the adapter count directly, so waiting on it needs no layout.
     */
    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_messages)).getAdapter().getItemCount();
    }

    @Test
    public void c2cChatShowsHistorySendsTextAndReceives() throws Exception {
        signIn("13800000001");
        // The message is sent as im1002 before the chat opens, then im1001 logs back in, so the
        // screen must load it as history.
        V2TIMManager.getInstance().login("im1002", "", null);
        V2TIMManager.getInstance().sendC2CTextMessage("在吗", "im1001", null);
        V2TIMManager.getInstance().login("im1001", "", null);
        // chatId selects the peer whose conversation is shown; rows read as sender id, a colon,
        // then the text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatId", "im1002").putExtra("chatName", "小红");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(() -> rows(chat) == 1);
        assertEquals("im1002: 在吗", lastRow(chat));

        ((EditText) chat.findViewById(R.id.et_message)).setText("你好");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> rows(chat) == 2);
        assertEquals("im1001: 你好", lastRow(chat));

        // The same account switch while the screen is open checks live delivery: the row count
        // moves from 2 to 3.
        V2TIMManager.getInstance().login("im1002", "", null);
        V2TIMManager.getInstance().sendC2CTextMessage("晚上见", "im1001", null);
        V2TIMManager.getInstance().login("im1001", "", null);
        waitFor(() -> rows(chat) == 3);
        assertEquals("im1002: 晚上见", lastRow(chat));

        chat.findViewById(R.id.tv_red_pack).performClick();
        // In a one-to-one chat the packet screen is started with red_type 2 and the peer as
        // receiver_id.
        Intent exclusive = shadowOf(chat).getNextStartedActivity();
        assertEquals(2, exclusive.getIntExtra("red_type", 0));
        assertEquals("im1002", exclusive.getStringExtra("receiver_id"));
    }

    @Test
    public void groupRedPacketIsPaidShownAndTakenFrom() throws Exception {
        signIn("13800000003");
        V2TIMManager.getInstance().login("im1003", "", null);
        Bundle param = new Bundle();
        param.putInt("chatType", 2);
        param.putString("chatId", "301");
        param.putString("chatName", "周末徒步群");
        // Routing by name through TUICore must land on ChatActivity; the start comes from the
        // application context, so the application's shadow holds the intent.
        TUICore.startActivity("GroupChatActivity", param);
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), routed.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, routed).setup().get();
        // The group setting button showing is taken as the sign that the screen set itself up for
        // a group.
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null && chat.findViewById(R.id.tv_group_setting).isShown());

        chat.findViewById(R.id.tv_red_pack).performClick();
        Intent toPack = shadowOf(chat).getNextStartedActivity();
        assertEquals("301", toPack.getStringExtra("group_id"));
        RedPackActivity pack = Robolectric.buildActivity(RedPackActivity.class, toPack).setup().get();
        assertEquals("群拼手气红包", ((TextView) pack.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) pack.findViewById(R.id.et_rp_count)).setText("2");
        ((EditText) pack.findViewById(R.id.et_rp_diamond)).setText("1000");
        pack.findViewById(R.id.tv_release).performClick();
        // A release with 2 packets and 1000 diamonds must end in a showing dialog while the packet
        // screen stays open.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!pack.isFinishing());

        ((EditText) pack.findViewById(R.id.et_rp_diamond)).setText("100");
        ((EditText) pack.findViewById(R.id.et_content)).setText("周末快乐");
        pack.findViewById(R.id.tv_release).performClick();
        waitFor(pack::isFinishing);
        JsonObject sender = server.find("users", "id", 1003);
        // After the 100-diamond packet is released, the sender's record reads 400 diamonds.
        assertEquals(400, sender.get("diamonds").getAsInt());
        // Activities built separately get no result on their own, so the packet screen's result is
        // handed to the chat by hand before its row can appear.
        shadowOf(chat).receiveResult(toPack, Activity.RESULT_OK, shadowOf(pack).getResultIntent());
        waitFor(() -> rows(chat) == 1);
        assertEquals("im1003: [红包] 周末快乐", lastRow(chat));

        // The same chat screen is reused while the server session switches to another user, who
        // opens the packet from row 0.
        signIn("13800000002");
        RecyclerView rv = chat.findViewById(R.id.rv_messages);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        Intent toDetail = shadowOf(chat).getNextStartedActivity();
        RedPackDetailActivity detail = Robolectric.buildActivity(RedPackDetailActivity.class, toDetail).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_total)).getText().length() > 0);
        // 100 diamonds over 2 packets with one taken reads 1 of 2 and 50 of 100, and the taker's
        // record must then hold 550.
        assertEquals("已领取1/2,共50/100钻", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());
        assertTrue(texts(detail).contains("小红  50钻"));
        assertEquals(550, server.find("users", "id", 1002).get("diamonds").getAsInt());
    }

    @Test
    public void redPackDetailGivenThePacketRefreshesIt() throws Exception {
        // The seeded packet has no takers, and the screen gets only id, count and price in its
        // intent. It must still end up showing one 50-diamond share taken and the signed-in user's
        // row, so the result has to come from the server rather than from the bean.
        JsonObject p = new JsonObject();
        p.addProperty("id", 5001);
        p.addProperty("userId", 1003);
        p.addProperty("otherId", "");
        p.addProperty("content", "周末快乐");
        p.addProperty("packetsType", 3);
        p.addProperty("num", 2);
        p.addProperty("price", 100);
        p.add("redPacketsDetails", new com.google.gson.JsonArray());
        server.list("redPacks").add(p);
        signIn("13800000002");
        com.torteren.secondmoveliveproject.bean.RedPackInfoBean bean = new com.torteren.secondmoveliveproject.bean.RedPackInfoBean();
        bean.setId(5001);
        bean.setNum(2);
        bean.setPrice(100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackDetailActivity.class).putExtra("data", bean);
        RedPackDetailActivity detail = Robolectric.buildActivity(RedPackDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_total)).getText().toString().equals("已领取1/2,共50/100钻"));
        assertTrue(texts(detail).contains("小红  50钻"));
    }
}
