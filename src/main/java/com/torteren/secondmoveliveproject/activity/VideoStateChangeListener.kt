/*
 * Reacts only to playback reaching the playing state, then hides the cover image on that player's
 * page.
 */
package com.torteren.secondmoveliveproject.activity

import android.view.View
import com.torteren.secondmoveliveproject.R
import xyz.doikki.videoplayer.player.BaseVideoView

/** Hides the cover of the page whose video has started to play. */
class VideoStateChangeListener(private val activity: VideoListShortActivity) : BaseVideoView.OnStateChangeListener {
    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun onPlayStateChanged(playState: Int) {
        if (playState != BaseVideoView.STATE_PLAYING) return
        // The page is the player's grandparent view; a missing player or parent, or a grandparent
        // that is not a View, ends the call with no change.
        val page = activity.getVideoView()?.parent?.parent as? View ?: return
        page.findViewById<View>(R.id.iv_cover)?.visibility = View.GONE
    }
}
