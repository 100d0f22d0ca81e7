// Stand-in for ExoPlayer 1.x (the 1.x line with STATE_PREPARING is not served by any registry): the
// playback states.
package com.google.android.exoplayer;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
}
