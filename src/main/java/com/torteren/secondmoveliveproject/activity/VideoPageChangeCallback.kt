package com.torteren.secondmoveliveproject.activity

import androidx.viewpager2.widget.ViewPager2

/** Moves the feed's one player to the page that is shown. */
class VideoPageChangeCallback(private val activity: VideoListShortActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.changeItem(position)
    }
}
