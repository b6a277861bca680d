/*
 * Robolectric tests of the video tab's card in MainActivity and of the VideoListShortActivity
 * feed, both run against the in-process stub server that AppTest starts. Each test signs a seeded
 * user in before building its screen, registers the video files with ShadowMediaPlayer so playback
 * can start, then drives the views with taps and drags. Tap-driven steps go through click(), which
 * moves the looper clock on before each tap. forgetTaps resets a static double-click guard before
 * each test. pageOf finds the page holding the feed's single player by the Integer tag on the
 * player's grandparent view.
 */
package com.torteren.secondmoveliveproject.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.VideoListShortActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import testsupport.AppTest;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest extends AppTest {
    /** Each test's clock starts again: the double-click guard forgets the last test's taps. */
    @Before
    public void forgetTaps() throws Exception {
        // lastClickTime is a static field, so the null receiver sets the class-wide value through
        // reflection.
        Field last = com.tencent.RxRetrofitHttp.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -10_000);
    }

    /** The device can play the wall's videos. */
    private void playable(String... names) {
        for (String name : names) {
            // An hour long, with an event before its end: the shadow player never reaches the end of a looping video.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(4_000_000, 0);
            // MediaInfo's arguments are the duration and the preparation delay in ms, so the event
            // lands at 3,900,000 ms, 100,000 ms before the 4,000,000 ms end.
            info.scheduleInfoAtOffset(3_900_000, 1, 0);
            // The key is the same full URL the app hands the player, so only the listed file names
            // get this media info.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/" + name), info);
        }
    }

    /**
     * Moves the main looper's clock on by one second before the tap, so taps are always at least a
     * second apart. After the tap it runs everything the tap posted.
     */
    private static void click(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off the queue, so each call returns a
     * later start, or null once none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads BaseVideoView's private mUrl by reflection, which is the address the player was given.
     */
    private static String url(VideoView player) throws Exception {
        Field f = BaseVideoView.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return (String) f.get(player);
    }

    @Test
    public void videoCardPlaysWhileShownAndOffersFeedChatAndCall() throws Exception {
        // signIn stores the token and profile before MainActivity is built, so the screen starts
        // as this user.
        signIn("13800000004");
        playable("v1101.mp4");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.tab_video).performClick();
        // The call button's endless pulse would keep Robolectric's looper from ever idling.
        main.findViewById(R.id.ll_video).clearAnimation();
        FrameLayout card = main.findViewById(R.id.fl_video);
        // Waits until the card holds exactly one child and that VideoView has reached
        // STATE_PLAYING.
        waitFor(() -> card.getChildCount() == 1 && ((VideoView) card.getChildAt(0)).getCurrentPlayState() == VideoView.STATE_PLAYING);
        VideoView player = (VideoView) card.getChildAt(0);
        assertTrue(url(player).endsWith("/files/v1101.mp4"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_online).getVisibility());
        // Switching to the circle tab pauses the card's player, and switching back resumes it.
        click(main.findViewById(R.id.tab_circle));
        assertEquals(VideoView.STATE_PAUSED, player.getCurrentPlayState());
        click(main.findViewById(R.id.tab_video));
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());

        // A tap on the card opens the feed for the card owner's user_id, "1001".
        click(card);
        Intent feed = nextStarted();
        assertEquals(VideoListShortActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("1001", feed.getStringExtra("user_id"));
        click(main.findViewById(R.id.iv_cover));
        // Logs the IM SDK in as im1004 before building the chat screen from the started intent, so
        // the message goes out from that account.
        V2TIMManager.getInstance().login("im1004", "", null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted()).setup().get();
        ((EditText) chat.findViewById(R.id.et_message)).setText("你好");
        chat.findViewById(R.id.tv_send).performClick();
        // Logs in as im1001 and opens the chat with im1004, so the receiving side shows the sent
        // message as its one item.
        V2TIMManager.getInstance().login("im1001", "", null);
        ChatActivity owner = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra(ChatActivity.EXTRA_ID, "im1004")).setup().get();
        waitFor(() -> ((RecyclerView) owner.findViewById(R.id.rv_messages)).getAdapter().getItemCount() == 1);
        click(main.findViewById(R.id.ll_video));
        // The toast comes after the server replies, so this waits for it rather than asserting at
        // once.
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));

        // After switching users, the call button and the cover are both refused. The cover tap
        // starts no activity, so nextStarted() returns null.
        signIn("13800000003");
        click(main.findViewById(R.id.ll_video));
        assertEquals("同性之间,禁止交流", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.iv_cover));
        assertEquals(null, nextStarted());

        // Leaving the screen lets the card's player go.
        screen.destroy();
        // Destroying the screen releases the card's player and puts it back to STATE_IDLE.
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
    }

    @Test
    public void videoFeedPagesOnePlayerRefreshesLoadsMoreAndLikes() throws Exception {
        signIn("13800000002");
        playable("v1101.mp4", "v1103.mp4", "v1104.mp4");
        // The feed is opened directly with the same user_id extra the card passes.
        VideoListShortActivity feed = Robolectric.buildActivity(VideoListShortActivity.class,
                new Intent().putExtra("user_id", "1001")).setup().get();
        ViewPager2 pages = feed.findViewById(R.id.vp2);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) pages.getChildAt(0)).getAdapter();
        // The first load holds two videos, and the player sits on page 0.
        waitFor(() -> adapter.getItemCount() == 2 && pageOf(feed) == 0);
        assertTrue(url(feed.getVideoView()).endsWith("/files/v1101.mp4"));

        pages.beginFakeDrag();
        // The drag moves the pages by 0.6 of the pager's height, past the halfway point, so the
        // pager settles on the next page. That page plays v1103.mp4.
        pages.fakeDragBy(-pages.getHeight() * 0.6f);
        pages.endFakeDrag();
        waitFor(() -> pageOf(feed) == 1);
        assertTrue(url(feed.getVideoView()).endsWith("/files/v1103.mp4"));

        View refresh = feed.findViewById(R.id.srView);
        com.torteren.secondmoveliveproject.activity.shop.ShopTest.drag(refresh, 400, 100);
        // Dragging the refresh layout makes the feed load more, so the adapter grows from 2 to 3
        // items.
        waitFor(() -> adapter.getItemCount() == 3);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) refresh).autoRefresh();
        // autoRefresh reloads the first batch, back to 2 items. The wait also needs the player to
        // have moved to the page the pager now shows.
        waitFor(() -> adapter.getItemCount() == 2 && pageOf(feed) == pages.getCurrentItem());
        // The pager may stay on page 0 or page 1 after the reload, so the expected file follows
        // whichever item is current.
        assertTrue(url(feed.getVideoView()).endsWith(pages.getCurrentItem() == 0 ? "/files/v1101.mp4" : "/files/v1103.mp4"));

        // The player's grandparent is the page view, the same view whose tag pageOf reads. Its
        // like and chat buttons belong to the playing video.
        View page = (View) feed.getVideoView().getParent().getParent();
        click(page.findViewById(R.id.tv_like_num));
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server keeps two feedVideoLikes entries after this like.
        assertEquals(2, server.list("feedVideoLikes").size());
        click(page.findViewById(R.id.tv_chat));
        assertEquals("im1001", nextStarted().getStringExtra(ChatActivity.EXTRA_ID));

        // The same like button, tapped as user 13800000003, is refused with a toast. The server's
        // like list stays at two.
        signIn("13800000003");
        click(page.findViewById(R.id.tv_like_num));
        assertEquals("同性之间,禁止交流", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.list("feedVideoLikes").size());
    }

    /** The position of the page that holds the feed's player, or -1. */
    private static int pageOf(VideoListShortActivity feed) {
        View player = feed.getVideoView();
        // If there is no player, or it is not attached two levels deep, the result is -1. waitFor
        // calls this while pages are still being built.
        if (player == null || player.getParent() == null || player.getParent().getParent() == null) return -1;
        Object tag = ((View) player.getParent().getParent()).getTag();
        // The page's tag is its adapter position, so the result compares directly with the pager's
        // current item.
        return tag instanceof Integer ? (Integer) tag : -1;
    }
}
