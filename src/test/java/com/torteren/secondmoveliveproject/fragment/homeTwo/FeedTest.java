/*
 * Robolectric tests of the feed tab and the screens reached from it: post details with comments,
 * replies and report; a user's profile page; the follow and fan pages. One test covers a gift-wall
 * reply that arrives after its page is gone. Each test starts signed in as the second user with
 * the main screen built. Started intents are read from the application shadow and often fed into
 * newly built activities. The click helper idles the main looper so each click's posted work has
 * run before the next check.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansCSSJActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.VideoActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.CommentReplyActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.AppTest;

/**
 * The very tall screen lets the feed lay out all four rows as children at once, so getChildAt(i)
 * matches adapter position i.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class FeedTest extends AppTest {
    /**
     * Rebuilt before every test after sign-in, so no state carries over between tests.
     */
    private MainActivity main;

    @Before
    public void startSignedIn() throws Exception {
        signIn("13800000002");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The application shadow queues starts from every activity, so intents launched from details
     * or profile screens are caught too; each call removes the intent it returns from the queue.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted to the main thread, so its effects are visible to
        // the next assertion.
        ShadowLooper.idleMainLooper();
    }

    /** The feed page, once its four posts show. */
    private RecyclerView feed() {
        click(main.findViewById(R.id.tab_dynamic));
        RecyclerView rv = main.findViewById(R.id.rv_dynamic);
        // Opening the tab starts the load; four children means every post is bound.
        waitFor(() -> rv.getChildCount() == 4);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedLikesHeartsChatsOpensAndDeletesOwnPost() {
        RecyclerView rv = feed();
        View hike = rv.getChildAt(0);
        assertEquals("周末一起去爬山吗", text(hike, R.id.message_item));
        assertEquals("2", text(hike, R.id.tv_dianZan));
        click(hike.findViewById(R.id.ll_dianZan));
        // Liking the first post raises its count from 2 to 3, and the server then holds 3 like
        // records in total.
        waitFor(() -> text(rv.getChildAt(0), R.id.tv_dianZan).equals("3"));
        assertEquals(3, server.list("feedPostLikes").size());

        assertEquals(View.VISIBLE, hike.findViewById(R.id.rlHeart).getVisibility());
        // The heart button shows on another user's post; after the success toast the chat button
        // appears on that row and on row 3.
        click(hike.findViewById(R.id.rlHeart));
        waitFor(() -> "心动成功".equals(ShadowToast.getTextOfLatestToast()));
        View chat = rv.getChildAt(0).findViewById(R.id.tvChat);
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(3).findViewById(R.id.tvChat).getVisibility());
        click(chat);
        // The chat opens with the post author's IM id, matching user 1001 whose page opens at the
        // avatar below.
        assertEquals("im1001", nextStarted().getStringExtra(ChatActivity.EXTRA_ID));

        click(rv.getChildAt(0).findViewById(R.id.message_item));
        Intent details = nextStarted();
        assertEquals(DynamicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("701", details.getStringExtra("dongtaiId"));
        click(rv.getChildAt(0).findViewById(R.id.image_heard));
        Intent page = nextStarted();
        assertEquals("1001", page.getStringExtra("userid"));
        assertEquals("other", page.getStringExtra("isSelfOrOther"));
        click(rv.getChildAt(0).findViewById(R.id.ll_shareFX));
        // Sharing starts a system chooser rather than a named screen.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        View mine = rv.getChildAt(1);
        // The more button is hidden on another user's post and shown on row 1, the signed-in
        // user's own post.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.rl_moreOnclick).getVisibility());
        click(mine.findViewById(R.id.rl_moreOnclick));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first item of the more dialog deletes the post: the list drops from 4 to 3 rows and
        // record 702 leaves the server.
        shadowOf(dialog).clickOnItem(0);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertNull(server.find("feedPosts", "id", 702));
    }

    @Test
    public void postDetailsCommentsRepliesAndReport() {
        // Signs in again through the quick-login screen; it finishes and starts the main screen
        // before the feed is opened.
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(feed().getChildAt(0).findViewById(R.id.message_item));
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, nextStarted()).setup().get();
        RecyclerView comments = details.findViewById(R.id.rv_comments);
        waitFor(() -> comments.getChildCount() == 2);
        View first = comments.getChildAt(0);
        // The first comment shows its reply count and a like count of 1, which becomes 2 after its
        // like control is clicked.
        assertEquals("共2条回复", text(first, R.id.commt_size));
        assertTrue(texts(details).contains("小明："));
        assertEquals("1", text(first, R.id.tv_pinglunDZNum));
        click(first.findViewById(R.id.ll_pinglunDZ));
        waitFor(() -> text(comments.getChildAt(0), R.id.tv_pinglunDZNum).equals("2"));

        ((EditText) details.findViewById(R.id.et_comment)).setText("我也想去");
        click(details.findViewById(R.id.tv_send));
        waitFor(() -> comments.getChildCount() == 3);
        // The new comment is stored under user 1002, the signed-in user, and shows as the last
        // row.
        assertEquals(1002, server.find("feedComments", "neirong", "我也想去").get("userId").getAsInt());
        View own = comments.getChildAt(2);
        assertEquals("我也想去", text(own, R.id.comm_count));
        // Only the user's own comment shows a delete control; deleting it removes both the row and
        // the server record.
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.tv_del).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_del).getVisibility());
        click(own.findViewById(R.id.tv_del));
        waitFor(() -> comments.getChildCount() == 2);
        assertNull(server.find("feedComments", "neirong", "我也想去"));

        // Clicking the reply count opens the reply screen with two replies; sending one makes
        // three.
        click(comments.getChildAt(0).findViewById(R.id.commt_size));
        CommentReplyActivity replies = Robolectric.buildActivity(CommentReplyActivity.class, nextStarted()).setup().get();
        RecyclerView rows = replies.findViewById(R.id.rv_replies);
        waitFor(() -> rows.getChildCount() == 2);
        ((EditText) replies.findViewById(R.id.et_reply)).setText("带上我");
        click(replies.findViewById(R.id.tv_send));
        waitFor(() -> rows.getChildCount() == 3);
        assertTrue(texts(replies).contains("带上我"));

        click(details.findViewById(R.id.tv_report));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, nextStarted()).setup().get();
        ((EditText) report.findViewById(R.id.et_reason)).setText("广告");
        click(report.findViewById(R.id.tv_submit));
        waitFor(report::isFinishing);
        // The report is stored against post 701 with the reason typed in.
        assertEquals("广告", server.find("feedReports", "postId", 701).get("content").getAsString());
    }

    @Test
    public void personalPageShowsProfileGiftsBadgesTagsAndPosts() {
        click(feed().getChildAt(0).findViewById(R.id.image_heard));
        PersonalDetailsActivity page = Robolectric.buildActivity(PersonalDetailsActivity.class, nextStarted()).setup().get();
        RecyclerView posts = page.findViewById(R.id.rv_posts);
        // The gift list view may not exist until the profile data arrives, so it is null-checked
        // before its rows are counted. The gift and badge lists must each hold two rows.
        waitFor(() -> posts.getChildCount() == 2 && page.findViewById(R.id.recyc_liwu_view) != null
                && ((RecyclerView) page.findViewById(R.id.recyc_liwu_view)).getChildCount() == 2
                && ((RecyclerView) page.findViewById(R.id.recyclerviewAuth)).getChildCount() == 2);
        List<String> shown = texts(page);
        for (String s : new String[]{"小明", "12条帖子", "户外俱乐部", "x3", "实名认证", "ID:u1001", "男·28岁", "账号：u1001", "星座：狮子座"}) {
            assertTrue(s, shown.contains(s));
        }
        RecyclerView photos = page.findViewById(R.id.rv_photo);
        assertEquals(2, photos.getChildCount());
        assertEquals("clear", photos.getChildAt(0).getTag());

        click(page.findViewById(R.id.tvCopyAccount));
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("u1001", cm.getText().toString());
        assertEquals("账号已复制", ShadowToast.getTextOfLatestToast());
        click(page.findViewById(R.id.cl_circle));
        // The circle row starts its screen for a result, so it is read with
        // getNextStartedActivityForResult rather than nextStarted.
        assertEquals(CircleJoinActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

        assertEquals(View.VISIBLE, posts.getChildAt(0).findViewById(R.id.recyc_image_view).getVisibility());
        click(posts.getChildAt(1).findViewById(R.id.rl_video));
        Intent video = nextStarted();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // Only the path end is checked, since the full video URL starts with the server's own
        // address.
        assertTrue(video.getStringExtra("video_url").endsWith("/files/sea.mp4"));

        // Built with only the "self" extra and no user id; this page shows the signed-in user's
        // single post with its more button visible.
        PersonalDetailsActivity self = Robolectric.buildActivity(PersonalDetailsActivity.class,
                new Intent().putExtra("isSelfOrOther", "self")).setup().get();
        RecyclerView own = self.findViewById(R.id.rv_posts);
        waitFor(() -> own.getChildCount() == 1 && texts(self).contains("女·25岁"));
        assertEquals(View.VISIBLE, own.getChildAt(0).findViewById(R.id.iv_more).getVisibility());
    }

    @Test
    public void aGiftWallReplyAfterThePageClosedIsIgnored() {
        java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);
        // The gift-wall request is held until the latch opens, then answered with an error, so its
        // reply reaches a page that has already been destroyed.
        server.route(com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi.APP_getTgiftQiang, req -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the interruption is not lost after the wait ends.
                Thread.currentThread().interrupt();
            }
            throw new server.StubServer.ApiError(1, "later"); // then the gift wall's own answer
        });
        org.robolectric.android.controller.ActivityController<PersonalDetailsActivity> page = Robolectric.buildActivity(
                PersonalDetailsActivity.class, new Intent().putExtra("userid", "1001").putExtra("isSelfOrOther", "other")).setup();
        waitFor(() -> page.get().findViewById(R.id.recyc_liwu_view) != null);
        // The page is torn down before the latch is released, which guarantees the reply arrives
        // late.
        page.pause().stop().destroy();
        closed.countDown();
        // The test passes when OkHttp has no running calls left, meaning the late reply was
        // delivered and handled without an error escaping.
        waitFor(() -> com.tencent.RxRetrofitHttp.EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void followsAndFansPagesPickedByTheExtraAndTabs() {
        click(main.findViewById(R.id.tab_mine));
        click(rowOfMine("关注和粉丝"));
        FollowersAndFansActivity both = Robolectric.buildActivity(FollowersAndFansActivity.class,
                nextStarted().putExtra("isFollowerOrFans", "Fans")).setup().get();
        ViewPager pager = both.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(both.findViewById(R.id.tv_title_right).getBackground());
        assertNull(both.findViewById(R.id.tv_title_left).getBackground());
        waitFor(() -> texts(both).contains("小美"));
        // Tapping the leftmost title moves the pager to page 0; swiping to page 1 moves the
        // highlight to the left title.
        click(both.findViewById(R.id.tv_title_left_pinmi));
        assertEquals(0, pager.getCurrentItem());
        waitFor(() -> texts(both).contains("88"));
        assertTrue(texts(both).contains("阿强"));
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertNotNull(both.findViewById(R.id.tv_title_left).getBackground());
        assertNull(both.findViewById(R.id.tv_title_left_pinmi).getBackground());

        click(rowOfMine("我的粉丝"));
        FollowersAndFansCSSJActivity fans = Robolectric.buildActivity(FollowersAndFansCSSJActivity.class, nextStarted()).setup().get();
        // The fans screen opens on page 1 with its right title in white; tapping the left title
        // loads the other list.
        assertEquals(1, ((ViewPager) fans.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(fans.getResources().getColor(R.color.white), ((TextView) fans.findViewById(R.id.tv_title_right)).getCurrentTextColor());
        waitFor(() -> texts(fans).contains("小美"));
        click(fans.findViewById(R.id.tv_title_left));
        waitFor(() -> texts(fans).contains("阿强"));
    }

    private View rowOfMine(String label) {
        // Searches every touchable view in the window for a text view whose text equals the label
        // exactly. If none matches, it throws with the label, so the failure names the missing
        // row.
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v;
        }
        throw new AssertionError(label);
    }
}
