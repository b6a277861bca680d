/*
 * Tests the posts of circle 201: its sign-in list, signing in, and the detail of its paid album,
 * each reached by tapping through from the circle page with `circlePage` and `signInPosts`. The
 * checks read post, comment, sign-in and user records on the shared `server`, and one test removes
 * a record there directly to check that a refresh reloads. Some tests switch accounts midway to
 * compare what the owner and a member see.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDynamicDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A circle's sign-in posts, signing in and a post's detail, each reached from the circle's page. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostsTest extends CircleTestBase {
    /**
     * Waits for all 4 posts and the circle's name, so later row lookups find loaded data.
     */
    private CircleDetailActivity circlePage() {
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra("circle_id", "201")).setup().get();
        waitFor(() -> count(detail, R.id.rv_dynamic) == 4 && ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        return detail;
    }

    /**
     * Tab 2 of the circle page starts the sign-in list; its 2 sign-in posts must load before the
     * list is returned.
     */
    private CircleSignInListActivity signInPosts() {
        CircleDetailActivity detail = circlePage();
        row(detail, R.id.rv_tab, 2).performClick();
        CircleSignInListActivity list = Robolectric.buildActivity(CircleSignInListActivity.class, started(detail)).setup().get();
        waitFor(() -> count(list, R.id.recycler_view) == 2);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Taps every option in the shown dialog whose label matches; if none matches, nothing is
     * tapped.
     */
    private static void pick(String option) {
        ViewGroup options = dialog().findViewById(R.id.ll_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (option.contentEquals(((TextView) options.getChildAt(i)).getText())) options.getChildAt(i).performClick();
        }
    }

    /**
     * For user 1001, the sign-in summary shows not signed in today, 0 days in total. Another
     * user's post has its options hidden, and its like count goes from 1 to 2 and back to 1 as the
     * user likes and unlikes it.
     */
    @Test
    public void signInPostsLikeRefreshAndDeleteOwnPost() throws Exception {
        signIn("13800000001");
        CircleSignInListActivity list = signInPosts();
        waitFor(() -> texts(list).contains("今日未签到 · 累计0天"));
        View other = row(list, R.id.recycler_view, 0);
        assertEquals("打卡", text(other, R.id.tv_content));
        assertEquals("1", text(other, R.id.tv_zan_count));
        assertEquals(View.GONE, other.findViewById(R.id.ll_pl).getVisibility());
        other.findViewById(R.id.lltv_zan).performClick();
        waitFor(() -> "2".equals(text(row(list, R.id.recycler_view, 0), R.id.tv_zan_count)));
        assertEquals(2, record("circlePosts", 304).getAsJsonArray("likes").size());
        row(list, R.id.recycler_view, 0).findViewById(R.id.lltv_zan).performClick();
        waitFor(() -> "1".equals(text(row(list, R.id.recycler_view, 0), R.id.tv_zan_count)));

        // Deletes post 304 on the server behind the list's back; only a pull-down refresh, dragged
        // from y 100 to 700, can make the list drop to 1 row.
        server.list("circlePosts").remove(record("circlePosts", 304));
        drag(list.findViewById(R.id.refresh_layout), 100, 700);
        waitFor(() -> count(list, R.id.recycler_view) == 1);

        View own = row(list, R.id.recycler_view, 0);
        // On the user's own post, the options dialog offers only delete. Deleting removes the row
        // and record 303.
        own.findViewById(R.id.ll_pl).performClick();
        ViewGroup options = dialog().findViewById(R.id.ll_options);
        assertEquals(1, options.getChildCount());
        pick("删除");
        waitFor(() -> count(list, R.id.recycler_view) == 0);
        assertNull(record("circlePosts", 303));
    }

    /**
     * Circle owner 1002 gets the count summary (0 signed in today). The options on post 304 set
     * isTop and then isEssence to 2.
     */
    @Test
    public void ownerSeesTheVipSummaryAndTopsAPost() throws Exception {
        signIn("13800000002");
        CircleSignInListActivity list = signInPosts();
        waitFor(() -> texts(list).contains("今日签到0人"));
        row(list, R.id.recycler_view, 0).findViewById(R.id.ll_pl).performClick();
        pick("置顶");
        waitFor(() -> record("circlePosts", 304).get("isTop").getAsInt() == 2);
        row(list, R.id.recycler_view, 0).findViewById(R.id.ll_pl).performClick();
        pick("精华");
        waitFor(() -> record("circlePosts", 304).get("isEssence").getAsInt() == 2);
    }

    /**
     * Sign-in goes from the page, through a confirm dialog, to the sign-in screen. Saving stores
     * one sign-in record, shows a reward of 10 diamonds, leaves user 1001 with 510 diamonds and
     * disables the save button.
     */
    @Test
    public void signingInIsSavedAndShowsTheDiamonds() throws Exception {
        signIn("13800000001");
        CircleDetailActivity detail = circlePage();
        click(detail, R.id.tv_sign_in);
        waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().findViewById(R.id.tvConfirm).performClick();
        CircleSignInActivity sign = Robolectric.buildActivity(CircleSignInActivity.class, started(detail)).setup().get();
        click(sign, R.id.tv_save);
        waitFor(() -> server.list("circleSignIns").size() == 1);
        waitFor(() -> dialog().findViewById(R.id.tv_diamond_number) != null);
        assertEquals("10", ((TextView) dialog().findViewById(R.id.tv_diamond_number)).getText().toString());
        assertEquals(510, record("users", 1001).get("diamonds").getAsInt());
        assertFalse(sign.findViewById(R.id.tv_save).isEnabled());
    }

    /**
     * Paid album 301 has 3 pictures. Picture 0 is free and the other 2 are locked, hence "pay to
     * see 2 pictures".
     */
    @Test
    public void postDetailShowsPaidPicturesAndPrivateComments() throws Exception {
        signIn("13800000001");
        CircleDetailActivity detail = circlePage();
        row(detail, R.id.rv_dynamic, 3).performClick();
        CircleDynamicDetailActivity post = Robolectric.buildActivity(CircleDynamicDetailActivity.class, started(detail)).setup().get();
        assertEquals("付费相册", ((TextView) post.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(3, count(post, R.id.rv_images));
        assertEquals(View.GONE, row(post, R.id.rv_images, 0).findViewById(R.id.tv_pay).getVisibility());
        View locked = row(post, R.id.rv_images, 1);
        assertEquals("付费查看2张图片", text(locked, R.id.tv_pay_show_tip));

        // Comment 0 is another user's private comment: a member sees an anonymous name and a
        // placeholder text.
        waitFor(() -> count(post, R.id.rv_comments) == 2);
        View hidden = row(post, R.id.rv_comments, 0);
        assertEquals("匿名用户", text(hidden, R.id.tv_nick));
        assertEquals("[私密评论]", text(hidden, R.id.tv_content));
        View mine = row(post, R.id.rv_comments, 1);
        assertEquals("想学", text(mine, R.id.tv_content));
        mine.findViewById(R.id.iv_like).performClick();
        waitFor(() -> record("circleComments", 402).getAsJsonArray("likes").size() == 1);
        // Tapping a comment makes the next comment a reply to it, so the sent text gets the "reply
        // to" prefix with that comment's nickname.
        row(post, R.id.rv_comments, 1).performClick();
        type(post, R.id.et_comment, "一起");
        click(post, R.id.tv_send);
        waitFor(() -> count(post, R.id.rv_comments) == 3);
        assertEquals("回复小明：一起", text(row(post, R.id.rv_comments, 2), R.id.tv_content));

        locked.findViewById(R.id.tv_pay).performClick();
        Dialog pay = dialog();
        assertEquals("￥ 5", ((TextView) pay.findViewById(R.id.tv_content)).getText().toString());
        // The payment does not complete, so no buyer is added to post 301.
        pay.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, record("circlePosts", 301).getAsJsonArray("buyers").size());

        // The owner sees 3 comments, with the private one shown under its real nickname and text,
        // and sees every picture unlocked while the list still shows the price.
        signIn("13800000002");
        CircleDetailActivity ownerPage = circlePage();
        row(ownerPage, R.id.rv_dynamic, 3).performClick();
        Activity ownerPost = Robolectric.buildActivity(CircleDynamicDetailActivity.class, started(ownerPage)).setup().get();
        waitFor(() -> count(ownerPost, R.id.rv_comments) == 3);
        assertEquals("阿强", text(row(ownerPost, R.id.rv_comments, 0), R.id.tv_nick));
        assertEquals("好看", text(row(ownerPost, R.id.rv_comments, 0), R.id.tv_content));
        assertEquals(View.GONE, row(ownerPost, R.id.rv_images, 1).findViewById(R.id.tv_pay).getVisibility());
        assertEquals("￥ 5", text(row(ownerPage, R.id.rv_dynamic, 3), R.id.tv_photo_money));
    }
}
