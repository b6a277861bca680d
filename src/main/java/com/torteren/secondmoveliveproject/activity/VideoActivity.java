/*
 * Plays the video named by the "video_url" extra in a VideoView built in code and placed in the
 * player frame, using the system media player factory. Playback follows the activity lifecycle:
 * pause in onPause, resume in onResume and release in onDestroy.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.R;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/** Plays one video (extra "video_url") full screen. */
public class VideoActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = new VideoView(this);
        // The factory is set before setUrl and start, so playback runs on the Android media
        // player.
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        ((FrameLayout) findViewById(R.id.fl_player)).addView(videoView);
        videoView.setUrl(getIntent().getStringExtra("video_url"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player once the screen is gone.
        videoView.release();
    }
}
