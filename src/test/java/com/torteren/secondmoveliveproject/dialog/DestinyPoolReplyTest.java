/*
 * Tests the destiny pool reply dialog and the VIP purchase screen under Robolectric. The first
 * test runs a full reply as a user who is signed in to both the app and the IM SDK. Tapping the
 * avatar leads to the VIP screen. Empty content is refused with a toast. A picture is picked, and
 * sending takes diamonds and opens a chat showing the reply card. With the balance set to 5,
 * sending opens a confirm dialog and leaves the balance unchanged. For a second user, the avatar
 * opens that person's profile. The second test checks that choosing a VIP plan records an unpaid
 * order and leaves the user without VIP.
 */
package com.torteren.secondmoveliveproject.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.destiny.DestinyPoolActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.ImTest;

@RunWith(RobolectricTestRunner.class)
public class DestinyPoolReplyTest extends ImTest {
    /**
     * Waits for the pool's two entries, then clicks the first row and returns the newest dialog,
     * which is the reply dialog that click opened.
     */
    private Dialog open(DestinyPoolActivity pool) {
        RecyclerView rv = pool.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        shown(pool);
        rv.getLayoutManager().findViewByPosition(0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void replyIsCheckedPaidUploadedAndSentAsAChatCard() throws Exception {
        signIn("13800000001");
        // Logs in to the IM SDK as im1001, so the chat screen built later can show the sent card
        // under that sender id.
        V2TIMManager.getInstance().login("im1001", "", null);
        // Grants storage and camera permissions up front, before any picture is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DestinyPoolActivity pool = Robolectric.buildActivity(DestinyPoolActivity.class).setup().get();
        Dialog reply = open(pool);
        reply.findViewById(R.id.iv_avatar).performClick();
        // For this first user, tapping the avatar in the dialog starts the VIP screen rather than
        // a profile.
        assertEquals(VipNewActivity.class.getName(), shadowOf(pool).getNextStartedActivity().getComponent().getClassName());
        reply.findViewById(R.id.tv_ok).performClick();
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_content)).setText("我也想去");
        // Once text is entered, this confirm is routed through tapPicker and pickPicture picks a
        // picture; the following tap on ok is the one that sends.
        tapPicker(reply.findViewById(R.id.tv_ok));
        pickPicture();
        reply.findViewById(R.id.tv_ok).performClick();
        // Sending is asynchronous, so the test waits until a chat start is queued before reading
        // it.
        waitFor(() -> shadowOf(pool).peekNextStartedActivity() != null);
        Intent toChat = shadowOf(pool).getNextStartedActivity();
        assertEquals("im1004", toChat.getStringExtra("chatId"));
        // The sender's balance afterwards is 490, read from the server's user record.
        assertEquals(490, server.find("users", "id", 1001).get("diamonds").getAsInt());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        waitFor(() -> shown(chat).contains("im1001: [缘分池] 周末有人一起看展吗\n我也想去"));

        // Lowering the balance to 5 makes the next send open a separate dialog with a confirm
        // button instead of sending, so the balance stays at 5.
        server.find("users", "id", 1001).addProperty("diamonds", 5);
        Dialog again = open(pool);
        ((EditText) again.findViewById(R.id.et_content)).setText("再来一次");
        tapPicker(again.findViewById(R.id.iv_image));
        pickPicture();
        again.findViewById(R.id.tv_ok).performClick();
        // Waits until a dialog other than the reply dialog is the latest one shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != again);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        assertEquals(5, server.find("users", "id", 1001).get("diamonds").getAsInt());

        // Switches to the second user; for this user the avatar opens the personal page marked
        // "other".
        signIn("13800000002");
        DestinyPoolActivity vipPool = Robolectric.buildActivity(DestinyPoolActivity.class).setup().get();
        open(vipPool).findViewById(R.id.iv_avatar).performClick();
        Intent page = shadowOf(vipPool).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("other", page.getStringExtra("isSelfOrOther"));
    }

    @Test
    public void vipOfferIsOrderedButStaysUnpaid() throws Exception {
        signIn("13800000001");
        VipNewActivity vip = Robolectric.buildActivity(VipNewActivity.class).setup().get();
        waitFor(() -> shown(vip).contains("月度会员  ¥30"));
        // The plan rows are the children of the first view under the content root; the first child
        // is the monthly plan whose text was waited for.
        android.view.ViewGroup plans = (android.view.ViewGroup) ((android.view.ViewGroup) vip.findViewById(android.R.id.content)).getChildAt(0);
        plans.getChildAt(0).performClick();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing the plan creates an order on the server, but its paid flag stays false and the
        // user's isVip stays "0".
        assertEquals(false, server.list("vipOrders").get(0).getAsJsonObject().get("paid").getAsBoolean());
        assertEquals("0", server.find("users", "id", 1001).getAsJsonObject("vipMap").get("isVip").getAsString());
    }
}
