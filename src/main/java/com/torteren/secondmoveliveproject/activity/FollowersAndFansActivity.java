/*
 * Hosts three swipeable pages (IntimacyFragment, AttentionFragment, MyFansFragment) in a ViewPager
 * under three title tabs, and keeps the tab highlight in step with the visible page. initData
 * stores the "isFollowerOrFans" intent extra. initView builds the pager and then uses that extra
 * to pick the opening page and highlighted tab, so it depends on initData having run first. Tab
 * clicks move the pager, and PageChangeListener restyles the tabs after a swipe. For a given page,
 * both paths give one tab the white_12dp_bg background and clear the other two.
 */
package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.IntimacyFragment;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragment;
import com.torteren.secondmoveliveproject.adapter.TabFragmentAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.homeTwo.AttentionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description 关注和粉丝
 */
public class FollowersAndFansActivity extends BaseActivity {

    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_title_left_pinmi)
    TextView tv_title_left_pinmi;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Page order fixes the tab mapping used everywhere below: index 0 pairs with
     * tv_title_left_pinmi, 1 with tv_title_left and 2 with tv_title_right.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;
    /**
     * Null when the extra is absent; initView then skips all its styling and leaves the pager on
     * page 0 with the tabs as the layout draws them.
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
        return R.layout.activity_followers_and_fans;
    }

    @Override
    public void initView() {
        //页面变化监听
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        fragments.add(new IntimacyFragment());
        fragments.add(new AttentionFragment());
        fragments.add(new MyFansFragment());

        // The adapter is given the same list instance, so the page indexes used by the handlers
        // below are the positions in fragments.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        //预加载3个页面
        mViewPager.setOffscreenPageLimit(3);

        // Matching is exact and case-sensitive: "Follower" opens page 1, "Fans" page 2, and any
        // other non-null value, for example "follower" in lower case, falls through to page 0.
        if (followerOrFans != null) {
            if (followerOrFans.equals("Follower")) {
                tv_title_left.setBackground(getDrawable(R.drawable.white_12dp_bg));
                tv_title_right.setBackground(null);
                tv_title_left_pinmi.setBackground(null);
                mViewPager.setCurrentItem(1);
            } else if (followerOrFans.equals("Fans")) {
                tv_title_right.setBackground(getDrawable(R.drawable.white_12dp_bg));
                tv_title_left.setBackground(null);
                tv_title_left_pinmi.setBackground(null);
                mViewPager.setCurrentItem(2);
            } else {
                tv_title_left_pinmi.setBackground(getDrawable(R.drawable.white_12dp_bg));
                tv_title_left.setBackground(null);
                tv_title_right.setBackground(null);
                mViewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Selects page 1; if that changes the page, ViewPager also calls
     * PageChangeListener.onPageSelected(1), which reapplies this same styling.
     */
    @OnClick(R.id.tv_title_left)
    public void tv_title_left() {
        tv_title_left.setBackground(getDrawable(R.drawable.white_12dp_bg));
        tv_title_right.setBackground(null);
        tv_title_left_pinmi.setBackground(null);
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tv_title_left_pinmi)
    public void tv_title_left_pinmi() {
        tv_title_left_pinmi.setBackground(getDrawable(R.drawable.white_12dp_bg));
        tv_title_left.setBackground(null);
        tv_title_right.setBackground(null);
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_title_right)
    public void tv_title_right() {
        tv_title_right.setBackground(getDrawable(R.drawable.white_12dp_bg));
        tv_title_left.setBackground(null);
        tv_title_left_pinmi.setBackground(null);
        mViewPager.setCurrentItem(2);
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public final void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Reached both after a swipe and after a tab click that changes the page, so each case
         * must match its tab handler; for example, a swipe to page 2 highlights tv_title_right
         * exactly as tv_title_right() does.
         */
        @Override
        public final void onPageSelected(int position) {
            switch (position) {
                case 0:
                    mViewPager.setCurrentItem(0);
                    tv_title_left_pinmi.setBackground(getDrawable(R.drawable.white_12dp_bg));
                    tv_title_left.setBackground(null);
                    tv_title_right.setBackground(null);
                    break;
                case 1:
                    mViewPager.setCurrentItem(1);
                    tv_title_left.setBackground(getDrawable(R.drawable.white_12dp_bg));
                    tv_title_right.setBackground(null);
                    tv_title_left_pinmi.setBackground(null);
                    break;
                case 2:
                    mViewPager.setCurrentItem(2);
                    tv_title_right.setBackground(getDrawable(R.drawable.white_12dp_bg));
                    tv_title_left.setBackground(null);
                    tv_title_left_pinmi.setBackground(null);
                    break;
            }
        }

    }
}
