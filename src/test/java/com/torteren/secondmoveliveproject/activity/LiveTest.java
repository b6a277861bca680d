package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.activity.videolive.LiveRoomListActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import testsupport.AppTest;

/** The room tests' helpers: the IM stand-in reset, popups and lists tapped by their texts, room state on the server. */
abstract class LiveTest extends AppTest {
    @Before
    public void resetIm() {
        V2TIMManager.getInstance().unInitSDK();
    }

    /** Signs [phone]'s user in on the server and [imId] in on the IM, as the sign-in screen does. */
    void signInAs(String phone, String imId) throws Exception {
        signIn(phone);
        V2TIMManager.getInstance().login(imId, "", null);
    }

    /** Plays another IM user for a moment (the IM keeps one signed-in user per process). */
    static void asImUser(String imId, String back, Runnable act) {
        V2TIMManager.getInstance().login(imId, "", null);
        act.run();
        waitFor(() -> true);
        V2TIMManager.getInstance().login(back, "", null);
    }

    static void sendAs(String imId, String back, String group, RoomMessageDataBean.MessageDataBean bean) {
        asImUser(imId, back, () -> {
            V2TIMManager.getInstance().joinGroup(group, "", null);
            V2TIMManager.getInstance().sendGroupCustomMessage(new com.google.gson.Gson().toJson(bean).getBytes(StandardCharsets.UTF_8), group, 0, null);
        });
    }

    /** Taps the view showing exactly [text] under [root], once it shows (replies may still be arriving). */
    static void click(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        v.performClick();
        waitFor(() -> true);
    }

    static void click(PopupWindow popup, String text) {
        assertTrue(popup.isShowing());
        click(popup.getContentView(), text);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Row [pos] of a list, laid out. */
    static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The latest toast's text; blankj's ToastUtils shows it in a view of its own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The next screen [from] opened, checked to be [screen]. */
    static Intent opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    JsonObject room(int id) {
        return server.find("live_rooms", "id", id);
    }

    static boolean has(JsonArray list, int id) {
        for (JsonElement e : list) if (e.getAsInt() == id) return true;
        return false;
    }

    boolean followed(int from, int to) {
        for (JsonElement e : server.list("live_follows")) {
            if (e.getAsJsonObject().get("from").getAsInt() == from && e.getAsJsonObject().get("to").getAsInt() == to) return true;
        }
        return false;
    }

    static RoomMessageDataBean.MessageDataBean message(int type, String text, String imId, String name, String seat) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessageType(type);
        bean.setMessage(text);
        bean.setTXuserId(imId);
        bean.setName(name);
        bean.setMaiId(seat);
        bean.setSex("2");
        return bean;
    }

    /** The intent a tap on [row] of the room list (the mine page's row 直播间) starts. */
    static Intent fromRoomList(String row, Class<?> screen) {
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.torteren.secondmoveliveproject.R.id.tab_mine).performClick();
        click(main.getWindow().getDecorView(), "直播间");
        LiveRoomListActivity list = org.robolectric.Robolectric.buildActivity(LiveRoomListActivity.class, opened(main, LiveRoomListActivity.class)).setup().get();
        click(list.getWindow().getDecorView(), row);
        return opened(list, screen);
    }
}
