package com.torteren.secondmoveliveproject.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

/** Helpers of the circle tests: rows of lists, dialogs, started screens and the stand-in's records. */
abstract class CircleTestBase extends AppTest {
    static int count(Activity a, int id) {
        return count(a.getWindow().getDecorView(), id);
    }

    static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row [i] of list [id], laid out. */
    static View row(Activity a, int id, int i) {
        return row((RecyclerView) a.findViewById(id), i);
    }

    static View row(View root, int id, int i) {
        return row((RecyclerView) root.findViewById(id), i);
    }

    /** Page [i] of the circle square (0 discover, 1 recommended, 2 joined) on the main screen. */
    static View square(androidx.fragment.app.FragmentActivity main, int i) {
        androidx.fragment.app.Fragment parent = main.getSupportFragmentManager().findFragmentByTag("page0");
        androidx.fragment.app.Fragment page = parent.getChildFragmentManager().findFragmentByTag("circle" + i);
        return page == null ? null : page.getView();
    }

    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A finger drag over [v] from y [from] to y [to] (a pull down refreshes, a pull up at the end loads more). */
    static void drag(View v, float from, float to) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // a refresh that is finishing ignores pulls
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, from, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 100, to, 0));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String target(Intent i) {
        return i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    JsonObject record(String list, Object id) {
        return server.find(list, "id", id);
    }

    boolean member(int circle, int user) {
        for (com.google.gson.JsonElement e : server.list("circleMembers")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("groupId").getAsInt() == circle && m.get("userId").getAsInt() == user) return true;
        }
        return false;
    }
}
