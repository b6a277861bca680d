/*
 * Robolectric tests walk a signed-in user through the circle screens and check both the views and
 * the records in the `server` object inherited from `CircleTestBase`. Screens are chained the way
 * the app chains them: a tap makes one activity start another, `started` reads that intent, and
 * the next activity is built from it. The sign-in and the server data carry across every activity
 * built within one test. Some activities, such as `main` and `my`, stay alive while another screen
 * changes data, so the tests can check that those already-built lists update without being
 * rebuilt.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleCreateActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDynamicDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleMasterAuthenticationActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleReleaseActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity;
import com.torteren.secondmoveliveproject.activity.circle.MyCircleActivity;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Joined and created circles, search, a circle's page, joining, creating and a paid post, its pictures, the way to master authentication. */
@RunWith(RobolectricTestRunner.class)
public class CircleBrowseTest extends CircleTestBase {
    /**
     * Builds the launch intent the circle screens read. The id travels as a String extra under
     * "circle_id", for example "203" for the circle being joined.
     */
    private static Intent circle(Class<?> screen, String id) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("circle_id", id);
    }

    /** Taps picture slot [slot] of [form] and picks a picture on the device; waits for its upload. */
    private static void pickPicture(android.app.Activity form, int slot) {
        // The picture list keeps one row more than the pictures picked so far, so picking into
        // slot 0 waits for 2 rows and slot 1 waits for 3.
        row(form, R.id.rv, slot).performClick();
        // Takes the pick request the form started for a result, so the reply below can be matched
        // to that request.
        Intent pick = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/" + slot);
        // Registers three bytes for this uri, so the form reads real data when it opens the picked
        // picture for upload.
        org.robolectric.Shadows.shadowOf(form.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> count(form, R.id.rv) == slot + 2);
    }

    /**
     * User 1001 starts with 1 circle joined on the square page, 2 joined in My circles and 2 rows
     * in the created tab. After joining circle 203, both lists that were built earlier must grow
     * without being rebuilt.
     */
    @Test
    public void joinedAndCreatedListsFollowTheServerAndJoins() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_joined);
        // `square(main, 2)` can be null until that page exists, so the wait checks it before
        // counting rows.
        waitFor(() -> square(main, 2) != null && count(square(main, 2), R.id.rv_join) == 1);
        assertEquals(View.GONE, square(main, 2).findViewById(R.id.ll_search).getVisibility());

        click(main, R.id.tab_mine);
        MainActivity shown = main;
        View mineRow = null;
        // The "my circles" entry is found by its label among the touchable views; if several
        // match, the last one wins.
        for (View v : shown.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "我的圈子".contentEquals(((TextView) v).getText())) mineRow = v;
        }
        mineRow.performClick();
        Intent mine = started(main);
        assertEquals("MyCircleActivity", target(mine));
        MyCircleActivity my = Robolectric.buildActivity(MyCircleActivity.class, mine).setup().get();
        waitFor(() -> count(my, R.id.rv_join) == 2);
        click(my, R.id.tv_created);
        waitFor(() -> count(my, R.id.rv) == 2);
        assertEquals("健身打卡", ((TextView) row(my, R.id.rv, 0).findViewById(R.id.tv_title)).getText().toString());
        // The last row in the created list is the create entry rather than a circle, so tapping it
        // starts no screen.
        assertEquals(View.VISIBLE, row(my, R.id.rv, 1).findViewById(R.id.ll_create).getVisibility());
        row(my, R.id.rv, 1).performClick();
        assertNull(started(my));
        click(my, R.id.tv_mine);
        waitFor(() -> count(my, R.id.recycler_view) == 2);

        CircleJoinActivity join = Robolectric.buildActivity(CircleJoinActivity.class, circle(CircleJoinActivity.class, "203")).setup().get();
        waitFor(() -> "美食分享".contentEquals(((TextView) join.findViewById(R.id.tv_name)).getText()));
        // A free circle: the join goes straight through, the join screen closes and the circle
        // page opens.
        click(join, R.id.tv_join);
        waitFor(join::isFinishing);
        assertTrue(member(203, 1001));
        assertEquals("CircleDetailActivity", target(started(join)));
        // `my` and `main` were built before the join; counts rising from 2 to 3 and from 1 to 2
        // prove they follow the join on their own.
        waitFor(() -> count(my, R.id.rv_join) == 3);
        waitFor(() -> count(square(main, 2), R.id.rv_join) == 2);

        // This account belongs to no circle, so My circles shows its empty state, whose search
        // entry leads to the search screen.
        signIn("13800000004");
        MyCircleActivity empty = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.ll_search).getVisibility() == View.VISIBLE);
        click(empty, R.id.ll_search);
        assertEquals("CircleSearchActivity", target(started(empty)));
    }

    /**
     * Same join check as above, but after every page fragment has been detached and re-attached.
     * Lists whose views are rebuilt must still hear about a later join.
     */
    @Test
    public void circleListsStillFollowJoinsAfterTheirViewsAreRebuilt() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching tabs first makes sure the square page and its child fragments exist before
        // they are rebuilt.
        click(main, R.id.tv_recommend);
        click(main, R.id.tv_joined);
        waitFor(() -> square(main, 2) != null && count(square(main, 2), R.id.rv_join) == 1);
        MyCircleActivity my = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        click(my, R.id.tv_created);
        click(my, R.id.tv_mine);
        waitFor(() -> count(my, R.id.rv_join) == 2);
        // Covers the square page's child fragments inside MainActivity's "page0" and My circles'
        // own fragments.
        for (androidx.fragment.app.FragmentManager fm : new androidx.fragment.app.FragmentManager[]{
                main.getSupportFragmentManager().findFragmentByTag("page0").getChildFragmentManager(), my.getSupportFragmentManager()}) {
            for (androidx.fragment.app.Fragment page : fm.getFragments()) {
                // `commitNow` runs each detach and attach at once, so each view is torn down and
                // rebuilt before the next step.
                fm.beginTransaction().detach(page).commitNow();
                fm.beginTransaction().attach(page).commitNow();
            }
        }
        // The rebuild alone must not change the counts; only the join below may raise them.
        waitFor(() -> count(my, R.id.rv_join) == 2 && count(square(main, 2), R.id.rv_join) == 1);
        CircleJoinActivity join = Robolectric.buildActivity(CircleJoinActivity.class, circle(CircleJoinActivity.class, "203")).setup().get();
        waitFor(() -> "美食分享".contentEquals(((TextView) join.findViewById(R.id.tv_name)).getText()));
        click(join, R.id.tv_join);
        waitFor(join::isFinishing);
        waitFor(() -> count(my, R.id.rv_join) == 3);
        waitFor(() -> count(square(main, 2), R.id.rv_join) == 2);
    }

    /**
     * Searches by the displayed circle number, such as 10202, not by record id. A hit shows one
     * row and hides the empty state, a miss shows no rows and the empty state.
     */
    @Test
    public void searchByCircleId() throws Exception {
        signIn("13800000001");
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class).setup().get();
        View empty = search.findViewById(R.id.state_layout);
        type(search, R.id.et_content, "10202");
        click(search, R.id.tv_search);
        waitFor(() -> count(search, R.id.rv) == 1);
        assertEquals(View.GONE, empty.getVisibility());
        type(search, R.id.et_content, "99999");
        click(search, R.id.tv_search);
        waitFor(() -> count(search, R.id.rv) == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        type(search, R.id.et_content, "10201");
        click(search, R.id.tv_search);
        waitFor(() -> count(search, R.id.rv) == 1);
        // A blank query is checked right away with no wait, so the results must clear as soon as
        // search is tapped.
        type(search, R.id.et_content, " ");
        click(search, R.id.tv_search);
        assertEquals(0, count(search, R.id.rv));
        type(search, R.id.et_content, "10202");
        click(search, R.id.tv_search);
        waitFor(() -> count(search, R.id.rv) == 1);
        // Two searches back to back: the wait watches for the second circle's title in the last
        // row, then exactly one row must remain, so new results replace old ones rather than add
        // to them.
        type(search, R.id.et_content, "10201");
        click(search, R.id.tv_search);
        waitFor(() -> "摄影爱好者".contentEquals(((TextView) row(search, R.id.rv, count(search, R.id.rv) - 1).findViewById(R.id.tv_title)).getText()));
        assertEquals(1, count(search, R.id.rv));
        row(search, R.id.rv, 0).performClick();
        Intent open = started(search);
        assertEquals("CircleDetailActivity", target(open));
        // The row for 10201 opens the circle page with record id 201 as an int "id" extra.
        assertEquals(201, open.getIntExtra("id", 0));
    }

    /**
     * Circle 201 shows 4 posts; row 3 is the paid album and row 2 is a free post. A tap on the
     * like button adds the user to record 302's likes, and a second tap takes them out again.
     */
    @Test
    public void circlePageShowsPostsTabsLikesAndWays() throws Exception {
        signIn("13800000001");
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, circle(CircleDetailActivity.class, "201")).setup().get();
        waitFor(() -> count(detail, R.id.rv_dynamic) == 4 && "摄影爱好者".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        View paid = row(detail, R.id.rv_dynamic, 3);
        assertEquals("￥ 5", ((TextView) paid.findViewById(R.id.tv_photo_money)).getText().toString());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_pyj).getVisibility());
        View flower = row(detail, R.id.rv_dynamic, 2);
        assertEquals("今天拍的花", ((TextView) flower.findViewById(R.id.tv_content)).getText().toString());
        flower.findViewById(R.id.lltv_zan).performClick();
        // The row is fetched again, so the check reads whatever view holds position 2 after the
        // like is applied.
        waitFor(() -> "1".contentEquals(((TextView) row(detail, R.id.rv_dynamic, 2).findViewById(R.id.tv_zan_count)).getText()));
        assertEquals(1, record("circlePosts", 302).getAsJsonArray("likes").size());
        row(detail, R.id.rv_dynamic, 2).findViewById(R.id.lltv_zan).performClick();
        waitFor(() -> record("circlePosts", 302).getAsJsonArray("likes").size() == 0);

        // Each part of a post row leads somewhere different: the body opens the post detail and
        // the avatar opens the author's profile.
        row(detail, R.id.rv_dynamic, 2).performClick();
        assertEquals("CircleDynamicDetailActivity", target(started(detail)));
        row(detail, R.id.rv_dynamic, 2).findViewById(R.id.iv_avatar).performClick();
        assertEquals("PersonalDetailsActivity", target(started(detail)));
        // Tab 1 filters the list down to 1 post, while tab 2 opens the sign-in list as a separate
        // screen rather than filtering.
        row(detail, R.id.rv_tab, 1).performClick();
        waitFor(() -> count(detail, R.id.rv_dynamic) == 1);
        row(detail, R.id.rv_tab, 2).performClick();
        assertEquals("CircleSignInListActivity", target(started(detail)));
        click(detail, R.id.tv_setting);
        Intent settings = started(detail);
        assertEquals("CircleDetailSettingActivity", target(settings));
        // The settings screen gets the whole CircleBean under "data", not just an id.
        assertEquals(201, ((CircleBean) settings.getSerializableExtra("data")).getId());
    }

    /**
     * Circle 202 charges to join: the tap opens a pay dialog, and choosing the yearly option ends
     * with a "payment not completed" toast. The user does not become a member and the join screen
     * stays open.
     */
    @Test
    public void paidCircleStaysClosedUntilPaid() throws Exception {
        signIn("13800000001");
        CircleJoinActivity join = Robolectric.buildActivity(CircleJoinActivity.class, circle(CircleJoinActivity.class, "202")).setup().get();
        waitFor(() -> "旅行日记".contentEquals(((TextView) join.findViewById(R.id.tv_name)).getText()));
        click(join, R.id.tv_join);
        dialog().findViewById(R.id.ll_year).performClick();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(member(202, 1001));
        assertFalse(join.isFinishing());
    }

    /**
     * Saving with no name shows the "enter a circle name" toast and saves nothing. With a name,
     * the circle is stored and the created tab, opened through "page" 1, grows from 2 rows to 3.
     */
    @Test
    public void createCircleRefusesAnEmptyName() throws Exception {
        signIn("13800000001");
        CircleCreateActivity create = Robolectric.buildActivity(CircleCreateActivity.class).setup().get();
        click(create, R.id.tv_save);
        assertEquals("请输入圈子名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_name, "跑步团");
        click(create, R.id.tv_save);
        waitFor(create::isFinishing);
        assertTrue(server.find("circles", "minGroupName", "跑步团") != null);
        MyCircleActivity my = Robolectric.buildActivity(MyCircleActivity.class, new Intent().putExtra("page", 1)).setup().get();
        waitFor(() -> count(my, R.id.rv) == 3);
    }

    /**
     * User 1003 has 3 joined rows. Tapping the third row opens nothing, but its add icon opens
     * master authentication, which refuses to save until a name and a picture are both given.
     */
    @Test
    public void masterAuthenticationUploadsPicturesAndWaitsForReview() throws Exception {
        signIn("13800000003");
        MyCircleActivity my = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        waitFor(() -> count(my, R.id.rv_join) == 3);
        row(my, R.id.rv_join, 2).performClick();
        assertNull(started(my));
        row(my, R.id.rv_join, 2).findViewById(R.id.img_add).performClick();
        CircleMasterAuthenticationActivity auth = Robolectric.buildActivity(CircleMasterAuthenticationActivity.class, started(my)).setup().get();
        click(auth, R.id.tv_save);
        assertEquals("请填写姓名并上传图片", ShadowToast.getTextOfLatestToast());
        pickPicture(auth, 0);
        type(auth, R.id.et_name, "阿强");
        click(auth, R.id.tv_save);
        waitFor(auth::isFinishing);
        // After saving, the user's isSettled flag is still 0, and the stored request points at an
        // uploaded file path instead of the device uri.
        assertEquals(0, record("users", 1003).get("isSettled").getAsInt());
        assertTrue(server.list("circleMasterAuths").get(0).getAsJsonObject().get("images").getAsString().contains("/files/"));
    }

    /**
     * The pay dialog must pass four checks before it accepts a price. The posted album then shows
     * its price and lock to everyone; inside the post, the author sees every picture unlocked,
     * while another user sees only the preview count unlocked.
     */
    @Test
    public void paidPostIsSentAndShowsLockedToOthers() throws Exception {
        signIn("13800000001");
        CircleBean circle = new CircleBean();
        circle.setId(201);
        circle.setMinGroupName("摄影爱好者");
        CircleReleaseActivity release = Robolectric.buildActivity(CircleReleaseActivity.class,
                new Intent().putExtra("data", circle)).setup().get();
        click(release, R.id.tv_pay);
        Dialog cancelled = dialog();
        cancelled.findViewById(R.id.iv_open_pay).performClick();
        ((TextView) cancelled.findViewById(R.id.et_price)).setText("3");
        ((TextView) cancelled.findViewById(R.id.et_total)).setText("2");
        assertTrue(((android.widget.CheckBox) cancelled.findViewById(R.id.cb_image)).isChecked());
        // Cancelling throws away what was typed, so the button keeps its default label rather than
        // showing a price.
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals("付费设置", ((TextView) release.findViewById(R.id.tv_pay)).getText().toString());
        click(release, R.id.tv_pay);
        Dialog pay = dialog();
        // The messages are listed in the order the dialog checks its fields. Each pass taps
        // confirm, expects the next message, then fixes only that field so the next confirm
        // reaches the next check.
        String[] refusals = {"未开启付费", "未设置付费金额", "付费内容未填写完整，请选择付费内容", "请设置大于0预览数量"};
        Runnable[] fixes = {() -> pay.findViewById(R.id.iv_open_pay).performClick(),
                () -> ((TextView) pay.findViewById(R.id.et_price)).setText("8"),
                () -> pay.findViewById(R.id.ll_image).performClick(),
                () -> ((TextView) pay.findViewById(R.id.et_total)).setText("1")};
        for (int i = 0; i < 4; i++) {
            pay.findViewById(R.id.tv_confirm).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            fixes[i].run();
        }
        pay.findViewById(R.id.tv_confirm).performClick();
        // The accepted price of 8 replaces the button label.
        assertEquals("￥ 8", ((TextView) release.findViewById(R.id.tv_pay)).getText().toString());
        pickPicture(release, 0);
        pickPicture(release, 1);
        type(release, R.id.et_content, "新的付费相册");
        click(release, R.id.tv_save);
        waitFor(release::isFinishing);
        CircleDetailActivity mine = Robolectric.buildActivity(CircleDetailActivity.class, circle(CircleDetailActivity.class, "201")).setup().get();
        // Circle 201 had 4 posts, so the new album makes 5 and appears first.
        waitFor(() -> count(mine, R.id.rv_dynamic) == 5);
        row(mine, R.id.rv_dynamic, 0).performClick();
        RecyclerView all = Robolectric.buildActivity(CircleDynamicDetailActivity.class, started(mine)).setup().get().findViewById(R.id.rv_images);
        // For the author, picture 1 of the album has no pay button.
        assertEquals(View.GONE, row(all, 1).findViewById(R.id.tv_pay).getVisibility());

        signIn("13800000003");
        CircleDetailActivity other = Robolectric.buildActivity(CircleDetailActivity.class, circle(CircleDetailActivity.class, "201")).setup().get();
        waitFor(() -> count(other, R.id.rv_dynamic) == 5);
        View first = row(other, R.id.rv_dynamic, 0);
        assertEquals("新的付费相册", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_pyj).getVisibility());
        assertEquals("￥ 8", ((TextView) first.findViewById(R.id.tv_photo_money)).getText().toString());
        first.performClick();
        RecyclerView locked = Robolectric.buildActivity(CircleDynamicDetailActivity.class, started(other)).setup().get().findViewById(R.id.rv_images);
        assertEquals(View.GONE, row(locked, 0).findViewById(R.id.tv_pay).getVisibility());
        // Two pictures with a preview count of 1 leave picture 0 open and 1 picture locked, hence
        // the tip "pay to see 1 picture".
        assertEquals("付费查看1张图片", ((TextView) row(locked, 1).findViewById(R.id.tv_pay_show_tip)).getText().toString());
    }
}
