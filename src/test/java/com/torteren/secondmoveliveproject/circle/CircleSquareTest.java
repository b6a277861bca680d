/*
 * Signs in before each test, then drives the main screen's circle square under Robolectric. The
 * first test covers the discover feed: liking checked against the server's records, loading more
 * and refreshing by drags, row clicks that start screens, and the back-to-top button. The second
 * covers the recommended page: refreshing it, and the rule that joining needs a selected circle.
 * Screens are never switched for real; each started intent is read back and checked, or fed into a
 * newly built activity.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The circle square's discover feed and recommended circles, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CircleSquareTest extends CircleTestBase {
    /**
     * Runs before each test, so every test starts signed in as the same user.
     */
    @Before
    public void user() throws Exception {
        signIn("13800000001");
    }

    @Test
    public void discoverFeedLoadsLikesPagesAndOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both lists must have loaded (10 feed rows, 2 user rows) before anything is clicked; the
        // later paging and refresh counts are measured against these numbers.
        waitFor(() -> count(main, R.id.rv_recommend) == 10 && count(main, R.id.rv_user) == 2);
        TextView like = row(main, R.id.rv_recommend, 0).findViewById(R.id.tv_zan_count);
        assertEquals("0", like.getText().toString());
        like.performClick();
        waitFor(() -> server.find("feedPostLikes", "postId", 501) != null);
        // The view is looked up again inside the condition because the row may be rebound after
        // the like; holding the old reference could read stale text.
        waitFor(() -> "1".equals(((TextView) row(main, R.id.rv_recommend, 0).findViewById(R.id.tv_zan_count)).getText().toString()));
        // A second click on the same control removes the like, so the record for post 501
        // disappears again.
        row(main, R.id.rv_recommend, 0).findViewById(R.id.tv_zan_count).performClick();
        waitFor(() -> server.find("feedPostLikes", "postId", 501) == null);

        SmartRefreshLayout refresh = main.findViewById(R.id.rv_refresh_layout);
        NestedScrollView scroll = main.findViewById(R.id.ns_view);
        // Scrolling to the bottom first makes the upward drag from 700 to 100 a pull up at the
        // end, which loads more: 10 rows become 12.
        scroll.scrollTo(0, 100000);
        drag(refresh, 700, 100);
        waitFor(() -> count(main, R.id.rv_recommend) == 12);
        scroll.scrollTo(0, 0);
        // Back at the top, a downward drag refreshes; afterwards the user list holds 1 row instead
        // of 2.
        drag(refresh, 100, 700);
        waitFor(() -> count(main, R.id.rv_user) == 1);

        row(main, R.id.rv_recommend, 0).performClick();
        Intent post = started(main);
        assertEquals("DynamicDetailsActivity", target(post));
        assertEquals("501", post.getStringExtra("dongtaiId"));
        // The started intent is fed back into a new details screen to check that the id it carries
        // loads the right post.
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, post).setup().get();
        waitFor(() -> "动态1".equals(((TextView) details.findViewById(R.id.tv_message)).getText().toString()));
        row(main, R.id.rv_recommend, 0).findViewById(R.id.tv_circle).performClick();
        assertEquals("CircleDetailActivity", target(started(main)));
        // The second row's circle label leads to the join screen rather than the detail screen,
        // carrying circle 202.
        row(main, R.id.rv_recommend, 1).findViewById(R.id.tv_circle).performClick();
        Intent join = started(main);
        assertEquals("CircleJoinActivity", target(join));
        assertEquals("202", join.getStringExtra("circle_id"));

        View top = main.findViewById(R.id.tv_back_to_top);
        // Scrolling to 600 makes the back-to-top button visible; clicking it returns the scroll to
        // 0 and hides the button again.
        scroll.scrollTo(0, 600);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void recommendedCirclesRefreshAndJoinTheSelectedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recommended page exists only after this tab is tapped, so square returns null until
        // then; hence the null check inside the wait.
        click(main, R.id.tv_recommend);
        waitFor(() -> square(main, 1) != null && count(square(main, 1), R.id.rv_recommend) == 3);
        // The page view is captured once and reused, so the later reads after refresh go through
        // the same view.
        View page = square(main, 1);
        String first = ((TextView) row(page, R.id.rv_recommend, 0).findViewById(R.id.tv_title)).getText().toString();
        assertEquals("旅行日记", first);
        click(main, R.id.tv_refresh);
        waitFor(() -> !"旅行日记".equals(((TextView) row(page, R.id.rv_recommend, 0).findViewById(R.id.tv_title)).getText().toString()));

        click(main, R.id.tv_join);
        // With nothing selected, join starts no screen and started returns null.
        assertEquals(null, started(main));
        // Selecting the first row after the refresh makes join start the join screen with that
        // circle's bean serialized under "data".
        row(page, R.id.rv_recommend, 0).findViewById(R.id.iv_select).performClick();
        click(main, R.id.tv_join);
        Intent join = started(main);
        assertEquals("CircleJoinActivity", target(join));
        assertEquals("读书会", ((com.torteren.secondmoveliveproject.bean.circle.CircleBean) join.getSerializableExtra("data")).getMinGroupName());
    }
}
