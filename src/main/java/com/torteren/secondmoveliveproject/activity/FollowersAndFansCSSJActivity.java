/*
 * Shows a two-page ViewPager, AttentionFragment then MyFansFragment, under three title tabs. The
 * chosen tab gets a purple background and white text, and the others get no background and black
 * text. initData reads the "isFollowerOrFans" extra, and initView, which depends on it, builds the
 * pager and picks the starting tab and page. Tab clicks call setCurrentItem, and
 * PageChangeListener restyles tv_title_left or tv_title_right when the pager settles on page 0 or
 * 1. Both tv_title_left and tv_title_left_pinmi lead to page 0.
 */
package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragment;
import com.torteren.secondmoveliveproject.adapter.TabFragmentAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.homeTwo.AttentionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description 关注和粉丝
 */
public class FollowersAndFansCSSJActivity extends BaseActivity {

    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_title_left_pinmi)
    TextView tv_title_left_pinmi;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Index 0 is AttentionFragment and index 1 is MyFansFragment; the tab handlers and
     * onPageSelected hard-code these indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;
    /**
     * Stays null without the extra, in which case initView leaves the tabs as the layout styles
     * them and the pager on page 0.
     */
    private String followerOrFans;

    @Override
    public void initData() {
        followerOrFans = getIntent().getStringExtra("isFollowerOrFans");
    }


    @OnClick(com.fuxn.xfkj.R.id.rl_back)
    public void rl_back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_followers_and_fans_cssj;
    }

    @Override
    public void initView() {
        //页面变化监听
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        fragments.add(new AttentionFragment());
        fragments.add(new MyFansFragment());

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        //预加载3个页面
        mViewPager.setOffscreenPageLimit(3);

        // Matching is exact and case-sensitive; any non-null value other than "Follower" or "Fans"
        // highlights tv_title_left_pinmi and opens page 0.
        if (followerOrFans != null) {
            if (followerOrFans.equals("Follower")) {
                tv_title_left.setBackground(getDrawable(R.drawable.purple_22dp_bg));
                tv_title_right.setBackground(null);
                // Each branch sets both the background and the text colour of all three tabs, so
                // whichever tab was white before is returned to black.
                tv_title_left.setTextColor(getResources().getColor(R.color.white));
                tv_title_right.setTextColor(getResources().getColor(R.color.black));
                tv_title_left_pinmi.setTextColor(getResources().getColor(R.color.black));
                tv_title_left_pinmi.setBackground(null);
                // the follow list is the first page here
                mViewPager.setCurrentItem(0);
            } else if (followerOrFans.equals("Fans")) {
                tv_title_right.setBackground(getDrawable(R.drawable.purple_22dp_bg));
                tv_title_right.setTextColor(getResources().getColor(R.color.white));
                tv_title_left.setTextColor(getResources().getColor(R.color.black));
                tv_title_left_pinmi.setTextColor(getResources().getColor(R.color.black));
                tv_title_left.setBackground(null);
                tv_title_left_pinmi.setBackground(null);
                mViewPager.setCurrentItem(1);
            } else {
                tv_title_left_pinmi.setBackground(getDrawable(R.drawable.purple_22dp_bg));
                tv_title_left_pinmi.setTextColor(getResources().getColor(R.color.white));
                tv_title_left.setBackground(null);
                tv_title_right.setBackground(null);
                tv_title_left.setTextColor(getResources().getColor(R.color.black));
                tv_title_right.setTextColor(getResources().getColor(R.color.black));
                mViewPager.setCurrentItem(0);
            }
        }
    }

    @OnClick(R.id.tv_title_left)
    public void tv_title_left() {
        // Every handler resets all three tabs, not just two, so the outcome does not depend on
        // which tab was highlighted before the tap.
        tv_title_left.setBackground(getDrawable(R.drawable.purple_22dp_bg));
        tv_title_left.setTextColor(getResources().getColor(R.color.white));
        tv_title_right.setBackground(null);
        tv_title_left_pinmi.setBackground(null);
        tv_title_left_pinmi.setTextColor(getResources().getColor(R.color.black));
        tv_title_right.setTextColor(getResources().getColor(R.color.black));
        // Moving from page 1 to page 0 also fires onPageSelected(0), which applies this same
        // tv_title_left styling a second time.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_title_left_pinmi)
    public void tv_title_left_pinmi() {
        // Gets the same purple-and-white highlight as the other tabs, with the remaining two reset
        // to black text and no background.
        tv_title_left_pinmi.setBackground(getDrawable(R.drawable.purple_22dp_bg));
        tv_title_left_pinmi.setTextColor(getResources().getColor(R.color.white));
        tv_title_left.setTextColor(getResources().getColor(R.color.black));
        tv_title_right.setTextColor(getResources().getColor(R.color.black));
        tv_title_left.setBackground(null);
        tv_title_right.setBackground(null);
        // Shares page 0 with tv_title_left; the two handlers differ only in which tab they
        // highlight.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_title_right)
    public void tv_title_right() {
        tv_title_right.setBackground(getDrawable(R.drawable.purple_22dp_bg));
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        tv_title_left.setTextColor(getResources().getColor(R.color.black));
        tv_title_left_pinmi.setTextColor(getResources().getColor(R.color.black));
        tv_title_left.setBackground(null);
        tv_title_left_pinmi.setBackground(null);
        // Page 1 is MyFansFragment, the second entry in fragments; moving from page 0 also
        // triggers onPageSelected(1) with matching styling.
        mViewPager.setCurrentItem(1);
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public final void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public final void onPageSelected(int position) {
            // The two cases mirror tv_title_left() and tv_title_right(), so a swipe gives the same
            // tab look as tapping the matching tab.
            switch (position) {
                case 0:
                    mViewPager.setCurrentItem(0);
                    tv_title_left.setBackground(getDrawable(R.drawable.purple_22dp_bg));
                    tv_title_left.setTextColor(getResources().getColor(R.color.white));
                    tv_title_right.setBackground(null);
                    tv_title_left_pinmi.setBackground(null);
                    tv_title_right.setTextColor(getResources().getColor(R.color.black));
                    tv_title_left_pinmi.setTextColor(getResources().getColor(R.color.black));
                    break;
                case 1:
                    mViewPager.setCurrentItem(1);
                    tv_title_right.setBackground(getDrawable(R.drawable.purple_22dp_bg));
                    tv_title_right.setTextColor(getResources().getColor(R.color.white));
                    tv_title_left.setTextColor(getResources().getColor(R.color.black));
                    tv_title_left_pinmi.setTextColor(getResources().getColor(R.color.black));
                    tv_title_left.setBackground(null);
                    tv_title_left_pinmi.setBackground(null);
                    break;
            }
        }

    }
}
