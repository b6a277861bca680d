/*
 * Decides at start whether to show the app at all: a signed-out user is handed to
 * QuickLoginActivity and this screen closes, otherwise each bottom tab gets a click that goes
 * through showPage. showPage keeps one lazily created fragment per tab in pages, indexed like
 * TABS, and current remembers which page is visible. Switching hides the old page and adds or
 * shows the new one in a single transaction, so each page is built once and keeps its state while
 * hidden.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.fragment.MineFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.DynamicListFragment;
import com.torteren.secondmoveliveproject.fragment.video.ShortVideoFragment;
import com.torteren.secondmoveliveproject.fragment.circle.CircleParentFragment;
import com.torteren.secondmoveliveproject.utils.AuthUtils;

/** The start: sends a signed-out user to sign in, else shows the four pages behind the bottom tabs. */
public class MainActivity extends AppCompatActivity {
    /**
     * Order matters: a tab id's position here is the page index that createPage switches on, and
     * pages is sized from this array.
     */
    private static final int[] TABS = {R.id.tab_circle, R.id.tab_dynamic, R.id.tab_video, R.id.tab_mine};
    private final Fragment[] pages = new Fragment[TABS.length];
    /**
     * -1 means no page is shown yet, so the first showPage has nothing to hide and index 0 never
     * matches it.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AuthUtils.isLogin()) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            // finish and return come before setContentView, so none of the tab setup runs for a
            // signed-out user and this screen leaves the back stack.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            // A fresh copy per pass, because the lambda needs an effectively final value; each
            // listener then shows its own page.
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> showPage(index));
        }
        showPage(0);
    }

    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return new CircleParentFragment();
            case 1:
                return new DynamicListFragment();
            case 2:
                return new ShortVideoFragment();
            // Any index other than 0, 1 or 2 lands here, so tab 3 gets MineFragment.
            default:
                return new MineFragment();
        }
    }

    /** Shows page [index]; the others stay hidden, which tells a page such as the video card that it is out of sight. */
    public void showPage(int index) {
        // A tap on the open tab does nothing, so the page is not hidden and shown again.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
            pages[current].setUserVisibleHint(false);
        }
        // The first visit builds the page and adds it with the tag page0 to page3; later visits
        // only show the existing instance.
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.fl_content, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        pages[index].setUserVisibleHint(true);
        // commitNow runs the transaction at once, before the tab highlight and current change.
        transaction.commitNow();
        // Exactly the tab at index ends up selected and every other tab is cleared.
        for (int i = 0; i < TABS.length; i++) findViewById(TABS[i]).setSelected(i == index);
        current = index;
    }
}
