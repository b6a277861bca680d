// Stand-in for DKPlayer's player-ijk IjkPlayer (not served): plays through DKPlayer's AndroidMediaPlayer.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

public class IjkPlayer extends AndroidMediaPlayer {
    public IjkPlayer(Context context) {
        super(context);
    }
}
