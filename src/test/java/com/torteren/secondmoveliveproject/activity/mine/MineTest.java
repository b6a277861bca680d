/*
 * A shared base for the mine-area tests. Before each test it resets the double-click guard. Its
 * helpers reach a screen by tapping its row on the mine page, build activities, and wait for
 * toasts or texts. ViewFinder finds a shown text view by its prefix.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** The mine area's tests: screens are reached from the mine page's rows. */
abstract class MineTest extends AppTest {
    /** The double-click guard remembers its last click across tests, whose clocks start anew. */
    @Before
    public void forgetLastClick() throws Exception {
        // The guard's last click time is a private static field, so it is reached by reflection.
        java.lang.reflect.Field last = com.tencent.RxRetrofitHttp.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE keeps now minus last from overflowing. With now at 0 that
        // difference is 2^62, far past any window, while MIN_VALUE itself would wrap to a negative
        // value.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Taps the mine page's row [label] and returns the intent it starts. */
    static Intent fromMine(String label) {
        // A fresh main activity is built on each call, so no earlier navigation leaks in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Rows are matched by text prefix. A missing row gives null, and the click then throws.
        ViewFinder.byText(main.getWindow().getDecorView(), label).performClick();
        // Only the started intent is returned; callers build the target activity from it
        // themselves.
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its first load has
        // begun.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) {
        // Only the latest toast counts, and it must match exactly.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitText(Activity a, String text) {
        // Passes once any shown view in the window starts with the text.
        waitFor(() -> ViewFinder.byText(a.getWindow().getDecorView(), text) != null);
    }

    /** Finds the shown view whose text starts with [text]. */
    static final class ViewFinder {
        static View byText(View v, String text) {
            // A view that is not VISIBLE ends the search of its whole subtree.
            if (v.getVisibility() != View.VISIBLE) return null;
            // Matching is by prefix, and the first view in depth-first order wins.
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View found = byText(g.getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
